/*
 * Runs insert, update, delete and select statements against ttimesheet and maps rows to and from
 * TimesheetEntity. Each method stores a fresh pooled connection and statement in the shared
 * instance fields, uses them, and closes both in finally before returning. The three write methods
 * record the affected-row count on the passed entity through setTs_execute, and they return false
 * only when a SQLException is raised. The reads copy ts_id, ts_content, ts_day, ts_month, ts_num,
 * ts_title, ts_type, ts_year and reg_user_id into new entities; reg_dtm and last_upd_tm are not
 * read back.
 */
package robust.pm.timesheet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;

/**
 * The connection and statement are instance fields, so the methods are synchronized: calls on
 * one shared instance run one at a time.
 */
public class TimesheetDAO {
	/**
	 * These fields are overwritten at the start of every call and closed at its end, so between
	 * calls they refer to closed objects.
	 */
	private Connection conn = null;
	private PreparedStatement pstmt = null;
	
	/**
	 * Binds nine placeholders in column order, with the entity's reg user and reg timestamp going
	 * into reg_user_id and reg_dtm. ts_id is not supplied, so the table sets it.
	 */
	public synchronized boolean insertDB(TimesheetEntity timesheet){
		/* @formatter:off */
		String sql = "insert into ttimesheet(ts_content,ts_day,ts_month,ts_num,ts_title,ts_type,ts_year,reg_user_id,reg_dtm) "
				   + "values(?,?,?,?,?,?,?,?,?)"	;					   
		/* @formatter:on */
		
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setString(1, timesheet.getTs_content());
			pstmt.setInt(2, timesheet.getTs_day());
			pstmt.setInt(3, timesheet.getTs_month());
			pstmt.setInt(4, timesheet.getTs_num());
			pstmt.setString(5, timesheet.getTs_title());
			pstmt.setString(6, timesheet.getTs_type());
			pstmt.setInt(7, timesheet.getTs_year());
			pstmt.setString(8, timesheet.getTs_reguser());
			pstmt.setString(9, timesheet.getTs_regdtm());
			
			// executeUpdate returns the number of rows written, which is 1 for a successful
			// single-row insert; callers read it back through getTs_execute.
			timesheet.setTs_execute(pstmt.executeUpdate());
			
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
	 * Matches the row by ts_id and rewrites the seven content columns, plus last_upd_tm from
	 * getTs_lastupd; reg_user_id and reg_dtm are left unchanged.
	 */
	public synchronized boolean updateDB(TimesheetEntity timesheet) {
		/* @formatter:off */
		String sql = "update ttimesheet "
				+ "set ts_content=?,ts_day=?,ts_month=?,"
				+ "ts_num=?,ts_title=?,ts_type=?,ts_year=?,last_upd_tm=? where ts_id=?"	;					   
		/* @formatter:on */
		
		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setString(1, timesheet.getTs_content());
			pstmt.setInt(2, timesheet.getTs_day());
			pstmt.setInt(3, timesheet.getTs_month());
			pstmt.setInt(4, timesheet.getTs_num());
			pstmt.setString(5, timesheet.getTs_title());
			pstmt.setString(6, timesheet.getTs_type());
			pstmt.setInt(7, timesheet.getTs_year());
			pstmt.setString(8, timesheet.getTs_lastupd());
			pstmt.setInt(9, timesheet.getTs_id());
			
			// A count of 0 means no row had that ts_id, yet the method still returns true, so only
			// getTs_execute tells the two cases apart.
			timesheet.setTs_execute(pstmt.executeUpdate());

			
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
	 * The row to delete is chosen by the ts_id argument, not by the entity's own ts_id; the entity
	 * only receives the deleted-row count.
	 */
	public synchronized boolean deleteDB(TimesheetEntity timesheet, int ts_id){
		String sql = "delete from ttimesheet where ts_id=?";

		try{
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);

			pstmt.setInt(1, ts_id);

			timesheet.setTs_execute(pstmt.executeUpdate());

			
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
	 * With no matching row, next() returning false makes the getInt below throw, and null is
	 * returned.
	 */
	public synchronized TimesheetEntity get_UserDB(int ts_id){
		String sql="select * from ttimesheet where ts_id=?";
		TimesheetEntity timesheet = new TimesheetEntity();
		try{
			conn=DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, ts_id);
			ResultSet rs=pstmt.executeQuery();
			rs.next();
			
			timesheet.setTs_id(rs.getInt("ts_id"));
			timesheet.setTs_content(rs.getString("ts_content"));
			timesheet.setTs_day(rs.getInt("ts_day"));
			timesheet.setTs_month(rs.getInt("ts_month"));
			timesheet.setTs_num(rs.getInt("ts_num"));
			timesheet.setTs_title(rs.getString("ts_title"));
			timesheet.setTs_type(rs.getString("ts_type"));
			timesheet.setTs_year(rs.getInt("ts_year"));
			timesheet.setTs_reguser(rs.getString("reg_user_id"));
			rs.close();
		}catch(SQLException e){
			e.printStackTrace();
			timesheet = null;
		}finally{
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return timesheet;
	}

	/**
	 * Reads the whole table with no filter or ordering, so the list follows whatever order the
	 * database returns. On an error it keeps the rows gathered before the failure.
	 */
	public synchronized ArrayList<TimesheetEntity> get_UserDBList() {
		ArrayList<TimesheetEntity> datas = new ArrayList<TimesheetEntity>();
		/* @formatter:off */
		String sql = "select * from ttimesheet ";					   
		/* @formatter:on */

		try {
			conn = DBCPConn.getConnection("pool");
	
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			
			while (rs.next()) {
				TimesheetEntity timesheet = new TimesheetEntity();

				timesheet.setTs_id(rs.getInt("ts_id"));
				timesheet.setTs_content(rs.getString("ts_content"));
				timesheet.setTs_day(rs.getInt("ts_day"));
				timesheet.setTs_month(rs.getInt("ts_month"));
				timesheet.setTs_num(rs.getInt("ts_num"));
				timesheet.setTs_title(rs.getString("ts_title"));
				timesheet.setTs_type(rs.getString("ts_type"));
				timesheet.setTs_year(rs.getInt("ts_year"));
				timesheet.setTs_reguser(rs.getString("reg_user_id"));
				datas.add(timesheet);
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
