/*
 * JDBC access for users, project membership and a few lookups. Each method takes a pooled
 * connection named "pool", runs one prepared statement and closes the statement and connection in
 * finally. Write methods return a boolean: true when executeUpdate does not throw, false after
 * printing an SQLException. Read methods map columns by name onto ProjectMemEntity or
 * ArticleEntity. On SQLException they print the error and return a fallback value instead of
 * throwing.
 */
package robust.pm.member;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.entity.ArticleEntity;

public class ProjectMemDAO {
    /**
     * Reassigned at the start of every method and closed in its finally block; each call opens its
     * own connection and statement.
     */
    private Connection conn = null;
    private PreparedStatement pstmt = null;

    //유저 추가
    public boolean insertDB(ProjectMemEntity projectMem) {
        // Thirteen placeholders are bound in column order from the entity getters; user_id is not
        // among the inserted columns, and reg_dtm is bound as a string.
        String sql = "insert into projectMem(user_nm,user_grp_cd,last_sch_cd,major_nm,foreign_cap_cd,org_nm,dept_cd,post_cd,email,tel_no,hp_no,del_yn,reg_dtm) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try {
            conn = DBCPConn.getConnection("pool");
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
            // The affected-row count is ignored; only an exception turns the result into false.
            pstmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return true;
    }

    //과제에 유저 id 추가
    public boolean insertPrjMember(String gPrjId, String gUserId) {
        // Adds one (prj_id, user_id) link; both ids are bound as strings, so a project id such as
        // "12" is passed as text.
        String sql = "insert into tpart_psn(prj_id, user_id) values(?,?)";

        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, gPrjId);
            pstmt.setString(2, gUserId);
            pstmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            // This false is what makes NextCommand stop its loop and raise a CommandException.
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return true;
    }

    //과제에 포함된 유저 삭제
    public boolean deletePrjMember(String gPrjId, String gUserId) {
        // Parameters are bound user first and project second to match the WHERE clause, which is
        // the reverse of the method's argument order.
        String sql = "delete from tpart_psn where user_id = ? and prj_id = ?";
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, gUserId);
            pstmt.setString(2, gPrjId);
            // Deleting a pair that is not linked affects zero rows and still returns true.
            pstmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return true;
    }

    /**
     * Updates every column except the key; the entity's user_id, bound last as parameter 14,
     * selects the row.
     */
    public boolean updateDB(ProjectMemEntity projectMem) {
        //기본 키 수정 불가
        String sql = "update projectMem set user_nm=?,user_grp_cd=?,last_sch_cd=?,major_nm=?,foreign_cap_cd=?,org_nm=?,dept_cd=?,post_cd=?,email=?,tel_no=?,hp_no=?,del_yn=?,reg_dtm=? where user_id=?";

        try {
            conn = DBCPConn.getConnection("pool");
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
            pstmt.setString(14, projectMem.getUser_id());
            // An id that matches no row updates nothing, and the method still returns true.
            pstmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return true;
    }

    /**
     * Takes the id as an int and binds it with setInt, unlike the string ids used by the other
     * methods.
     */
    public boolean deleteDB(int user_id) {
        String sql = "delete from projectMem where user_id=?";
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, user_id);
            pstmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return true;
    }

    /**
     * Returns a filled entity for the first matching row in tuser, or null when no row matches or
     * the query throws.
     */
    public ProjectMemEntity getDB(String user_id) {
        String sql = "select * from tuser where user_id=?";
        ProjectMemEntity projectMem = new ProjectMemEntity();
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, user_id);
            ResultSet rs = pstmt.executeQuery();
            if (rs.next()) {
                projectMem.setUser_id(rs.getString("user_id"));
                projectMem.setUser_nm(rs.getString("user_nm"));
                projectMem.setUser_grp_cd(rs.getString("user_grp_cd"));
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
            } else {
                // Null, not an empty entity, signals that the user was not found.
                projectMem = null;
            }
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
            projectMem = null;
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return projectMem;
    }

    /**
     * Loads every tuser row in result order; the list is never null and is empty when the table is
     * empty or the query fails before any row is read.
     */
    public ArrayList<ProjectMemEntity> getDBList() {
        ArrayList<ProjectMemEntity> datas = new ArrayList<ProjectMemEntity>();
        String sql = "select * from tuser";
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            ResultSet rs = pstmt.executeQuery();
            // Each row gets a new entity; columns are read by name, so their order in tuser does
            // not matter.
            while (rs.next()) {
                ProjectMemEntity projectMem = new ProjectMemEntity();
                projectMem.setUser_id(rs.getString("user_id"));
                projectMem.setUser_nm(rs.getString("user_nm"));
                projectMem.setUser_grp_cd(rs.getString("user_grp_cd"));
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
                datas.add(projectMem);
            }
            rs.close();
        } catch (SQLException e) {
            // Rows read before the exception stay in the returned list.
            e.printStackTrace();
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return datas;
    }

    /**
     * BETWEEN includes both ends: startnum 1 and endnum 10 selects user_no 1 through 10, and a
     * startnum above endnum selects nothing.
     */
    public ArrayList<ProjectMemEntity> more_UserDBList(int startnum, int endnum) {
        ArrayList<ProjectMemEntity> datas = new ArrayList<ProjectMemEntity>();
        String sql = "select * from tuser where user_no between "+startnum+" and "+endnum;
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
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
                // Besides the columns shared with getDBList, this query also fills last_upd_dtm as
                // a date and user_image.
                projectMem.setLast_upd_dtm(rs.getDate("last_upd_dtm"));
                projectMem.setUser_image(rs.getString("user_image"));
                datas.add(projectMem);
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

    /**
     * Returns the newest article by posting_date; because of LIMIT 1 the loop runs at most once.
     */
    public ArticleEntity recent_List() {
       
        // Created before the query, so an empty table or a failure yields an unfilled
        // ArticleEntity rather than null.
        ArticleEntity article = new ArticleEntity();
        String sql = "select * from article  order by posting_date desc limit 1"; 
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
                article.setId(rs.getInt("article_id"));
                article.setGroupId(rs.getInt("group_id"));
                article.setSequenceNumber(rs.getString("sequence_no"));
                article.setPostingDate(rs.getDate("posting_date"));
                article.setReadCount(rs.getInt("read_count"));
                article.setWriterName(rs.getString("writer_name"));
                article.setPassword(rs.getString("password"));
                article.setTitle(rs.getString("title"));
                article.setContent(rs.getString("content"));
            }
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return article;
    }
    
    // Returns the user's task number in the project, or "null" if none is found
    public String getUsersProjTaskNo(String userId, String projId) {

        // If several rows match the user and project, only the first one's task_no is used.
        String sql = "select task_no from ttask_mem where user_id = ? and project_id = ?";
        
        // The text "null" also remains when the query throws an SQLException.
        String task_no = "null";
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userId);
            pstmt.setString(2, projId);
            ResultSet rs = pstmt.executeQuery();
            if(rs.next()) {
                task_no = rs.getString("task_no");
            }
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return task_no;
    }
    
    // Returns the number of projects the user takes part in, or "null" if the query fails
    public String getProjCount(String userId) {

        // COUNT(*) always yields one row, so rs.next() succeeds whenever the query runs; a user
        // with no projects gets "0".
        String sql = "select count(*) AS count from tpart_psn where user_id = ?";
        
        String projCount = "null";
        try {
            conn = DBCPConn.getConnection("pool");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userId);
            ResultSet rs = pstmt.executeQuery();
            if(rs.next()) {
                // The count comes back as text, e.g. "3"; callers must parse it and handle the
                // "null" text.
                projCount = rs.getString("count");
            }
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        return projCount;
    }
}
