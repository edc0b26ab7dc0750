/*
 * Reads and writes rows of the tproject table as ProjectInfoEntity objects. Every method takes a
 * connection from the pool named "pool", prepares one statement, binds parameters by position from
 * the entity getters, runs it, and closes the statement and then the connection in a finally
 * block, so nothing is held between calls. Write methods report an SQLException by printing it and
 * returning false. getDB turns one into null, and getDBList into whatever rows were read before
 * the failure.
 */
package robust.pm.project;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;

public class ProjectInfoDAO {
	public boolean insertDB(ProjectInfoEntity projectInfo) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		// Twelve placeholders cover every listed column except last_upd_dtm, which the database
		// fills with sysdate(). prj_id is not listed, so the entity's id is not written by an
		// insert.
		String sql = "insert into tproject(prj_nm, prj_st_dt,prj_ed_dt,prj_tp_cd,pm_user_id, comp_rate, mm_cnt, psn_cnt, ord_org_nm, prog_stat_cd,reg_user_id, reg_dtm, last_upd_dtm) values(?,?,?,?,?,?,?,?,?,?,?,?,sysdate())";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectInfo.getPrj_nm());
			pstmt.setString(2, projectInfo.getPrj_st_dt());
			pstmt.setString(3, projectInfo.getPrj_ed_dt());
			pstmt.setString(4, projectInfo.getPrj_tp_cd());
			pstmt.setString(5, projectInfo.getPm_user_id());
			// comp_rate and mm_cnt are bound as ints and psn_cnt as a string, following the
			// entity's field types.
			pstmt.setInt(6, projectInfo.getComp_rate());
			pstmt.setInt(7, projectInfo.getMm_cnt());
			pstmt.setString(8, projectInfo.getPsn_cnt());
			pstmt.setString(9, projectInfo.getOrd_org_nm());
			pstmt.setString(10, projectInfo.getProg_stat_cd());
			pstmt.setString(11, projectInfo.getReg_user_id());
			pstmt.setString(12, projectInfo.getReg_dtm());
			// The update count is not checked, so true means only that no SQLException was raised.
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}

	public boolean updateDB(ProjectInfoEntity projectInfo) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		// The first twelve values bind in the same order as insertDB, with prj_id as the
		// thirteenth and only key. reg_user_id and reg_dtm are overwritten from the entity too,
		// and last_upd_dtm is refreshed by sysdate().
		String sql = "update tproject set prj_nm=?, prj_st_dt=?,prj_ed_dt=?,prj_tp_cd=?,pm_user_id=?, comp_rate=?, mm_cnt=?, psn_cnt=?, ord_org_nm=?, prog_stat_cd=?,reg_user_id=?, reg_dtm=?, last_upd_dtm = sysdate() where prj_id=?";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectInfo.getPrj_nm());
			pstmt.setString(2, projectInfo.getPrj_st_dt());
			pstmt.setString(3, projectInfo.getPrj_ed_dt());
			pstmt.setString(4, projectInfo.getPrj_tp_cd());
			pstmt.setString(5, projectInfo.getPm_user_id());
			pstmt.setInt(6, projectInfo.getComp_rate());
			pstmt.setInt(7, projectInfo.getMm_cnt());
			pstmt.setString(8, projectInfo.getPsn_cnt());
			pstmt.setString(9, projectInfo.getOrd_org_nm());
			pstmt.setString(10, projectInfo.getProg_stat_cd());
			pstmt.setString(11, projectInfo.getReg_user_id());
			pstmt.setString(12, projectInfo.getReg_dtm());
			pstmt.setInt(13, projectInfo.getPrj_id());
			// An id that matches no row still leads to true, because the returned update count is
			// ignored.
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}

	public boolean deleteDB(int prj_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "delete from tproject where prj_id=?";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			// Deleting an id that has no row returns true as well; only an SQLException yields
			// false.
			pstmt.setInt(1, prj_id);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}

	/**
	 * Returns null on failure, a missing row included.
	 */
	public ProjectInfoEntity getDB(int prj_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "select * from tproject where prj_id=?";
		// The entity is created before the query so the catch block can replace it with null.
		ProjectInfoEntity projectInfo = new ProjectInfoEntity();
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();

			// The result of next() is ignored; with no matching row the first getter throws an
			// SQLException, which is printed, and null is returned.
			rs.next();
			projectInfo.setPrj_id(rs.getInt("prj_id"));
			projectInfo.setPrj_nm(rs.getString("prj_nm"));
			projectInfo.setPm_user_id(rs.getString("pm_user_id"));
			projectInfo.setOrd_org_nm(rs.getString("ord_org_nm"));
			projectInfo.setPrj_st_dt(rs.getString("prj_st_dt"));
			projectInfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
			projectInfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
			projectInfo.setComp_rate(rs.getInt("comp_rate"));
			projectInfo.setPsn_cnt(rs.getString("psn_cnt"));
			projectInfo.setProg_stat_cd(rs.getString("prog_stat_cd"));
			projectInfo.setReg_user_id(rs.getString("reg_user_id"));
			projectInfo.setReg_dtm(rs.getString("reg_dtm"));
			// getDate yields a java.sql.Date, a subclass of java.util.Date, so it fits the
			// entity's field directly.
			projectInfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
			projectInfo.setMm_cnt(rs.getInt("mm_cnt"));

			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			projectInfo = null;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return projectInfo;
	}

	public ArrayList<ProjectInfoEntity> getDBList() {
		Connection conn = null;
		PreparedStatement pstmt = null;
		// The list is created before the try, so a failed query still returns a list, empty or
		// partly filled, never null.
		ArrayList<ProjectInfoEntity> datas = new ArrayList<ProjectInfoEntity>();
		String sql = "select * from tproject";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			// Each row gets a fresh entity; reusing one would add the same object to the list many
			// times.
			while (rs.next()) {
				ProjectInfoEntity projectInfo = new ProjectInfoEntity();
				projectInfo.setPrj_id(rs.getInt("prj_id"));
				projectInfo.setPrj_nm(rs.getString("prj_nm"));
				projectInfo.setPm_user_id(rs.getString("pm_user_id"));
				projectInfo.setOrd_org_nm(rs.getString("ord_org_nm"));
				projectInfo.setPrj_st_dt(rs.getString("prj_st_dt"));
				projectInfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
				projectInfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
				projectInfo.setComp_rate(rs.getInt("comp_rate"));
				projectInfo.setPsn_cnt(rs.getString("psn_cnt"));
				projectInfo.setProg_stat_cd(rs.getString("prog_stat_cd"));
				projectInfo.setReg_user_id(rs.getString("reg_user_id"));
				projectInfo.setReg_dtm(rs.getString("reg_dtm"));
				projectInfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
				projectInfo.setMm_cnt(rs.getInt("mm_cnt"));

				datas.add(projectInfo);
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return datas;
	}
}
