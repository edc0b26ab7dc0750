/*
 * Maintains the tpart_psn table, which links a project id (prj_id) to a user id held as a string.
 * Each method borrows a connection from the "pool" pool, runs one prepared statement and closes
 * statement and connection in finally, so nothing is kept between calls. Writes report success as
 * a boolean, while the two list queries, one filtered by project and one by user, return every
 * matching row as an entity and fall back to the rows read so far when an SQLException occurs.
 */
package robust.pm.android;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.tpart_psnEntity;

public class tpart_psnDAO 
{
	/**
	 * Nothing here checks for an existing pair before inserting; returns false on an SQLException
	 * and true otherwise.
	 */
	public boolean insertDB(tpart_psnEntity part_psn) 
	{
        Connection conn = null;
        PreparedStatement pstmt = null;

        // Columns are prj_id and user_id, the second bound from getUser_id() as a string.
        String sql = "insert into tpart_psn(prj_id, user_id) "+
                     "values(?,?)";
        
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, part_psn.getPrj_id());
            pstmt.setString(2, part_psn.getUser_id());
            pstmt.executeUpdate();
        } catch(SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        
        return true;
    }

    /**
     * user_no arrives as an int but user_id is bound as a string through String.valueOf, so 42
     * matches only the stored text "42" and would not match a value such as "042".
     */
    public boolean deleteDB(int prj_id, int user_no) 
    {
        Connection conn = null;
        PreparedStatement pstmt = null;

        String sql = "delete from tpart_psn where prj_id=? and user_id=?";
        
        try 
        {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, prj_id);
            pstmt.setString(2, String.valueOf(user_no));
            pstmt.executeUpdate();
        } catch(SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        
        return true;
    }

     

     /**
      * Lists the users attached to one project; its name differs from getUserDBList below only by
      * the underscore, and that method filters by user instead.
      */
     public ArrayList<tpart_psnEntity> get_UserDBList( int prj_id ) 
     {
         Connection conn = null;
         PreparedStatement pstmt = null;
         ArrayList<tpart_psnEntity> datas = new ArrayList<tpart_psnEntity>();
         
         String sql = "select * from tpart_psn where prj_id=?";
         
         try 
         {
             conn = DBCPConn.getConnection("pool");
             pstmt = conn.prepareStatement(sql);
             pstmt.setInt(1, prj_id);
             
             ResultSet rs = pstmt.executeQuery();
             
             while(rs.next()) 
             {
            	 tpart_psnEntity part_psn = new tpart_psnEntity();
                 
            	 part_psn.setPrj_id(rs.getInt("prj_id"));
            	 part_psn.setUser_id(rs.getString("user_id"));

                 datas.add(part_psn);
             }
             
             rs.close();
         } 
         catch(SQLException e) 
         {
             e.printStackTrace();
         }
         finally 
         {
             JdbcUtil.close(pstmt);
             JdbcUtil.close(conn);
         }
 
         return datas;
     }
     
     /**
      * Lists the project links of one user, matching user_id exactly as a string.
      */
     public ArrayList<tpart_psnEntity> getUserDBList( String user_id ) 
     {
         Connection conn = null;
         PreparedStatement pstmt = null;
         ArrayList<tpart_psnEntity> datas = new ArrayList<tpart_psnEntity>();
         
         String sql = "select * from tpart_psn where user_id=?";
         
         try 
         {
             conn = DBCPConn.getConnection("pool");
             pstmt = conn.prepareStatement(sql);
             pstmt.setString(1, user_id);
             
             ResultSet rs = pstmt.executeQuery();
             
             while(rs.next()) 
             {
            	 tpart_psnEntity part_psn = new tpart_psnEntity();
                 
            	 part_psn.setPrj_id(rs.getInt("prj_id"));
            	 part_psn.setUser_id(rs.getString("user_id"));

                 datas.add(part_psn);
             }
             
             rs.close();
         } 
         catch(SQLException e) 
         {
             // Printing and swallowing the exception means a failed query reaches the caller as an
             // empty or shortened list.
             e.printStackTrace();
         }
         finally 
         {
             JdbcUtil.close(pstmt);
             JdbcUtil.close(conn);
         }
 
         return datas;
     }
     
}
