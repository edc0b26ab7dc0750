/*
 * Reads every project–task pair from the TPROJECT–TTASK join on PRJ_ID and returns each pair as a
 * MobileEntity, copying project name, task name, start date and end date in column order. Rows
 * build up in a Vector and are copied into an array at the end.
 */
package robust.pm.mobile;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.logger.CSLogger;

public class MobileDAO {
	public MobileDAO() {
	}
	
	public MobileEntity[] list() throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		
		String qry = "" +
					 "\tSELECT\t\t\t\t\t\t\t\n"+
					 "\t\tA.PRJ_NM, B.TASK_NM,\t\t\n"+
					 "\t\tB.TASK_ST_DT, B.TASK_ED_DT  \n"+
					 "\tFROM\t\t\t\t\t\t\t\n"+
					 "\t\tTPROJECT A JOIN TTASK B\t\t\n"+
					 "\t\tON \t\t\t\t\t\t\t\n"+
					 "\t\t\tA.PRJ_ID = B.PRJ_ID\t\t\n";
		
		Vector vec = new Vector();
		MobileEntity[] entities = null;			
		MobileEntity entity = null;		
		
		try {
			conn = DBCPConn.getConnection("pool");
			
			CSLogger.debug(qry);
			
			pstmt = conn.prepareStatement(qry);
			
			rset = pstmt.executeQuery();
			
			int colSeq = 1;
			
			while(rset.next())  {
				// colSeq restarts at 1 for each row so that the four reads follow the SELECT
				// column order.
				colSeq = 1;		
				
				entity = new MobileEntity();
				
				entity.setP_name(rset.getString(colSeq++));		
				entity.setT_name(rset.getString(colSeq++));		
				entity.setT_st(rset.getString(colSeq++));		
				entity.setT_ed(rset.getString(colSeq++));		
				
				vec.addElement(entity);
			}		
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());	
		} finally {
			try {
				if(rset != null) {
					rset.close();
				}
				if(pstmt != null) {
					pstmt.close();
				}
				if(conn != null) { 
					conn.close();
				}
			} catch (SQLException sqle) {
			}				
		}
		// With no rows the method returns null, not an empty array.
		if( vec.size() > 0 ) {
			entities = new MobileEntity[vec.size()];
			vec.copyInto(entities);
			vec.clear();
			vec = null;
		}		
									
		return entities;			
	}
}
