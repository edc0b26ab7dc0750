/*
 * Reads and writes rows of the tproject table. Each method opens its own pooled connection from
 * DBCPConn under the name "pool" and runs one prepared statement. It closes the statement and
 * connection through JdbcUtil in finally, so no state carries over between calls. Writes copy
 * ProjectInfoEntity getters into positional parameters and report success as a boolean. Reads copy
 * columns back through the setters. SQL errors are printed and turned into false, null, or an
 * empty or partial list instead of being thrown.
 */
package robust.pm.task.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.ProjectInfoEntity;

public class ProjectInfoDAO {
	/**
	 * Inserts one project. prj_id is not in the column list, and last_upd_dtm comes from
	 * sysdate(), so only twelve placeholders are bound. Returns false on any SQLException and true
	 * otherwise.
	 */
	public boolean insertDB(ProjectInfoEntity projectInfo) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "insert into tproject(prj_nm, prj_st_dt,prj_ed_dt,prj_tp_cd,pm_user_id, comp_rate, mm_cnt, psn_cnt, ord_org_nm, prog_stat_cd,reg_user_id, reg_dtm, last_upd_dtm) values(?,?,?,?,?,?,?,?,?,?,?,?,sysdate())";
		
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			// Parameter indices follow the column order of the insert text, so adding a column
			// means renumbering every later index. comp_rate and mm_cnt are bound as int, while
			// psn_cnt is bound as a String.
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

			// The affected-row count is not checked, so success only means that no SQLException
			// was raised.
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Closing in finally returns the connection to the pool on both the success and the
			// failure path.
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}

	/**
	 * Overwrites every stored column of the row whose prj_id matches, including reg_user_id and
	 * reg_dtm, and stamps last_upd_dtm with sysdate(). If no row matches, executeUpdate changes
	 * nothing and the method still returns true.
	 */
	public boolean updateDB(ProjectInfoEntity projectInfo) throws ParseException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "update tproject set prj_nm=?, prj_st_dt=?,prj_ed_dt=?,prj_tp_cd=?,pm_user_id=?,"
				+ " comp_rate=?, mm_cnt=?, psn_cnt=?, ord_org_nm=?, prog_stat_cd=?,"
				+ "reg_user_id=?, reg_dtm=?, last_upd_dtm=sysdate() where prj_id=?";
		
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
			// prj_id binds to the thirteenth placeholder, which is the where clause, so it must
			// stay last.
			pstmt.setInt(13, projectInfo.getPrj_id());
			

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
	 * Deletes by a prj_id passed as a String and bound with setString. Returns true even when no
	 * row had that id.
	 */
	public boolean deleteDB(String prj_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "delete from tproject where prj_id=?";
		
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, prj_id);
			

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
	 * On any SQLException, a missing row included, the caller gets null.
	 */
	public ProjectInfoEntity getDB(int prj_id){
		Connection conn = null;		
		PreparedStatement pstmt = null;
		String sql = "select * from tproject where prj_id=?";
		// The entity is created before the query so that the catch can replace it with null. A
		// caller receives either a fully filled entity or null, never a half-filled one.
		ProjectInfoEntity projectInfo = new ProjectInfoEntity();
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();
			
			// The result of next() is ignored; with no matching row the following getInt throws
			// SQLException and null is returned.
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
			// last_upd_dtm is read with getDate, so it arrives as a java.sql.Date, while reg_dtm
			// and the project dates stay Strings.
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
	
	/**
	 * Returns the project with the highest prj_id, because the query sorts descending and only the
	 * first row is read. For ids 3, 7 and 5 the result is project 7. With an empty table, getInt
	 * fails on the unpositioned cursor and null is returned.
	 */
	public ProjectInfoEntity get_recentDB(){
		Connection conn = null;		
		PreparedStatement pstmt = null;
		String sql = "select * from tproject order by prj_id DESC";
		ProjectInfoEntity projectInfo = new ProjectInfoEntity();
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			
			ResultSet rs = pstmt.executeQuery();
			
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
	/**
	 * Reads only prj_nm from a select of all columns. When no row matches, the SQLException is
	 * printed and the initial null is returned, so null covers both a missing project and a failed
	 * query.
	 */
	public String getProj_nm(int prj_id){
		String proj_nm = null;
		Connection conn = null;		
		PreparedStatement pstmt = null;
		String sql = "select * from tproject where prj_id=?";
		
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();
			
			rs.next();
			proj_nm = rs.getString("prj_nm");

			rs.close();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return proj_nm;
	}
	/**
	 * Returns one entity per tproject row in whatever order the database yields, since the query
	 * has no ORDER BY. An empty table gives an empty list, and an SQLException partway through
	 * returns the rows already added.
	 */
	public ArrayList<ProjectInfoEntity> getDBList(){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectInfoEntity> datas = new ArrayList<ProjectInfoEntity>();
		String sql = "select * from tproject";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			
			// A fresh entity is needed for each row because each one is kept in the list. Reusing
			// one object would fill the list with references to the last row.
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
