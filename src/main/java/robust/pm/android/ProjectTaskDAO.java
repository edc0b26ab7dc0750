/*
 * Stores and reads task rows in the ttask table; each row is tied to a project by prj_id and
 * carries a before_task_no. Every method takes its own connection from the "pool" pool through
 * DBCPConn, runs one prepared statement, and closes the statement and connection through JdbcUtil
 * in a finally block, so calls share no state. insertDB writes the task_no the database generated
 * back into the entity it was given, so a caller can update or delete that task afterwards without
 * a lookup. get_recentRcord instead reads the highest task_no in the table. Writes return false
 * only on a caught SQLException; reads then return null, 0 or the list built so far.
 */
package robust.pm.android;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;

/**
 * ProjectTask Table을 다루기 위한 ProjectTaskDAO 클래스
 */
public class ProjectTaskDAO {

	// Insert Table함수
	public boolean insertDB(ProjectTaskEntity projecttaskdata) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		// task_no is not in the column list, so the database generates it; it is set on
		// projecttaskdata afterwards.
		String sql = "insert into "
				+ "ttask(prj_id, task_nm, task_st_dt, task_ed_dt, day_cnt, before_task_no, reg_dtm) "
				+ "values(?,?,?,?,?,?,?)";
		try {
			conn = DBCPConn.getConnection("pool");
			// getGeneratedKeys is only required to return the assigned key when the statement is
			// prepared with RETURN_GENERATED_KEYS.
			pstmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			pstmt.setInt(1, projecttaskdata.getProject_id());
			pstmt.setString(2, projecttaskdata.getTask_nm());
			pstmt.setString(3, projecttaskdata.getTask_st_dt());
			pstmt.setString(4, projecttaskdata.getTask_ed_dt());
			pstmt.setInt(5, projecttaskdata.getDay_cnt());
			// before_task_no is bound with setInt, so this insert always stores an int value,
			// never SQL NULL.
			pstmt.setInt(6, projecttaskdata.getBefore_task_no());
			// comp_rate is not in the column list, so a new task takes that column's default,
			// which get_UserDB and the list methods later read.
			pstmt.setString(7, projecttaskdata.getReg_dtm());

			pstmt.executeUpdate();
			ResultSet keys = pstmt.getGeneratedKeys();
			// If the driver returns no key row, task_no on the entity is left as it was and the
			// method still returns true.
			if (keys.next()) projecttaskdata.setTask_no(keys.getInt(1));
			keys.close();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;

	}

	public boolean updateDB(ProjectTaskEntity projecttaskdata) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		// Only the name, both dates and day_cnt change, and the row is found by task_no alone.
		// prj_id, comp_rate, before_task_no and reg_dtm keep their stored values.
		String sql = "update ttask set task_nm=?,task_st_dt=?,task_ed_dt=?,day_cnt=? where task_no=?";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);

			pstmt.setString(1, projecttaskdata.getTask_nm());
			pstmt.setString(2, projecttaskdata.getTask_st_dt());
			pstmt.setString(3, projecttaskdata.getTask_ed_dt());
			pstmt.setInt(4, projecttaskdata.getDay_cnt());
			pstmt.setInt(5, projecttaskdata.getTask_no());

			// The affected-row count is ignored, so an unknown task_no still yields true.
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
	 * Unlike the project delete, the key here is an int bound with setInt. true is returned
	 * whether or not a row matched.
	 */
	public boolean deleteDB(int task_no) {

		Connection conn = null;
		PreparedStatement pstmt = null;

		String sql = "delete from ttask where task_no=?";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, task_no);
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
	 * The row must match both prj_id and task_no; otherwise the empty-result exception is caught
	 * and null comes back.
	 */
	public ProjectTaskEntity get_UserDB(int prj_id, int task_no) {

		Connection conn = null;
		PreparedStatement pstmt = null;

		String sql = "select * from ttask where prj_id=? and task_no=?";
		ProjectTaskEntity projecttask = new ProjectTaskEntity();
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			pstmt.setInt(2, task_no);
			ResultSet rs = pstmt.executeQuery();
			rs.next();
			projecttask.setProject_id(rs.getInt("prj_id"));
			projecttask.setTask_no(rs.getInt("task_no"));
			projecttask.setTask_nm(rs.getString("task_nm"));
			projecttask.setTask_st_dt(rs.getString("task_st_dt"));
			projecttask.setTask_ed_dt(rs.getString("task_ed_dt"));
			projecttask.setDay_cnt(rs.getInt("day_cnt"));
			projecttask.setComp_rate(rs.getInt("comp_rate"));
			// comp_rate and before_task_no are read with getInt, so SQL NULL in either becomes 0.
			projecttask.setBefore_task_no(rs.getInt("before_task_no"));
			projecttask.setReg_dtm(rs.getString("reg_dtm"));

			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			projecttask = null;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}

		return projecttask;
	}

	// 테이블에서 가장 마지막에 입력된 task_no값 가져오기
	public int get_recentRcord() {

		Connection conn = null;
		PreparedStatement pstmt = null;

		// Fetches all tasks in descending task_no order but reads only the first. For example,
		// with task_nos 4, 9 and 2, the result is 9.
		String sql = "select * from ttask order by task_no DESC";
		// id stays 0 if the table is empty or the query fails, because the exception is caught
		// before the assignment. So 0 means no result and cannot be told apart from a stored
		// task_no of 0.
		int id = 0;
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			rs.next();
			id = rs.getInt("task_no");

			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}

		return id;
	}

	// 특정 프로젝트의 task 목록 가져오기
	public ArrayList<ProjectTaskEntity> get_UserDBList(int prj_id) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectTaskEntity> datas = new ArrayList<ProjectTaskEntity>();

		// There is no ORDER BY, so row order is whatever the database returns. A project with no
		// tasks yields an empty list.
		String sql = "select * from ttask where prj_id=?";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();

			while (rs.next()) {
				ProjectTaskEntity projecttask = new ProjectTaskEntity();

				projecttask.setProject_id(rs.getInt("prj_id"));
				projecttask.setTask_no(rs.getInt("task_no"));
				projecttask.setTask_nm(rs.getString("task_nm"));
				projecttask.setTask_st_dt(rs.getString("task_st_dt"));
				projecttask.setTask_ed_dt(rs.getString("task_ed_dt"));
				projecttask.setDay_cnt(rs.getInt("day_cnt"));
				projecttask.setComp_rate(rs.getInt("comp_rate"));
				projecttask.setBefore_task_no(rs.getInt("before_task_no"));
				projecttask.setReg_dtm(rs.getString("reg_dtm"));
				datas.add(projecttask);
			}
			rs.close();
		} catch (SQLException e) {
			// A failure mid-loop returns the tasks read so far, with no error signal beyond the
			// printed trace.
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return datas;
	}

	// 특정 프로젝트의 task 목록을 종료일 내림차순으로 가져오기
	public ArrayList<ProjectTaskEntity> get_UserDBListSort(int prj_id) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectTaskEntity> datas = new ArrayList<ProjectTaskEntity>();

		// Maps rows exactly as get_UserDBList(int) does, but sorted by task_ed_dt descending, so
		// the task with the latest end date comes first. The order of ties is left to the
		// database.
		String sql = "select * from ttask where prj_id=? order by task_ed_dt DESC";
		try {

			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();

			while (rs.next()) {
				ProjectTaskEntity projecttask = new ProjectTaskEntity();

				projecttask.setProject_id(rs.getInt("prj_id"));
				projecttask.setTask_no(rs.getInt("task_no"));
				projecttask.setTask_nm(rs.getString("task_nm"));
				projecttask.setTask_st_dt(rs.getString("task_st_dt"));
				projecttask.setTask_ed_dt(rs.getString("task_ed_dt"));
				projecttask.setDay_cnt(rs.getInt("day_cnt"));
				projecttask.setComp_rate(rs.getInt("comp_rate"));
				projecttask.setBefore_task_no(rs.getInt("before_task_no"));
				projecttask.setReg_dtm(rs.getString("reg_dtm"));
				datas.add(projecttask);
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

	/**
	 * This overload takes no prj_id and returns the tasks of every project. On error it returns an
	 * empty or partial list.
	 */
	public ArrayList<ProjectTaskEntity> get_UserDBList() {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectTaskEntity> datas = new ArrayList<ProjectTaskEntity>();

		String sql = "select * from ttask";
		try {

			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();

			while (rs.next()) {
				ProjectTaskEntity projecttask = new ProjectTaskEntity();

				projecttask.setProject_id(rs.getInt("prj_id"));
				projecttask.setTask_no(rs.getInt("task_no"));
				projecttask.setTask_nm(rs.getString("task_nm"));
				projecttask.setTask_st_dt(rs.getString("task_st_dt"));
				projecttask.setTask_ed_dt(rs.getString("task_ed_dt"));
				projecttask.setDay_cnt(rs.getInt("day_cnt"));
				projecttask.setComp_rate(rs.getInt("comp_rate"));
				projecttask.setBefore_task_no(rs.getInt("before_task_no"));
				projecttask.setReg_dtm(rs.getString("reg_dtm"));
				datas.add(projecttask);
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
