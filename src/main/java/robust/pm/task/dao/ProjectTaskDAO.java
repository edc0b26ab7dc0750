/*
 * Reads and writes rows of the ttask table. Each method opens its own pooled connection from
 * DBCPConn and closes the statement and connection through JdbcUtil in finally. insertDB writes
 * the generated task_no back onto the entity it was given, so the caller can use that task number
 * right after a successful insert. get_recentRcord returns the highest task_no as another way to
 * find it. Single-row reads return null or 0 when nothing matches, list reads return an empty or
 * partial list, and writes return false only on SQLException.
 */
package robust.pm.task.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.ProjectTaskEntity;

public class ProjectTaskDAO {
	public boolean insertDB(ProjectTaskEntity projectTask) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		// Only seven columns are inserted; the generated task_no is set on projectTask.
		String sql = "insert into ttask(prj_id, task_nm, task_st_dt, task_ed_dt, day_cnt, before_task_no, reg_dtm) values(?,?,?,?,?,?,?)";
		
		try {
			conn = DBCPConn.getConnection("pool");
			// RETURN_GENERATED_KEYS must be requested here at prepare time, or getGeneratedKeys
			// below has no key to return.
			pstmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			
			// The prj_id column is filled from getProject_id, because the entity field and the
			// column have different names.
			pstmt.setInt(1, projectTask.getProject_id());
			pstmt.setString(2, projectTask.getTask_nm());
			pstmt.setString(3, projectTask.getTask_st_dt());
			pstmt.setString(4, projectTask.getTask_ed_dt());
			pstmt.setInt(5, projectTask.getDay_cnt());
			pstmt.setInt(6, projectTask.getBefore_task_no());
			pstmt.setString(7, projectTask.getReg_dtm());
			
			
			pstmt.executeUpdate();
			ResultSet keys = pstmt.getGeneratedKeys();
			// If the driver returns no key row, task_no on the entity is left as it was and the
			// method still returns true.
			if (keys.next()) projectTask.setTask_no(keys.getInt(1));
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

	/**
	 * Changes only the name, start date, end date and day count of the task with this task_no.
	 * prj_id, comp_rate, before_task_no and reg_dtm stay as stored, and a task_no with no matching
	 * row still returns true.
	 */
	public boolean updateDB(ProjectTaskEntity projectTask) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "update ttask set task_nm=?,task_st_dt=?,task_ed_dt=?,day_cnt=? where task_no=?";
		
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectTask.getTask_nm());
			pstmt.setString(2, projectTask.getTask_st_dt());
			pstmt.setString(3, projectTask.getTask_ed_dt());
			pstmt.setInt(4, projectTask.getDay_cnt());
			pstmt.setInt(5, projectTask.getTask_no());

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
	 * Deletes by task_no alone, without checking the project, and returns true whether or not a
	 * row was removed.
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
	 * Both prj_id and task_no must match; otherwise next() is false, getInt throws, and null is
	 * returned.
	 */
	public ProjectTaskEntity get_UserDB(int prj_id, int task_no) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "select * from ttask where prj_id=? and task_no=?";
		ProjectTaskEntity projectTask = new ProjectTaskEntity();
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			pstmt.setInt(2, task_no);
			ResultSet rs = pstmt.executeQuery();

			rs.next();
			
			projectTask.setProject_id(rs.getInt("prj_id"));
			projectTask.setTask_no(rs.getInt("task_no"));
			projectTask.setTask_nm(rs.getString("task_nm"));
			projectTask.setTask_st_dt(rs.getString("task_st_dt"));
			projectTask.setTask_ed_dt(rs.getString("task_ed_dt"));
			projectTask.setDay_cnt(rs.getInt("day_cnt"));
			// comp_rate is read here although neither insertDB nor updateDB writes it, so its
			// value is whatever the table already holds.
			projectTask.setComp_rate(rs.getInt("comp_rate"));
			projectTask.setBefore_task_no(rs.getInt("before_task_no"));
			projectTask.setReg_dtm(rs.getString("reg_dtm"));
			
			rs.close();

		} catch (SQLException e) {
			e.printStackTrace();
			projectTask = null;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return projectTask;
	}
	/**
	 * Returns the largest task_no, because rows are sorted descending and only the first is read;
	 * for task numbers 4, 9 and 2 the result is 9. An empty table makes getInt throw, so the
	 * initial 0 is returned, the same value as for any other SQLException.
	 */
	public int get_recentRcord() {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "select * from ttask order by task_no DESC";
		int task_no = 0;
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			rs.next();
			task_no = rs.getInt("task_no");
			rs.close();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return task_no;
	}
	
	/**
	 * Returns all tasks of one project in database order, since there is no ORDER BY. A project
	 * without tasks gives an empty list, and rows read before an SQLException are still returned.
	 */
	public ArrayList<ProjectTaskEntity> get_UserDBList(int prj_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectTaskEntity> datas = new ArrayList<ProjectTaskEntity>();
		String sql = "select * from ttask where prj_id=?";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				// A new entity is created for each row because each one stays in the list.
				ProjectTaskEntity projectTask = new ProjectTaskEntity();
				
				projectTask.setProject_id(rs.getInt("prj_id"));
				projectTask.setTask_no(rs.getInt("task_no"));
				projectTask.setTask_nm(rs.getString("task_nm"));
				projectTask.setTask_st_dt(rs.getString("task_st_dt"));
				projectTask.setTask_ed_dt(rs.getString("task_ed_dt"));
				projectTask.setDay_cnt(rs.getInt("day_cnt"));
				projectTask.setComp_rate(rs.getInt("comp_rate"));
				projectTask.setBefore_task_no(rs.getInt("before_task_no"));
				projectTask.setReg_dtm(rs.getString("reg_dtm"));
				datas.add(projectTask);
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
	 * Uses the same mapping as get_UserDBList(int), but tasks with the greatest task_ed_dt value
	 * come first, so index 0 holds the highest end-date value.
	 */
	public ArrayList<ProjectTaskEntity> get_UserDBListSort(int prj_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<ProjectTaskEntity> datas = new ArrayList<ProjectTaskEntity>();
		String sql = "select * from ttask where prj_id=? order by task_ed_dt DESC";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				ProjectTaskEntity projectTask = new ProjectTaskEntity();
				
				projectTask.setProject_id(rs.getInt("prj_id"));
				projectTask.setTask_no(rs.getInt("task_no"));
				projectTask.setTask_nm(rs.getString("task_nm"));
				projectTask.setTask_st_dt(rs.getString("task_st_dt"));
				projectTask.setTask_ed_dt(rs.getString("task_ed_dt"));
				projectTask.setDay_cnt(rs.getInt("day_cnt"));
				projectTask.setComp_rate(rs.getInt("comp_rate"));
				projectTask.setBefore_task_no(rs.getInt("before_task_no"));
				projectTask.setReg_dtm(rs.getString("reg_dtm"));
				datas.add(projectTask);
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
	 * This overload has no project filter and returns every task of every project, mapped the same
	 * way as the per-project list.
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
				ProjectTaskEntity projectTask = new ProjectTaskEntity();
				
				projectTask.setProject_id(rs.getInt("prj_id"));
				projectTask.setTask_no(rs.getInt("task_no"));
				projectTask.setTask_nm(rs.getString("task_nm"));
				projectTask.setTask_st_dt(rs.getString("task_st_dt"));
				projectTask.setTask_ed_dt(rs.getString("task_ed_dt"));
				projectTask.setDay_cnt(rs.getInt("day_cnt"));
				projectTask.setComp_rate(rs.getInt("comp_rate"));
				projectTask.setBefore_task_no(rs.getInt("before_task_no"));
				projectTask.setReg_dtm(rs.getString("reg_dtm"));
				datas.add(projectTask);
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
