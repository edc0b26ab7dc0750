/*
 * Reads and writes rows of the ttask_mem table, which pair a user id with a project id and task
 * number under a part_no key. Every method takes its own connection from the pool named "pool",
 * runs one prepared statement and closes the statement and connection in finally, so no state is
 * shared between calls. Failures are printed and folded into the return value: false for the
 * writes, null for the single lookup, and an empty or partial list for the list query.
 */
package robust.pm.android;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.task.entity.task_memEntity;

public class task_memDAO {
	/**
	 * Binds user id, project id and task number in that order to the three placeholders; part_no
	 * is not among the inserted columns. Returns false on an SQLException and true otherwise,
	 * however many rows changed.
	 */
	public boolean insertDB(task_memEntity task_mem) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        String sql = "insert into ttask_mem(user_id, project_id, task_no) "+
                     "values(?,?,?)";
        
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, task_mem.getUser_id());
            pstmt.setInt(2, task_mem.getProject_id());
            pstmt.setInt(3, task_mem.getTask_no());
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
     * Removes every ttask_mem row with this task_no across all projects, since project_id is not
     * part of the filter; true means only that the statement ran, even if no row matched.
     */
    public boolean deleteDB(int task_no) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        String sql = "delete from ttask_mem where task_no=?";
        
        try 
        {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, task_no);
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
      * Returns null when the query fails or no row has this part_no.
      */
     public task_memEntity get_UserDB(int part_no) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        String sql = "select * from ttask_mem where part_no=?";
        // Created before the query so the setters below can fill it; the catch replaces it with
        // null, which is what the caller gets on any SQLException.
        task_memEntity task_mem = new task_memEntity();

        try 
        {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, part_no);
            ResultSet rs = pstmt.executeQuery();
            // The cursor is advanced once, so only the first matching row is copied even if
            // several share this part_no.
            rs.next();
            task_mem.setPart_no(rs.getInt("part_no"));
            task_mem.setUser_id(rs.getString("user_id"));
            task_mem.setProject_id(rs.getInt("project_id"));
            task_mem.setTask_no(rs.getInt("task_no"));
            
            rs.close();
        } 
        catch(SQLException e) 
        {
            e.printStackTrace();
            task_mem = null;
        } 
        finally 
        {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }

        return task_mem;
    }
     

     /**
      * Returns the members of one task within one project, building a new entity per row in the
      * order the result set yields them.
      */
     public ArrayList<task_memEntity> get_UserDBList( int project_id, int task_no ) 
     {
         Connection conn = null;
         PreparedStatement pstmt = null;
         ArrayList<task_memEntity> datas = new ArrayList<task_memEntity>();
         
         String sql = "select * from ttask_mem where project_id=? and task_no=?";
         
         try 
         {
             conn = DBCPConn.getConnection("pool");
             pstmt = conn.prepareStatement(sql);
             pstmt.setInt(1, project_id);
             pstmt.setInt(2, task_no);
             
             ResultSet rs = pstmt.executeQuery();
             
             while(rs.next()) 
             {
            	 task_memEntity task_mem = new task_memEntity();
                 
                 task_mem.setPart_no(rs.getInt("part_no"));
                 task_mem.setUser_id(rs.getString("user_id"));
                 task_mem.setProject_id(rs.getInt("project_id"));
                 task_mem.setTask_no(rs.getInt("task_no"));

                 datas.add(task_mem);
             }
             
             rs.close();
         } 
         catch(SQLException e) 
         {
             // The exception is printed and swallowed, so the caller gets whatever rows were added
             // before the failure, often none, and cannot tell this apart from a query with no
             // matches.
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
