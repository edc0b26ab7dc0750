/*
 * Stores and loads ttimesheet rows as TimesheetEntity objects over JDBC, with ts_id as the key for
 * update, delete and single-row reads. Every public method calls connect, prepares one statement
 * in the pstmt field, runs it and calls disconnect in finally, so no connection outlives a call.
 * SQLExceptions are printed and turned into false, null or a partial list, depending on the
 * method.
 */
package robust.pm.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.entity.TimesheetEntity;

public class TimesheetDAO {
	private Connection conn = null;
	private PreparedStatement pstmt = null;
	private String jdbc_driver = "com.mysql.jdbc.Driver";
	private String jdbc_url="jdbc:mysql://localhost:3306/robust";
	
	void connect() throws SQLException {
		try {
			Class.forName(jdbc_driver);
			conn = DriverManager.getConnection(jdbc_url,"robust","<password>");
		}catch(ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The statement is closed before the connection; each close has its own catch, so one failure
	 * does not skip the other.
	 */
	void disconnect() {
			if(pstmt!=null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(conn !=null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	public boolean insertDB(TimesheetEntity timesheet) {
		// ts_id is not in the column list; day, month and year are stored as three separate int
		// columns.
		String sql="insert into ttimesheet(ts_content,ts_day,ts_month,ts_num,ts_title,ts_type,ts_year) values(?,?,?,?,?,?,?)";
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, timesheet.getTs_content());
			pstmt.setInt(2, timesheet.getTs_day());
			pstmt.setInt(3, timesheet.getTs_month());
			pstmt.setInt(4, timesheet.getTs_num());
			pstmt.setString(5, timesheet.getTs_title());
			pstmt.setString(6, timesheet.getTs_type());
			pstmt.setInt(7, timesheet.getTs_year());
			pstmt.executeUpdate();
			
		}catch(SQLException e ) {
			e.printStackTrace();
			return false;
		}finally {
			disconnect();
		}
		return true;
	}
	public boolean updateDB(TimesheetEntity timesheet) {
		// ts_id is the eighth placeholder and only selects the row; the seven other columns are
		// all overwritten. The affected-row count is ignored, so a missing ts_id still returns
		// true.
		String sql="update ttimesheet set ts_content=?,ts_day=?,ts_month=?,ts_num=?,ts_title=?,ts_type=?,ts_year=? where ts_id=?";
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, timesheet.getTs_content());
			pstmt.setInt(2, timesheet.getTs_day());
			pstmt.setInt(3, timesheet.getTs_month());
			pstmt.setInt(4, timesheet.getTs_num());
			pstmt.setString(5, timesheet.getTs_title());
			pstmt.setString(6, timesheet.getTs_type());
			pstmt.setInt(7, timesheet.getTs_year());
			pstmt.setInt(8, timesheet.getTs_id());
			pstmt.executeUpdate();
			
		}catch(SQLException e ) {
			e.printStackTrace();
			return false;
		}finally {
			disconnect();
		}
		return true;
	}

	/**
	 * Returns true even when no row had this ts_id, since the update count is not read.
	 */
	public boolean deleteDB(int ts_id) {
		String sql="delete from ttimesheet where ts_id=?";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, ts_id);
			pstmt.executeUpdate();
		}catch(SQLException e) {
			e.printStackTrace();
			return false;
		}finally {
			disconnect();
		}
		return true;
	}

	/**
	 * Reads a single ttimesheet row by ts_id despite the method's name. On SQLException the
	 * result is null, a missing row included.
	 */
	public TimesheetEntity get_UserDB(int ts_id) {
		String sql="select * from ttimesheet where ts_id=?";
		TimesheetEntity timesheet=new TimesheetEntity();
		try {
			connect();
			pstmt= conn.prepareStatement(sql);
			pstmt.setInt(1, ts_id);
			
			ResultSet rs  = pstmt.executeQuery();
			rs.next();
			// Columns are read by name, so the column order produced by select * does not affect
			// the mapping.
			timesheet.setTs_id(rs.getInt("ts_id"));
			timesheet.setTs_content(rs.getString("ts_content"));
			timesheet.setTs_day(rs.getInt("ts_day"));
			timesheet.setTs_month(rs.getInt("ts_month"));
			timesheet.setTs_num(rs.getInt("ts_num"));
			timesheet.setTs_title(rs.getString("ts_title"));
			timesheet.setTs_type(rs.getString("ts_type"));
			timesheet.setTs_year(rs.getInt("ts_year"));
			rs.close();
		}catch(SQLException e ) {
			e.printStackTrace();
			timesheet = null;
		}finally {
			disconnect();
		}
		return timesheet;
	}

	/**
	 * Loads every ttimesheet row in the order the database returns them, reading timesheet rows
	 * despite the method's name. On SQLException the list keeps the rows already added and is
	 * never null.
	 */
	public ArrayList<TimesheetEntity> get_UserDBList() {
		ArrayList<TimesheetEntity> datas = new ArrayList<TimesheetEntity>();
		String sql="select * from ttimesheet ";
		try {
			connect();
			pstmt= conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			while(rs.next()) {
				TimesheetEntity timesheet =new TimesheetEntity();
				timesheet.setTs_id(rs.getInt("ts_id"));
				timesheet.setTs_content(rs.getString("ts_content"));
				timesheet.setTs_day(rs.getInt("ts_day"));
				timesheet.setTs_month(rs.getInt("ts_month"));
				timesheet.setTs_num(rs.getInt("ts_num"));
				timesheet.setTs_title(rs.getString("ts_title"));
				timesheet.setTs_type(rs.getString("ts_type"));
				timesheet.setTs_year(rs.getInt("ts_year"));
				datas.add(timesheet);
			}
			rs.close();
		}catch(SQLException e ) {
			e.printStackTrace();
		}finally {
			disconnect();
		}
		return datas;
	}

	
	

}
