/*
 * Maps rows of the tuser table to and from ProjectMemEntity objects with JDBC. Each public method
 * opens a connection through connect, prepares one statement into the shared pstmt field, runs it,
 * and closes both in disconnect from a finally block. The write methods return false after
 * printing an SQLException. get_UserDB returns null on failure, and get_UserDBList returns
 * whatever rows it mapped before any failure. The user_id column is bound as an int when used as a
 * key but read back as a string.
 */
package robust.pm.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.entity.ProjectMemEntity;

public class ProjectMemDAO {
	/**
	 * Set anew by every connect call and closed by disconnect, so an instance holds no open
	 * connection between calls.
	 */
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
	 * Closes pstmt before conn, each guarded against null and against its own SQLException so the
	 * second close still runs.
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

	public boolean insertDB(ProjectMemEntity projectMem) {
		// Thirteen columns with one placeholder each; user_id and user_grp_cd are not in the list,
		// so this method gives a new row no value for them.
		String sql="insert into tuser(user_nm,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm,user_image)"+" values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectMem.getUser_nm());
			pstmt.setString(2, projectMem.getLast_sch_cd());
			pstmt.setString(3, projectMem.getMajor_nm());
			pstmt.setString(4, projectMem.getForeign_cap_cd());
			pstmt.setString(5, projectMem.getOrg_nm());
			pstmt.setString(6, projectMem.getDept_cd());
			pstmt.setString(7, projectMem.getPost_cd());
			pstmt.setString(8, projectMem.getEmail());
			pstmt.setString(9, projectMem.getTel_no());
			pstmt.setString(10,projectMem.getHp_no());
			pstmt.setString(11, projectMem.getDel_yn());
			// reg_dtm comes from the entity as a string rather than being set by the database.
			pstmt.setString(12, projectMem.getReg_dtm());
			pstmt.setString(13, projectMem.getUser_image());
			pstmt.executeUpdate();
			
		}catch(SQLException e ) {
			e.printStackTrace();
			return false;
		}finally {
			disconnect();
		}
		return true;
	}
	public boolean updateDB(ProjectMemEntity projectMem) {
		// Unlike insertDB this also writes user_grp_cd, which shifts every later placeholder by
		// one: last_sch_cd is index 3 here but 2 in insertDB, and user_id lands at 15. Editing the
		// column list means renumbering the setString calls below.
		String sql="update tuser set user_nm=?,user_grp_cd=?,last_sch_cd=?,major_nm=?,foreign_cap_cd=?,org_nm=?,dept_cd=?,post_cd=?,email=?,tel_no=?,hp_no=?,del_yn=?,reg_dtm=?, user_image=? where user_id=?";
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectMem.getUser_nm());
			pstmt.setString(2, projectMem.getUser_grp_cd());
			pstmt.setString(3, projectMem.getLast_sch_cd());
			pstmt.setString(4, projectMem.getMajor_nm());
			pstmt.setString(5, projectMem.getForeign_cap_cd());
			pstmt.setString(6, projectMem.getOrg_nm());
			pstmt.setString(7, projectMem.getDept_cd());
			pstmt.setString(8, projectMem.getPost_cd());
			pstmt.setString(9, projectMem.getEmail());
			pstmt.setString(10, projectMem.getTel_no());
			pstmt.setString(11, projectMem.getHp_no());
			pstmt.setString(12, projectMem.getDel_yn());
			pstmt.setString(13, projectMem.getReg_dtm());
			pstmt.setString(14,projectMem.getUser_image());
			pstmt.setString(15, projectMem.getUser_id());
			// The update count is not checked, so a user_id with no row still yields true.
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
	 * Binds user_id with setInt; a missing row deletes nothing and true is still returned.
	 */
	public boolean deleteDB(int user_id) {
		String sql="delete from tuser where user_id=?";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, user_id);
			pstmt.executeUpdate();
		}catch(SQLException e) {
			e.printStackTrace();
			return false;
		}finally {
			disconnect();
		}
		return true;
	}

	public ProjectMemEntity get_UserDB(int user_id) {
		// user_grp_cd is not selected, so this method never sets the returned entity's group code.
		String sql="select user_id,user_nm,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm,user_image from tuser where user_id=?";
		// On SQLException, a missing row included, null is returned.
		ProjectMemEntity projectMem=new ProjectMemEntity();
		try {
			connect();
			pstmt= conn.prepareStatement(sql);
			pstmt.setInt(1, user_id);
			ResultSet rs  = pstmt.executeQuery();
			rs.next();
			// user_id is bound as an int but read back through getString, so the entity holds its
			// text form.
			projectMem.setUser_id(rs.getString("user_id"));
			projectMem.setUser_nm(rs.getString("user_nm"));
			projectMem.setLast_sch_cd(rs.getString("last_sch_cd"));
			projectMem.setMajor_nm(rs.getString("major_nm"));
			projectMem.setForeign_cap_cd(rs.getString("foreign_cap_cd"));
			projectMem.setOrg_nm(rs.getString("org_nm"));	
			projectMem.setDept_cd(rs.getString("dept_cd"));
			projectMem.setPost_cd(rs.getString("post_cd"));
			projectMem.setEmail(rs.getString("email"));
			projectMem.setTel_no(rs.getString("tel_no"));
			projectMem.setHp_no(rs.getString("hp_no"));
			projectMem.setDel_yn(rs.getString("del_yn"));
			projectMem.setReg_dtm(rs.getString("reg_dtm"));
			projectMem.setUser_image(rs.getString("user_image"));
			rs.close();
		}catch(SQLException e ) {
			e.printStackTrace();
			projectMem = null;
		}finally {
			disconnect();
		}
		return projectMem;
	}

	/**
	 * Uses the same column list as get_UserDB, again without user_grp_cd, and has no WHERE or
	 * ORDER BY; on SQLException the rows mapped so far are returned.
	 */
	public ArrayList<ProjectMemEntity> get_UserDBList() {
		ArrayList<ProjectMemEntity> datas = new ArrayList<ProjectMemEntity>();
		String sql="select user_id,user_nm,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm, user_image from tuser";
		try {
			connect();
			pstmt= conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			// Each row gets a fresh entity before it is added to datas.
			while(rs.next()) {
				ProjectMemEntity projectMem =new ProjectMemEntity();
				projectMem.setUser_id(rs.getString("user_id"));
				projectMem.setUser_nm(rs.getString("user_nm"));
				projectMem.setLast_sch_cd(rs.getString("last_sch_cd"));
				projectMem.setMajor_nm(rs.getString("major_nm"));
				projectMem.setForeign_cap_cd(rs.getString("foreign_cap_cd"));
				projectMem.setOrg_nm(rs.getString("org_nm"));	
				projectMem.setDept_cd(rs.getString("dept_cd"));
				projectMem.setPost_cd(rs.getString("post_cd"));
				projectMem.setEmail(rs.getString("email"));
				projectMem.setTel_no(rs.getString("tel_no"));
				projectMem.setHp_no(rs.getString("hp_no"));
				projectMem.setDel_yn(rs.getString("del_yn"));
				projectMem.setReg_dtm(rs.getString("reg_dtm"));
				projectMem.setUser_image(rs.getString("user_image"));
				datas.add(projectMem);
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
