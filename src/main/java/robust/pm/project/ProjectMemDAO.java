/*
 * Maps rows of the tuser table to and from ProjectMemEntity objects. Each public method runs the
 * same sequence: connect() stores a new connection in conn, the statement is prepared into pstmt,
 * parameters are bound by position, the statement runs, and disconnect() in finally closes both.
 * SQL errors are printed and turned into false, null or a partial list. The entity's password and
 * last_upd_dtm are never read or written here, and only updateDB writes user_grp_cd.
 */
package robust.pm.project;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Opens a direct DriverManager connection per call instead of using the pool, and keeps the
 * connection and statement in fields, so the methods are synchronized: calls on one shared
 * instance run one at a time.
 */
public class ProjectMemDAO {
	/**
	 * disconnect() does not reset this to null, so it points at a closed connection until the next
	 * connect() replaces it.
	 */
	private Connection conn = null;
    private PreparedStatement pstmt = null;
    /**
     * connect() loads this class by name before asking DriverManager for a connection to jdbc_url.
     */
    private String jdbc_driver = "com.mysql.jdbc.Driver";
    private String jdbc_url = "jdbc:mysql://localhost:3306/robust";
     
    /**
     * A failed connection is thrown to the caller as an SQLException.
     */
    void connect() throws SQLException {
        try{
            // Class.forName loads the driver class so it registers itself with DriverManager
            // before getConnection.
            Class.forName(jdbc_driver);
             
            conn = DriverManager.getConnection(jdbc_url, "robust", "<password>");
        }catch(ClassNotFoundException e){
            e.printStackTrace();
        }
    }
     
    /**
     * Closes the statement before its connection. Each close failure is printed on its own, so the
     * connection is still closed when closing the statement fails. Closing the statement also
     * closes any result set that an exception left open.
     */
    void disconnect(){
        if(pstmt != null){
            try{
                pstmt.close();
            }catch(SQLException e){
                e.printStackTrace();
            }
        }
         
        if(conn != null){
            try{
                conn.close();
            }catch(SQLException e){
                e.printStackTrace();
            }
        }
    }
	
	public synchronized boolean insertDB(ProjectMemEntity projectMem) {
		// Thirteen placeholders; user_id is not listed, and user_grp_cd and password are not
		// written on insert.
		String sql = "insert into tuser(user_nm,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm,user_image) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			
			// SQL문의 '?'는 순서대로 1번부터 시작
			// PrepareStatement 객체의 'set자료형(순서, 값)'메서드를 이용해 지정
			pstmt.setString(1, projectMem.getUser_nm());
			pstmt.setString(2, projectMem.getLast_sch_cd());
			pstmt.setString(3, projectMem.getMajor_nm());
			pstmt.setString(4, projectMem.getForeign_cap_cd());
			pstmt.setString(5, projectMem.getOrg_nm());
			pstmt.setString(6, projectMem.getDept_cd());
			pstmt.setString(7, projectMem.getPost_cd());
			pstmt.setString(8, projectMem.getEmail());
			pstmt.setString(9, projectMem.getTel_no());
			pstmt.setString(10, projectMem.getHp_no());
			pstmt.setString(11, projectMem.getDel_yn());
			pstmt.setString(12, projectMem.getReg_dtm());
			pstmt.setString(13, projectMem.getUser_image());
			
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			disconnect();
		}
		return true;
	}
	
	public synchronized boolean updateDB(ProjectMemEntity projectMem) {
		// user_id is parameter 15.
		String sql = "update tuser set user_nm=?,user_grp_cd=?,last_sch_cd=?,major_nm=?,foreign_cap_cd=?,org_nm=?,dept_cd=?,post_cd=?,email=?,tel_no=?,hp_no=?,del_yn=?,reg_dtm=?, user_image=? where user_id=?";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, projectMem.getUser_nm());
			// user_grp_cd is bound here as the second value. insertDB has no such column, so this
			// is the only method that writes it.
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
			pstmt.setString(14, projectMem.getUser_image());
			pstmt.setString(15, projectMem.getUser_id());
			
			// The update count is ignored, so a user_id with no row still returns true.
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			disconnect();
		}
		return true;
	}
	
	public synchronized boolean deleteDB (int user_id) {
		String sql = "delete from tuser where user_id=?";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			// The id is bound as an int here, while updateDB and get_UserDB bind user_id as a
			// string.
			pstmt.setInt(1, user_id);
			
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			disconnect();
		}
		return true;
	}
	
	public synchronized ProjectMemEntity get_UserDB(String user_id) {
		// The column list matches the fourteen setters below. user_grp_cd is not selected, so it
		// stays null in the result.
		String sql = "select user_id,user_nm,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm,user_image from tuser where user_id=?";
		// The entity is built before the query so the catch block can set it to null for a missing
		// row or any other SQL error.
		ProjectMemEntity projectMem = new ProjectMemEntity();
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, user_id);
			ResultSet rs= pstmt.executeQuery();
			// The result of next() is ignored; with no match the getters throw, the error is
			// printed, and null is returned.
			rs.next();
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
		} catch (SQLException e) {
			e.printStackTrace();
			projectMem = null;
		} finally {
			disconnect();
		}
		return projectMem;
	}
	
	/**
	 * Returns all users.
	 */
	public synchronized ArrayList<ProjectMemEntity> get_UserDBList() {
		// The list is created before the try, so an SQLException returns the users read so far
		// rather than null.
		ArrayList<ProjectMemEntity> datas = new ArrayList<ProjectMemEntity>();
		String sql = "select user_id,user_nm,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm, user_image from tuser";
		
		try {
			connect();
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			// One new entity per row, filled from the same fourteen columns as get_UserDB.
			while(rs.next()){
				ProjectMemEntity projectMem = new ProjectMemEntity();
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
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			disconnect();
		}
		return datas;
	}
}
