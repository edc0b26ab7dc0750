/*
 * Reads and writes general code rows through JDBC: each public method borrows a connection from
 * DBCPConn under the name "pool", binds its inputs to a prepared statement, and closes what it
 * opened in its finally block. Reads join the group table TGEN_GRP_CD with the code table TGEN_CD
 * on group code and on an equal delete flag, filtered by the caller's group code and flag.
 * selectCode and list map rows through resultSetGet, while getGrpCode reads two columns by name.
 * The array-returning reads give null instead of an empty array. SQLExceptions are logged and
 * rethrown; other exceptions are only logged, and the method then returns what it holds, null or 0
 * if nothing was read.
 */
package robust.pm.code;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.logger.CSLogger;

public class CodeDAO {
	/**
	 * maps the current row of the result set
	 * @param	rset	ResultSet object
	 * @return	CodeEntity object
	 */
	private CodeEntity resultSetGet(ResultSet rset) throws SQLException {
		CodeEntity resultEntity = new CodeEntity();
		int colSeq = 1;	// ResultSet columns start at 1
		
		// Columns are read by position, not by name, so every query passed here must select
		// exactly these seven columns in this order: group code, group short name, group long
		// name, code short name, code long name, code value, display sequence. Aliases do not
		// matter.
		resultEntity.m_sGenGrpCd = rset.getString(colSeq++);
		resultEntity.m_sGrpShortName = rset.getString(colSeq++);
		resultEntity.m_sGrpLongName = rset.getString(colSeq++);
		resultEntity.m_sCdShortName = rset.getString(colSeq++);
		resultEntity.m_sCdLongName = rset.getString(colSeq++);
		resultEntity.m_sValCd = rset.getString(colSeq++);
		resultEntity.m_iDispSeq = rset.getInt(colSeq++);
		
		return resultEntity;
	}
	
	/**
	 * Returns every code of group pEntity.m_sGenGrpCd whose delete flag equals pEntity.m_sDelYn,
	 * ordered by display sequence within the group. CodeManager.getCode caches this result.
	 */
	public CodeEntity[] selectCode(CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		int index = 1;
		
		Vector vec = new Vector();
		CodeEntity[] entities = null;
		CodeEntity entity = null;
		
		String sSql = //Start Query
			" SELECT								\n" +
			"		A.GEN_GRP_CD,					\n" +
			"		A.SHORT_NM AS GRP_SHORT_NAME,	\n" +
			"		A.LONG_NM AS GRP_LONG_NAME,		\n" +
			"		B.SHORT_NM AS CD_SHORT_NAME,	\n" +
			"		B.LONG_NM AS CD_LONG_NAME,		\n" +
			"		B.GEN_CD,B.DISP_SEQ				\n" +
			"	FROM TGEN_GRP_CD A JOIN TGEN_CD B	\n" +
			"		ON 	A.GEN_GRP_CD = B.GEN_GRP_CD		\n" +
			"		AND A.DEL_YN = B.DEL_YN				\n" +
			" 	AND A.GEN_GRP_CD = ?                \n" +
			"		AND A.DEL_YN = ?					\n" +
			"	ORDER BY GEN_GRP_CD,DISP_SEQ			\n";
			//End Query
		
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sSql);
			
			// Binding order follows the two placeholders: group code first, delete flag second.
			pstmt.setString(index++, pEntity.m_sGenGrpCd);
			pstmt.setString(index++, pEntity.m_sDelYn);
			
			rset = pstmt.executeQuery();
			
			while (rset.next()) {
				entity = resultSetGet(rset);
				vec.addElement(entity);
			}
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (rset != null) rset.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		// When no row matched, the method returns null rather than an empty array, so callers must
		// check for null before reading length.
		if (vec.size() > 0) {
			entities = new CodeEntity[vec.size()];
			vec.copyInto(entities);
			vec.clear();
			vec = null;
		}
		
		return entities;
	}
	
	/**
	 * Counts the rows that list pages through for the same group code and flag, so a caller can
	 * work out the number of pages. Returns 0 when no count could be read.
	 */
	public int listTotal(CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		int index = 1;
		
		int rtnCnt = 0;
		
		String sSql = //Start Query
			" SELECT					\n" +
			"		COUNT(*) CNT		\n" +
			"	FROM TGEN_GRP_CD A JOIN TGEN_CD B	\n" +
			"		ON A.GEN_GRP_CD = B.GEN_GRP_CD		\n" +
			"		AND A.DEL_YN = B.DEL_YN				\n" +
			"		AND A.GEN_GRP_CD = ?				\n" + 
			"		AND A.DEL_YN = ?					\n" +
			"	ORDER BY DISP_SEQ							\n";
			//End Query
		
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sSql);
			
			pstmt.setString(index++, pEntity.m_sGenGrpCd);
			pstmt.setString(index++, pEntity.m_sDelYn);
        		
			rset = pstmt.executeQuery();
			
			// COUNT(*) without GROUP BY always yields exactly one row, read here by its alias CNT.
			if (rset.next()) {				
				rtnCnt = rset.getInt("CNT");
			}
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (rset != null) rset.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		return rtnCnt;
	}
	
	/**
	 * Returns one page of the same join that selectCode reads, with pages numbered from 1 and
	 * iPagePerCnt rows per page. An empty page gives null.
	 */
	public CodeEntity[] list(int iPage, int iPagePerCnt, CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		int index = 1;
		
		Vector vec = new Vector();
		CodeEntity[] entities = null;
		CodeEntity entity = null;
		
		// The MySQL user variable @ROWNUM numbers the ordered inner rows from 1. The cross-joined
		// derived table R resets it to 0 in each execution, so numbering does not continue from an
		// earlier statement on the same pooled connection. The outer SELECT leaves out RNUM so its
		// columns fit resultSetGet.
		String sSql = //Start Query
			" SELECT		GEN_GRP_CD,					\n" +
			"		GRP_SHORT_NAME,					\n" +
			"		GRP_LONG_NAME,					\n" +
			"		CD_SHORT_NAME,					\n" +
			"		CD_LONG_NAME,					\n" +
			"		VAL_CD,DISP_SEQ					\n" +
			" FROM						 \n" +
			"     (SELECT @ROWNUM:=0) R,        \n "+ 
			"		(SELECT                     \n " +                 
			"			@ROWNUM:=@ROWNUM+1 AS RNUM, 	\n " +
			"			TAB.*						\n" +
			"		FROM( 						 \n" +
			" 		SELECT										\n" +
			"				A.GEN_GRP_CD,						\n" +
			"				A.SHORT_NM AS GRP_SHORT_NAME,		\n" +
			"				A.LONG_NM AS GRP_LONG_NAME,			\n" +
			"				B.SHORT_NM AS CD_SHORT_NAME,		\n" +
			"				B.LONG_NM AS CD_LONG_NAME,			\n" +
			"				B.GEN_CD AS VAL_CD,B.DISP_SEQ		\n" +
			"			FROM TGEN_GRP_CD A JOIN TGEN_CD B	\n" +
			"				ON A.GEN_GRP_CD = B.GEN_GRP_CD		\n" +
			"				AND A.DEL_YN = B.DEL_YN				\n" +
			"				AND A.GEN_GRP_CD = ?				\n" + 
			"				AND A.DEL_YN = ?					\n" +
			"			ORDER BY DISP_SEQ							\n" +
			"		) TAB									\n " +
			" ) X WHERE X.RNUM BETWEEN ? AND ?				\n";
			//End Query	
			
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sSql);
			
			pstmt.setString(index++, pEntity.m_sGenGrpCd);
			pstmt.setString(index++, pEntity.m_sDelYn);
			// Both bounds are inclusive. Page 3 with 10 per page gives start 3*10-(10-1) = 21 and
			// end 3*10 = 30, and page 1 gives 1 to 10. A page of 0 or less yields bounds below 1
			// and so returns no rows.
			pstmt.setInt(index++, (iPage*iPagePerCnt)-(iPagePerCnt-1));
			pstmt.setInt(index++, iPage*iPagePerCnt);
			
			
			rset = pstmt.executeQuery();
			
			while (rset.next()) {
				entity = resultSetGet(rset);
				vec.addElement(entity);
			}
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (rset != null) rset.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		if (vec.size() > 0) {
			entities = new CodeEntity[vec.size()];
			vec.copyInto(entities);
			vec.clear();
			vec = null;
		}
		
		return entities;
	}
	
	/**
	 * Lists every group whose delete flag is pEntity.m_sDelYn, sorted by short name. Only m_sDelYn
	 * is read from pEntity.
	 */
	public CodeEntity[] getGrpCode(CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		int index = 1;
		
		Vector vec = new Vector();
		CodeEntity[] entities = null;
		CodeEntity entity = null;
		
		String sSql = //Start Query
			"  SELECT						\n" +
			"		GEN_GRP_CD,SHORT_NM AS SHORT_NAME	\n" +
			" FROM TGEN_GRP_CD				\n" +
			" WHERE DEL_YN = ?				\n" +
			" ORDER BY SHORT_NM				\n";
			//End Query
			
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sSql);
			pstmt.setString(index++, pEntity.m_sDelYn);
			rset = pstmt.executeQuery();

			while (rset.next()) {
				// Only the group code and short name are filled here. The other fields keep the
				// constructor's defaults: null, and Integer.MIN_VALUE for m_iDispSeq.
				entity = new CodeEntity();
				entity.m_sGenGrpCd = rset.getString("GEN_GRP_CD");
				entity.m_sGrpShortName = rset.getString("SHORT_NAME");
				vec.addElement(entity);
			}
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (rset != null) rset.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		if (vec.size() > 0) {
			entities = new CodeEntity[vec.size()];
			vec.copyInto(entities);
			vec.clear();
			vec = null;
		}
		
		return entities;
	}			
	
	/**
	 * Adds one code row to TGEN_CD under group m_sGenGrpCd with code m_sValCd and returns the
	 * update count, which is 1 when the row is added. No group-table row is written.
	 */
	public int insert(CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		int index = 1;
		int rtnCk = 0;
		
		String sSql = //Start Query
			"	 INSERT INTO TGEN_CD					\n" +
			"	 (GEN_GRP_CD, GEN_CD,					\n" +
			"	  SHORT_NM,LONG_NM,DISP_SEQ,			\n" +
			"	  REG_DTM,REG_USER_ID,									\n" +
			"	  LAST_UPD_DTM,LAST_UPD_USER_ID,							\n" +
			"	  DEL_YN)													\n" +
			"	 VALUES(?,?,											\n" +
			"	 	 		?,?,?,											\n" +
			"		DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s'),?,		\n" +
			"		DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s'),?,		\n" +
			"	 	 		?												\n" +
			"	 ) 																						\n";
			//End Query
			
		try {
			// Both the registration time and the last-update time come from the database clock as
			// 'YYYY-MM-DD HH:MM:SS' text. Eight values are bound: group, code, short name, long
			// name, sequence, registering user, updating user and delete flag.
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sSql);
			pstmt.setString(index++, pEntity.m_sGenGrpCd);
			pstmt.setString(index++, pEntity.m_sValCd);
			pstmt.setString(index++, pEntity.m_sCdShortName);
			pstmt.setString(index++, pEntity.m_sCdLongName);
			// m_iDispSeq is bound as it stands, so an entity whose sequence was never set stores
			// Integer.MIN_VALUE from clear().
			pstmt.setInt(index++, pEntity.m_iDispSeq);
			
			pstmt.setString(index++, pEntity.m_sRegId);
			pstmt.setString(index++, pEntity.m_sLastUpdId);
			
			pstmt.setString(index++, pEntity.m_sDelYn);
			
			rtnCk = pstmt.executeUpdate();
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		return rtnCk;
	}
	
	/**
	 * Changes the names and sequence of the code m_sValCd in the group, with that delete flag.
	 * Returns the number of rows changed.
	 */
	public int modify(CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		int index = 1;
		int rtnCk = 0;
		
		String sSql = //Start Query
			"	UPDATE TGEN_CD			\n" +
			"	SET SHORT_NM = ?  ,		\n" +
			"		LONG_NM = ? ,		\n" +
			"		DISP_SEQ = ? ,		\n" +
			"		LAST_UPD_DTM =  DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s'),	\n" +
			"		LAST_UPD_USER_ID = ?	\n" +
			"	WHERE GEN_GRP_CD = ?	\n" +
			"	AND GEN_CD = ?			\n" +
			"	AND DEL_YN = ?			\n";
			//End Query
			
		try {
			conn = DBCPConn.getConnection("pool");

			pstmt = conn.prepareStatement(sSql);
			
			// The SET values are bound first and the WHERE keys after them, in placeholder order.
			// If group, code or delete flag does not match, nothing is updated and 0 is returned.
			// Registration columns are never touched.
			pstmt.setString(index++, pEntity.m_sCdShortName);
			pstmt.setString(index++, pEntity.m_sCdLongName);
			pstmt.setInt(index++, pEntity.m_iDispSeq);
			pstmt.setString(index++, pEntity.m_sLastUpdId);
			pstmt.setString(index++, pEntity.m_sGenGrpCd);
			pstmt.setString(index++, pEntity.m_sValCd);
			pstmt.setString(index++, pEntity.m_sDelYn);
			
			rtnCk = pstmt.executeUpdate();
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		return rtnCk;
	}

	/**
	 * Runs the same filtered join as selectCode, without ordering, and keeps a single entity. Each
	 * row read replaces the previous one, so the result is the last row the database returns, or
	 * null when none matched.
	 */
	public CodeEntity select(CodeEntity pEntity) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		int index = 1;
		CodeEntity entity = null;
		
		String sSql = //Start Query
			" SELECT								\n" +
			"		A.GEN_GRP_CD,					\n" +
			"		A.SHORT_NM AS GRP_SHORT_NAME,	\n" +
			"		A.LONG_NM AS GRP_LONG_NAME,		\n" +
			"		B.SHORT_NM AS CD_SHORT_NAME,	\n" +
			"		B.LONG_NM AS CD_LONG_NAME,		\n" +
			"		B.GEN_CD AS VAL_CD,B.DISP_SEQ	\n" +
			"	FROM TGEN_GRP_CD A JOIN TGEN_CD B	\n" +
			"		ON A.GEN_GRP_CD = B.GEN_GRP_CD		\n" +
			"		AND A.DEL_YN = B.DEL_YN				\n" +
			" 	AND A.GEN_GRP_CD = ?                \n" +
			"		AND A.DEL_YN = ?					\n";
			//End Query
			
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sSql);
			
			pstmt.setString(index++, pEntity.m_sGenGrpCd);
			pstmt.setString(index++, pEntity.m_sDelYn);

			rset = pstmt.executeQuery();
			
			while (rset.next()) {
				entity = resultSetGet(rset);
			}
		} catch (SQLException sqle) {
			CSLogger.error(sqle.toString());
			throw sqle;
		} catch (Exception sqle) {
			CSLogger.error(sqle.toString());
		} finally {
			try {
				if (rset != null) rset.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {}
		}
		
		return entity;
	}	
}
