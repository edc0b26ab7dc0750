/*
 * Stores and reads project rows in the tproject table over JDBC. Each method takes its own
 * connection from the "pool" pool through DBCPConn, runs one prepared statement, and closes the
 * statement and then the connection through JdbcUtil in a finally block, so calls share no state
 * and can run in any order. Writes return a boolean that is false only when an SQLException is
 * caught. Reads copy each row's columns into a ProjectInfoEntity. On a caught SQLException they
 * return null for single-row reads, or the list built so far. Caught SQLExceptions are printed,
 * not rethrown.
 */
package robust.pm.android;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.ProjectInfoEntity;

/**
 * ProjectInfo Table을 다루기 위한 ProjectInfoDAO 클래스
 */
public class ProjectInfoDAO {

	// Insert Table함수
	public boolean insertDB(ProjectInfoEntity projectinfodata) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		// The twelve placeholders fill prj_nm through reg_dtm in column order, and the database's
		// sysdate() sets last_upd_dtm. prj_id is not in the column list, so the table supplies its
		// value and it is not read back here; get_recentDB returns the row with the highest
		// prj_id.
		String sql = "insert into tproject(prj_nm, prj_st_dt,prj_ed_dt,"
				+ "prj_tp_cd,pm_user_id, comp_rate, mm_cnt, psn_cnt, ord_org_nm,"
				+ " prog_stat_cd," + "reg_user_id, reg_dtm, last_upd_dtm) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,sysdate())";

		try {
			conn = DBCPConn.getConnection("pool"); // 컨넥션풀에서 컨넥션을 가져온다.
			pstmt = conn.prepareStatement(sql); // preparedstatement 객체생성을 시도한다.
			pstmt.setString(1, projectinfodata.getPrj_nm());
			pstmt.setString(2, projectinfodata.getPrj_st_dt());
			pstmt.setString(3, projectinfodata.getPrj_ed_dt());
			pstmt.setString(4, projectinfodata.getPrj_tp_cd());
			pstmt.setString(5, projectinfodata.getPm_user_id());
			// comp_rate and mm_cnt are bound as ints, while psn_cnt at index 8 is bound as a
			// string, matching the entity getters' types.
			pstmt.setInt(6, projectinfodata.getComp_rate());
			pstmt.setInt(7, projectinfodata.getMm_cnt());
			pstmt.setString(8, projectinfodata.getPsn_cnt());
			pstmt.setString(9, projectinfodata.getOrd_org_nm());
			pstmt.setString(10, projectinfodata.getProg_stat_cd());
			pstmt.setString(11, projectinfodata.getReg_user_id());
			// reg_dtm is passed through as whatever string the caller put in the entity; the
			// database must accept that format for the column.
			pstmt.setString(12, projectinfodata.getReg_dtm());

			pstmt.executeUpdate(); // 위에서 설정한 쿼리문을 실행한다.
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs on both the success path and the false-return path, closing the statement
			// before the connection it came from.
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);

		}
		// true means only that executeUpdate finished without an SQLException.
		return true;

	}

	/**
	 * Binds indices 1 to 12 exactly as insertDB does, plus prj_id at 13 for the WHERE clause.
	 * Every update overwrites reg_user_id and reg_dtm with the entity's values and refreshes
	 * last_upd_dtm with sysdate().
	 */
	public boolean updateDB(ProjectInfoEntity projectinfodata)
			throws ParseException {

		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "update tproject set prj_nm=?, prj_st_dt=?,prj_ed_dt=?,"
				+ "prj_tp_cd=?,pm_user_id=?, comp_rate=?, mm_cnt=?, psn_cnt=?, ord_org_nm=?,"
				+ " prog_stat_cd=?,reg_user_id=?, reg_dtm=?, last_upd_dtm=sysdate() where prj_id=?";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectinfodata.getPrj_nm());
			pstmt.setString(2, projectinfodata.getPrj_st_dt());
			pstmt.setString(3, projectinfodata.getPrj_ed_dt());
			pstmt.setString(4, projectinfodata.getPrj_tp_cd());
			pstmt.setString(5, projectinfodata.getPm_user_id());
			pstmt.setInt(6, projectinfodata.getComp_rate());
			pstmt.setInt(7, projectinfodata.getMm_cnt());
			pstmt.setString(8, projectinfodata.getPsn_cnt());
			pstmt.setString(9, projectinfodata.getOrd_org_nm());
			pstmt.setString(10, projectinfodata.getProg_stat_cd());
			pstmt.setString(11, projectinfodata.getReg_user_id());
			pstmt.setString(12, projectinfodata.getReg_dtm());
			pstmt.setInt(13, projectinfodata.getPrj_id());

			// The affected-row count is ignored, so an entity whose prj_id matches no row still
			// yields true.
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
	 * prj_id arrives as a String and is bound with setString, so comparing it with the column is
	 * left to the database. As in updateDB, true is returned even when no row was deleted.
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

	// id로 하나의 row 가져오기
	public ProjectInfoEntity getDB(int prj_id) {

		Connection conn = null;
		PreparedStatement pstmt = null;

		String sql = "select * from tproject where prj_id=?";
		ProjectInfoEntity projectinfo = new ProjectInfoEntity();
		// If no row matches, rs.next() returns false and the first getter throws an SQLException,
		// so null is returned.
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();
			// Only the first matching row is read; any further rows are ignored.
			rs.next();

			projectinfo.setPrj_id(rs.getInt("prj_id"));
			projectinfo.setPrj_nm(rs.getString("prj_nm"));
			projectinfo.setPm_user_id(rs.getString("pm_user_id"));
			projectinfo.setOrd_org_nm(rs.getString("ord_org_nm"));
			projectinfo.setPrj_st_dt(rs.getString("prj_st_dt"));
			projectinfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
			projectinfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
			projectinfo.setComp_rate(rs.getInt("comp_rate"));
			projectinfo.setPsn_cnt(rs.getString("psn_cnt"));
			projectinfo.setProg_stat_cd(rs.getString("prog_stat_cd"));
			projectinfo.setReg_user_id(rs.getString("reg_user_id"));
			projectinfo.setReg_dtm(rs.getString("reg_dtm"));
			// last_upd_dtm is read with getDate as a java.sql.Date, whereas reg_dtm and the other
			// dates are read as plain strings.
			projectinfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
			// getInt returns 0 when a column is SQL NULL, so a missing mm_cnt or comp_rate reads
			// as 0.
			projectinfo.setMm_cnt(rs.getInt("mm_cnt"));
			// rs is closed here only on the success path. After an exception it is closed along
			// with pstmt in the finally block, because closing a JDBC statement closes its current
			// result set.
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			projectinfo = null;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}

		return projectinfo;
	}

	// 마지막 프로젝트 값(최근 프로젝트 검색)
	public ProjectInfoEntity get_recentDB() {

		Connection conn = null;
		PreparedStatement pstmt = null;

		// All rows are fetched in descending prj_id order, but only the first is read. For
		// example, with prj_ids 3, 7 and 5, the entity for 7 is returned.
		String sql = "select * from tproject order by prj_id DESC";
		ProjectInfoEntity projectinfo = new ProjectInfoEntity();
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			// On an empty table this throws, and the catch returns null.
			rs.next();

			projectinfo.setPrj_id(rs.getInt("prj_id"));
			projectinfo.setPrj_nm(rs.getString("prj_nm"));
			projectinfo.setPm_user_id(rs.getString("pm_user_id"));
			projectinfo.setOrd_org_nm(rs.getString("ord_org_nm"));
			projectinfo.setPrj_st_dt(rs.getString("prj_st_dt"));
			projectinfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
			projectinfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
			projectinfo.setComp_rate(rs.getInt("comp_rate"));
			projectinfo.setPsn_cnt(rs.getString("psn_cnt"));
			projectinfo.setProg_stat_cd(rs.getString("prog_stat_cd"));
			projectinfo.setReg_user_id(rs.getString("reg_user_id"));
			projectinfo.setReg_dtm(rs.getString("reg_dtm"));
			projectinfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
			projectinfo.setMm_cnt(rs.getInt("mm_cnt"));

			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			projectinfo = null;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}

		return projectinfo;
	}

	// id값을 가지고 projectname 가져오기
	public String getProj_nm(int prj_id) {

		// Starts as null and is assigned only after a successful read. So null comes back on any
		// caught SQLException, including no matching row, and also when the stored prj_nm is SQL
		// NULL.
		String proj_nm = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		// Selects every column, though only prj_nm is used.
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
	 * Returns every project row in whatever order the database yields, since the query has no
	 * ORDER BY. An empty table gives an empty list, never null.
	 */
	public ArrayList<ProjectInfoEntity> getDBList() {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectInfoEntity> datas = new ArrayList<ProjectInfoEntity>();

		String sql = "select * from tproject";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();

			while (rs.next()) {
				ProjectInfoEntity projectinfo = new ProjectInfoEntity();
				projectinfo.setPrj_id(rs.getInt("prj_id"));
				projectinfo.setPrj_nm(rs.getString("prj_nm"));
				projectinfo.setPm_user_id(rs.getString("pm_user_id"));
				projectinfo.setOrd_org_nm(rs.getString("ord_org_nm"));
				projectinfo.setPrj_st_dt(rs.getString("prj_st_dt"));
				projectinfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
				projectinfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
				projectinfo.setComp_rate(rs.getInt("comp_rate"));
				projectinfo.setPsn_cnt(rs.getString("psn_cnt"));
				projectinfo.setProg_stat_cd(rs.getString("prog_stat_cd"));
				projectinfo.setReg_user_id(rs.getString("reg_user_id"));
				projectinfo.setReg_dtm(rs.getString("reg_dtm"));
				projectinfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
				projectinfo.setMm_cnt(rs.getInt("mm_cnt"));

				datas.add(projectinfo);
			}
			rs.close();
		} catch (SQLException e) {
			// If an SQLException hits mid-loop, the entities already added stay in the list. The
			// caller then gets a partial list with no error signal.
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return datas;
	}

}
