/*
 * Stores and reads rows of ttask_mem, each linking a user_id to a project_id and task_no and also
 * carrying a part_no column that the reads return. Every method takes its own connection from the
 * pool named "pool", runs one prepared statement, and closes the statement and then the connection
 * in finally. Nothing is held between calls, so no call order is needed. Failures print a stack
 * trace: the write methods then return false, the single read returns null, and the list read
 * returns the rows it had collected.
 */
package robust.pm.task.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.task_memEntity;

public class task_memDAO {
	
	public task_memDAO() {}

	/**
	 * 프로젝트 참여자 등록
	 * @param task_mem  task_memEntity
	 * @return result boolean
	 */
	public boolean insertDB(task_memEntity task_mem) {
		// part_no is not in the insert's column list, so the table supplies its value; get_UserDB
		// and get_UserDBList read it back.
		Connection conn = null;
		PreparedStatement pstmt = null;
		/* @formatter:off */
		String sql = "insert into ttask_mem(user_id, project_id, task_no)"
					+" values(?,?,?)";
		/* @formatter:on */
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setString(1, task_mem.getUser_id());
			pstmt.setInt(2, task_mem.getProject_id());
			pstmt.setInt(3, task_mem.getTask_no());
			
			pstmt.executeUpdate();
			
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}finally{
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}		
		// Reached whenever executeUpdate did not throw; the affected-row count is not checked.
		return true;
	}
	
	/**
	 *  참여자 삭제 
	 * @param task_no, int
	 * @return result boolean
	 */
	public boolean deleteDB(int task_no){
		// The filter is task_no alone, so rows with that task number are removed under every
		// project_id, and a call that matches no rows still returns true.
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "delete from ttask_mem "
					+" where task_no=?";
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, task_no);
			
			pstmt.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}finally{
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}
	
	/**
	 * part_no별로 참여자 조회
	 * @param part_no, int
	 * @return task_mem task_memEntity return
	 */
	public task_memEntity get_UserDB(int part_no){
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "select * from ttask_mem "
					+" where part_no=?"		;
		task_memEntity task_mem = new task_memEntity();
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, part_no);
			ResultSet rs = pstmt.executeQuery();
			// The result of next() is ignored, so with no matching row the getInt below throws
			// SQLException, and the catch returns null.
			rs.next();
			
			task_mem.setPart_no(rs.getInt("part_no"));
			task_mem.setUser_id(rs.getString("user_id"));
			task_mem.setProject_id(rs.getInt("project_id"));
			task_mem.setTask_no(rs.getInt("task_no"));

			rs.close();
		}catch(SQLException e){
			e.printStackTrace();
			task_mem = null;
		}finally{
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return task_mem;
	}

	
	/**
	 * Returns the rows that match both keys, in the order the database yields them. With no match
	 * the list is empty, and a SQLException partway through still returns the entities already
	 * added.
	 */
	public ArrayList<task_memEntity> get_UserDBList(int project_id, int task_no) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<task_memEntity> datas = new ArrayList<task_memEntity>();
		/* @formatter:off */
		String sql = "select * from ttask_mem "
				   + "where project_id=? and task_no=?";					   
		/* @formatter:on */

		try {
			conn = DBCPConn.getConnection("pool");
	
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, project_id);
			pstmt.setInt(2, task_no);

			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				task_memEntity task_mem = new task_memEntity();

				task_mem.setPart_no(rs.getInt("part_no"));
				task_mem.setUser_id(rs.getString("user_id"));
				task_mem.setProject_id(rs.getInt("project_id"));
				task_mem.setTask_no(rs.getInt("task_no"));
			
				datas.add(task_mem);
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
