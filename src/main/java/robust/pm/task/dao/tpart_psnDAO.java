/*
 * Inserts, deletes and lists rows of tpart_psn, each pairing a prj_id with a user_id. Each method
 * borrows its own connection from the "pool" pool, runs one prepared statement and closes the
 * statement and then the connection in finally, so the methods share no state and need no call
 * order. On a SQLException the write methods print the trace and return false, and the list read
 * returns the rows gathered so far.
 */
package robust.pm.task.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.tpart_psnEntity;

public class tpart_psnDAO {
	
	public tpart_psnDAO() {}

	/**
	 * 프로젝트 참여자 등록
	 * @param part_psn  tpart_psnEntity
	 * @return result boolean
	 */
	public boolean insertDB(tpart_psnEntity part_psn) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		/* @formatter:off */
		String sql = "insert into tpart_psn(prj_id, user_id)"
					+" values(?,?)";
		/* @formatter:on */
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			// prj_id is bound as an int and user_id as a string, in the order of the two columns
			// named in the insert.
			pstmt.setInt(1, part_psn.getPrj_id());
			pstmt.setString(2, part_psn.getUser_id());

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
	 *  참여자 삭제 
	 * @param prj_id, int
	 * @param user_no, int
	 * @return result boolean
	 */
	public boolean deleteDB(int prj_id, int user_no){
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql ="delete from tpart_psn where prj_id=? and user_id=?";
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt=conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			// user_no arrives as an int but user_id is bound as text through String.valueOf; for
			// example, 42 is matched against the string "42".
			pstmt.setString(2, String.valueOf(user_no));
			
			pstmt.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}finally{
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		// True means the statement ran without error, not that a row was removed; a pair with no
		// row still returns true.
		return true;
	}
	
	/**
	 * ArrayList 참여자 리스트 조회
	 * @param prj_id, int
	 * @return ArrayList tpart_psnEntity return
	 */
	public ArrayList<tpart_psnEntity> get_UserDBList(int prj_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList<tpart_psnEntity> datas = new ArrayList<tpart_psnEntity>();
		String sql = "select * from tpart_psn where prj_id=?";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, prj_id);
			ResultSet rs = pstmt.executeQuery();
			// Only prj_id and user_id are copied into each entity; an empty result gives an empty
			// list.
			while (rs.next()) {
				tpart_psnEntity part_psn = new tpart_psnEntity();
				part_psn.setPrj_id(rs.getInt("prj_id"));
				part_psn.setUser_id(rs.getString("user_id"));
				datas.add(part_psn);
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
