/*
 * Reads and writes rows of the tproject table through JDBC, mapping each row to and from a
 * ProjectInfoEntity. Every public method follows the same sequence: connect opens a fresh
 * connection into the conn field, one PreparedStatement is stored in pstmt, the statement runs,
 * and disconnect in a finally block closes both. The write methods print SQL errors rather than
 * rethrow them and report the outcome as a boolean. getDB returns null and getDBList a possibly
 * short list instead. Because conn and pstmt are instance fields replaced on each call, one
 * instance should serve one call at a time.
 */
package robust.pm.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import robust.pm.entity.ProjectInfoEntity;

//프로젝트 정보 데이터베이스 처리 코드를 관리하는 DAO
public class ProjectInfoDAO {
	
	/**
	 * Replaced by each connect call and closed by disconnect, so no connection is kept between
	 * public method calls.
	 */
	private Connection conn = null;
	private PreparedStatement pstmt = null;
	private String jdbc_driver = "com.mysql.jdbc.Driver";
	private String jdbc_url="jdbc:mysql://localhost:3306/robust";
	
	/**
	 * A failed connection is thrown to the caller as an SQLException; a missing driver class is
	 * only printed.
	 */
	void connect() throws SQLException {
		try {
			Class.forName(jdbc_driver);
			conn = DriverManager.getConnection(jdbc_url,"robust","<password>");
		}catch(ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the statement before the connection, each in its own try so a failure closing one
	 * does not stop the other from closing; null fields are skipped.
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

	public boolean insertDB(ProjectInfoEntity projectInfo) {
		// Twelve placeholders cover every listed column except last_upd_dtm, which the database
		// sets with sysdate(); prj_id is not in the column list.
		String sql="insert into tproject"
				+ "(prj_nm, prj_st_dt,prj_ed_dt,prj_tp_cd,pm_user_id, comp_rate, mm_cnt, "
				+ "psn_cnt, ord_org_nm, prog_stat_cd,reg_user_id, reg_dtm, last_upd_dtm) values("
				+ "?,?,?,?,?,?,?,?,?,?,?,?,sysdate())"
				;
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectInfo.getPrj_nm());
			pstmt.setString(2, projectInfo.getPrj_st_dt());
			pstmt.setString(3, projectInfo.getPrj_ed_dt());
			pstmt.setString(4, projectInfo.getPrj_tp_cd());
			pstmt.setString(5, projectInfo.getPm_user_id());
			// comp_rate and mm_cnt go through setInt while psn_cnt goes through setString.
			pstmt.setInt(6, projectInfo.getComp_rate());
			pstmt.setInt(7, projectInfo.getMm_cnt());
			pstmt.setString(8, projectInfo.getPsn_cnt());
			pstmt.setString(9, projectInfo.getOrd_org_nm());
			pstmt.setString(10, projectInfo.getProg_stat_cd());
			pstmt.setString(11, projectInfo.getReg_user_id());
			pstmt.setString(12, projectInfo.getReg_dtm());
			// The affected-row count is ignored, so true is returned whenever no SQLException
			// occurs.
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
	 * Overwrites every listed column of the row whose prj_id matches, reg_dtm included, and stamps
	 * last_upd_dtm with sysdate(). Callers must handle ParseException because of the throws
	 * clause. If no row matches, the statement still succeeds and true is returned.
	 */
	public boolean updateDB(ProjectInfoEntity projectInfo) throws ParseException {
		String sql="update tproject set prj_nm=?, prj_st_dt=?,prj_ed_dt=?,prj_tp_cd=?,pm_user_id=?, comp_rate=?, mm_cnt=?, psn_cnt=?, ord_org_nm=?, prog_stat_cd=?,reg_user_id=?, reg_dtm=?, last_upd_dtm=sysdate() where prj_id=?";
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectInfo.getPrj_nm());
			pstmt.setString(2, projectInfo.getPrj_st_dt());
			pstmt.setString(3, projectInfo.getPrj_ed_dt());
			pstmt.setString(4, projectInfo.getPrj_tp_cd());
			pstmt.setString(5, projectInfo.getPm_user_id());
			pstmt.setInt(6, projectInfo.getComp_rate());
			pstmt.setInt(7, projectInfo.getMm_cnt());
			pstmt.setString(8, projectInfo.getPsn_cnt());
			pstmt.setString(9, projectInfo.getOrd_org_nm());
			pstmt.setString(10, projectInfo.getProg_stat_cd());
			pstmt.setString(11, projectInfo.getReg_user_id());
			pstmt.setString(12, projectInfo.getReg_dtm());
			// prj_id, the thirteenth and last placeholder, only selects the row and is bound as a
			// string.
			pstmt.setString(13, projectInfo.getPrj_id());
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
	 * Removes the row with the given prj_id; a prj_id with no match still returns true.
	 */
	public boolean deleteDB(String prj_id) {
		String sql="delete from tproject where prj_id=?";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, prj_id);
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
	 * On SQLException, a missing row included, null is returned. Columns are read by name, so the
	 * order produced by select * does not matter.
	 */
	public ProjectInfoEntity getDB(String prj_id) {
		String sql="select * from tproject where prj_id=?";
		ProjectInfoEntity projectInfo=new ProjectInfoEntity();
		try {
			connect();
			pstmt= conn.prepareStatement(sql);
			pstmt.setString(1, prj_id);
			ResultSet rs  = pstmt.executeQuery();
			rs.next();
			projectInfo.setPrj_id(rs.getString("prj_id"));
			projectInfo.setPrj_nm(rs.getString("prj_nm"));
			projectInfo.setPm_user_id(rs.getString("pm_user_id"));
			projectInfo.setOrd_org_nm(rs.getString("ord_org_nm"));
			projectInfo.setPrj_st_dt(rs.getString("prj_st_dt"));
			projectInfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
			projectInfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
			projectInfo.setComp_rate(rs.getInt("comp_rate"));
			projectInfo.setPsn_cnt(rs.getString("psn_cnt"));
			projectInfo.setProg_stat_cd(rs.getString("prog_stat_cd"));		
			projectInfo.setReg_user_id(rs.getString("reg_user_id"));
			projectInfo.setReg_dtm(rs.getString("reg_dtm"));
			// last_upd_dtm is read with getDate, so the entity receives a java.sql.Date rather
			// than a string like reg_dtm.
			projectInfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
			projectInfo.setMm_cnt(rs.getInt("mm_cnt"));
			rs.close();
		}catch(SQLException e ) {
			e.printStackTrace();
			projectInfo = null;
		}finally {
			disconnect();
		}
		return projectInfo;
	}

	/**
	 * Returns every tproject row in whatever order the database yields, since there is no ORDER
	 * BY. On SQLException the list holds the rows mapped before the failure, so it can be empty
	 * but is never null.
	 */
	public ArrayList<ProjectInfoEntity> getDBList() {
		ArrayList<ProjectInfoEntity> datas = new ArrayList<ProjectInfoEntity>();
		String sql="select * from tproject";
		try {
			connect();
			pstmt= conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			// A new entity per row keeps list entries from sharing state.
			while(rs.next()) {
				ProjectInfoEntity projectInfo =new ProjectInfoEntity();
				projectInfo.setPrj_id(rs.getString("prj_id"));
				projectInfo.setPrj_nm(rs.getString("prj_nm"));
				projectInfo.setPm_user_id(rs.getString("pm_user_id"));
				projectInfo.setOrd_org_nm(rs.getString("ord_org_nm"));
				projectInfo.setPrj_st_dt(rs.getString("prj_st_dt"));
				projectInfo.setPrj_ed_dt(rs.getString("prj_ed_dt"));
				projectInfo.setPrj_tp_cd(rs.getString("prj_tp_cd"));
				projectInfo.setComp_rate(rs.getInt("comp_rate"));
				projectInfo.setPsn_cnt(rs.getString("psn_cnt"));
				projectInfo.setProg_stat_cd(rs.getString("prog_stat_cd"));	
				projectInfo.setReg_user_id(rs.getString("reg_user_id"));
				projectInfo.setReg_dtm(rs.getString("reg_dtm"));
				projectInfo.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
				projectInfo.setMm_cnt(rs.getInt("mm_cnt"));
				datas.add(projectInfo);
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
