/*
 * Looks up one tuser row by user id and copies its id and password into a userEntity.
 */
package robust.pm.android;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;

public class userDAO 
{
	
	/**
	 * Never returns null: if the query throws, the entity created above is returned with its id
	 * and password never set by this method, unlike task_memDAO.get_UserDB, which returns null on
	 * failure.
	 */
	public userEntity getUserDB(String user_id) 
	{
	   Connection conn = null;
	   PreparedStatement pstmt = null;
	   
	   userEntity user = new userEntity();
	   
	   String sql = "select * from tuser where user_id=?";
	   
	   try 
	   {
	       conn = DBCPConn.getConnection("pool");
	       
	       pstmt = conn.prepareStatement(sql);
	       
	       pstmt.setString(1, user_id);
	       
	       ResultSet rs = pstmt.executeQuery();
	       
	       rs.next();
	       
	       user.setID(rs.getString("user_id"));
	       user.setPwd(rs.getString("password"));
	       
	       rs.close();
	 
	   } catch(SQLException e) {
	       e.printStackTrace();
	   } finally {
	       JdbcUtil.close(pstmt);
	       JdbcUtil.close(conn);
	   }
	 
	   return user;
	}
}
