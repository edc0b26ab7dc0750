/*
 * Reads the projects one user takes part in by joining TPROJECT with TPART_PSN on PRJ_ID and
 * filtering on USER_ID. Rows are sorted by status code, then newest registration first. Each row
 * becomes a ProjectInfoEntity, and the pooled connection is closed in finally.
 */
package robust.pm.main;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.logger.CSLogger;
import robust.pm.project.ProjectInfoEntity;

public class MainDAO {
    public ProjectInfoEntity[] list(final String gUserId) throws SQLException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String qry = "";
        Vector vec = new Vector();
        ProjectInfoEntity[] entities = null;
        ProjectInfoEntity entity = null;
        // Shared index: it is 1 when binding the user id and is reset for each row, so columns 1
        // to 3 are read in SELECT order.
        int i = 1;
        qry += "\tSELECT\t\t\t\t\t\t\t" + "\n";
        qry += "\t\tA.PRJ_ID, A.PRJ_NM,\t\t\t" + "\n";
        qry += "\t\tA.PROG_STAT_CD\t\t\t\t" + "\n";
        qry += "\tFROM\t\t\t\t\t\t\t" + "\n";
        qry += "\t\tTPROJECT A JOIN TPART_PSN B\t" + "\n";
        qry += "\t\tON \t\t\t\t\t\t\t" + "\n";
        qry += "\t\t\tA.PRJ_ID = B.PRJ_ID\t\t" + "\n";
        qry += "\t\t\tAND B.USER_ID = ?\t\t" + "\n";
        qry += "\tORDER BY A.PROG_STAT_CD, A.REG_DTM DESC\t" + "\n";
        try {
            conn = DBCPConn.getConnection("pool");
            CSLogger.debug(qry);
            pstmt = conn.prepareStatement(qry);
            pstmt.setString(i++, gUserId);
            rset = pstmt.executeQuery();
            while(rset.next()) {
                i = 1;
                entity = new ProjectInfoEntity();
                // PRJ_ID is read as text and parsed, so a non-numeric value throws
                // NumberFormatException, which the next handler catches.
                entity.setPrj_id(Integer.parseInt(rset.getString(i++)));
                entity.setPrj_nm(rset.getString(i++));
                entity.setProg_stat_cd(rset.getString(i++));
                vec.addElement(entity);
            }
        } catch (SQLException sqle) {
            CSLogger.error(sqle.toString());
            throw sqle;
        } catch (Exception sqle) {
            CSLogger.error(sqle.toString());
        } finally {
            JdbcUtil.close(rset);
            JdbcUtil.close(pstmt);
            JdbcUtil.close(conn);
        }
        // With no rows the result is null rather than an empty array, so callers must check for
        // null.
        if(vec.size() > 0) {
            entities = new ProjectInfoEntity[vec.size()];
            vec.copyInto(entities);
            vec.clear();
            vec = null;
        }
        return entities;
    }
}
