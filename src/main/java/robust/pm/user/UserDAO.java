/*
 * Reads and writes user records in table TUSER and the lookup codes in TGEN_CD over JDBC. Each
 * public method borrows a connection named "pool" from DBCPConn, builds its SQL text, binds
 * parameters with a running index in placeholder order, runs it, and copies columns by position
 * into UserEntity fields. Result set, statement and connection are closed in finally, so nothing
 * carries over between calls. Deletion is logical: users are flagged DEL_YN = 'Y', and the user
 * reads, the count and the password reset only match DEL_YN = 'N'. list and listCount share one
 * search filter so a caller can page results and compute the page total together.
 */
package robust.pm.user;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.logger.CSLogger;

/**
 * Declares no fields, so every call opens and releases its own pooled connection and calls can
 * come in any order.
 */
public class UserDAO {
	
	public UserDAO() 
	{
	}
	
	/**
	 * method 기능 : 회원 정보의 상세내역을 조회한다.
	 * 	
	 * 조회조건 : GEN_GRP_CD = 'DEPT'  => 부서
	 * 		      GEN_GRP_CD = 'POST'  => 직위 or 직급
	 * 		      GEN_GRP_CD = 'USER_GRP' => 사용자그룹
	 * 			    
	 * @param pEntity
	 * @return
	 * @throws SQLException
	 */
	public UserEntity select ( UserEntity pEntity ) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		// Created before the query so that when no row matches, the caller gets an entity with
		// unset fields instead of null.
		UserEntity rtnEntity = new UserEntity();
		
		int index = 1;
		
		// Each LEFT JOIN picks one code group from TGEN_CD (DEPT, POST, USER_GRP) and only live
		// codes, so a user whose code has no live entry is still returned, with a null name in
		// that column.
		String qry ="	SELECT 									\n"+
					"		A.USER_ID,A.USER_NM,		    	\n"+
					"		A.PASSWORD,A.USER_GRP_CD,			\n"+
					"		A.LAST_SCH_CD,A.MAJOR_NM,			\n"+
					"		A.FOREIGN_CAP_CD,A.ORG_NM,			\n"+
					"		A.DEPT_CD,A.POST_CD,A.EMAIL,		\n"+
					"		A.TEL_NO,A.HP_NO,A.DEL_YN,			\n"+				
					"		A.REG_DTM,A.LAST_UPD_DTM,			\n"+	
					"		B.SHORT_NM AS DEPT_NM,				\n"+ 
					"		C.SHORT_NM AS POST_NM,				\n"+ 
					"		D.SHORT_NM AS USER_GRP_NM			\n"+ 
					
					"	FROM TUSER A LEFT JOIN TGEN_CD B		\n"+ 
					"		ON A.DEPT_CD = B.GEN_CD				\n"+
					"			AND B.GEN_GRP_CD = 'DEPT'		\n"+
					"			AND B.DEL_YN = 'N'				\n"+
					
					"		LEFT JOIN TGEN_CD C					\n"+
					"		ON A.POST_CD = C.GEN_CD				\n"+
					"			AND C.GEN_GRP_CD = 'POST'		\n"+
					"			AND C.DEL_YN = 'N'				\n"+

					"		LEFT JOIN TGEN_CD D					\n"+
					"		ON A.USER_GRP_CD = D.GEN_CD			\n"+
					"			AND D.GEN_GRP_CD = 'USER_GRP'	\n"+
					"			AND D.DEL_YN = 'N'				\n"+
					"	WHERE A.DEL_YN='N'						\n";
		
			// 검색 조건(로그인시 검색조건)
			//-------------------------------------------------
			
			if(pEntity.m_sUserId != null){
       		  // Filters are appended only for non-null fields; with both null the query matches
       		  // every undeleted user.
       		  qry += " AND A.USER_ID = ?        \n";
       	   }
			// Appended after the user id clause, so the password placeholder is second when both
			// are present.
			if(pEntity.m_sPassWord != null){
	          qry += " AND A.PASSWORD = ?        \n";
	        }
		
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );		
			pstmt = conn.prepareStatement( qry );
			
			// -----------------------------------
			// ParameterSetting for SQL
			// -----------------------------------
			if(pEntity.m_sUserId != null){
      		  // Binding order must follow the order the AND clauses were appended: with only a
      		  // password set, it binds to position 1; with both, the id is 1 and the password 2.
      		  pstmt.setString(index++,  pEntity.m_sUserId);
     		}
			
			if(pEntity.m_sPassWord != null){
     		 	pstmt.setString( index++, pEntity.m_sPassWord );
    		}
			
			
			rset = pstmt.executeQuery();
			
			// Positions follow the SELECT list: 1 is USER_ID, 16 is LAST_UPD_DTM, 17 to 19 are the
			// joined department, post and group names.
			int colSeq = 1;
			while( rset.next() ){
				
				rtnEntity.m_sUserId		 		= rset.getString(colSeq++);
				rtnEntity.m_sUserNm		 		= rset.getString(colSeq++);
				rtnEntity.m_sPassWord			= rset.getString(colSeq++);
				rtnEntity.m_sUserGrpCd			= rset.getString(colSeq++);
				rtnEntity.m_sLastSchCd			= rset.getString(colSeq++);
				rtnEntity.m_sMajorNm			= rset.getString(colSeq++);
				rtnEntity.m_sForeignCapCd		= rset.getString(colSeq++);
				rtnEntity.m_sOrgNm				= rset.getString(colSeq++);
				rtnEntity.m_sDeptCd				= rset.getString(colSeq++);
				rtnEntity.m_sPostCd				= rset.getString(colSeq++);
				rtnEntity.m_sEmail 				= rset.getString(colSeq++);
				rtnEntity.m_sTelNo				= rset.getString(colSeq++);
				rtnEntity.m_sHpNo				= rset.getString(colSeq++);
				rtnEntity.m_sDelYn				= rset.getString(colSeq++);
				rtnEntity.m_sRegDtm				= rset.getString(colSeq++);
				rtnEntity.m_sLastUpdDtm			= rset.getString(colSeq++);
				rtnEntity.m_sDeptNm				= rset.getString(colSeq++);
				rtnEntity.m_sPostNm				= rset.getString(colSeq++);		
				rtnEntity.m_sUserGrpNm			= rset.getString(colSeq++);		
				
			}
	
		}catch(SQLException sqle){
			// SQL errors are logged and rethrown to the caller.
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			// Any other exception is logged but not rethrown, so the method returns whatever
			// rtnEntity holds at that point.
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				// Closed in reverse order of opening; errors while closing are ignored so they
				// cannot hide the result or an earlier exception.
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		return rtnEntity;
	}



	/**
	 * method 기능 : 회원 전채 정보를 조회한다.
	 * 	
	 * 조회조건 : GEN_GRP_CD = 'DEPT'  => 부서
	 * 		      GEN_GRP_CD = 'POST'  => 직위 or 직급
	 * 		      GEN_GRP_CD = 'USER_GRP' => 사용자그룹
	 * 			    
	 * @param pEntity
	 * @return
	 * @throws SQLException
	 */
	public UserEntity[] list ( UserEntity pEntity, int iPage, int iPagePerCnt ) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		// Collects one entity per fetched row until the result is copied into an array at the end.
		Vector vec = new Vector();
		UserEntity entities[] = null;
		UserEntity entity = null;
		
		int index = 1;		
		
		// The outer query pages the name-ordered inner query: (SELECT @ROWNUM:=0) R resets a MySQL
		// session variable, the middle query adds 1 to it for each row of TAB to give a 1-based
		// RNUM, and the outer WHERE keeps only RNUM values inside the requested range.
		String qry= "	SELECT							\n"+ 
					"		USER_ID,USER_NM,		    \n"+
					"		PASSWORD,USER_GRP_CD,		\n"+
					"		LAST_SCH_CD,MAJOR_NM,		\n"+
					"		FOREIGN_CAP_CD,ORG_NM,		\n"+
					"		DEPT_CD,POST_CD,EMAIL,		\n"+
					"		TEL_NO,HP_NO,DEL_YN,		\n"+				
					"		REG_DTM,LAST_UPD_DTM,		\n"+	
					"		DEPT_NM,POST_NM,USER_GRP_NM	\n"+ 

		//------- 페이지 처리---------------
			"	FROM										\n"+
			"       (SELECT @ROWNUM:=0) R,                  \n"+
			"		(SELECT									\n"+
			"           @ROWNUM:=@ROWNUM+1 AS RNUM,         \n"+
			"			TAB.*								\n"+
			"		FROM(									\n"+
		
				"			SELECT 									\n"+ 
				"				A.USER_ID,A.USER_NM,		    	\n"+
				"				A.PASSWORD,A.USER_GRP_CD,			\n"+
				"				A.LAST_SCH_CD,A.MAJOR_NM,			\n"+
				"				A.FOREIGN_CAP_CD,A.ORG_NM,			\n"+
				"				A.DEPT_CD,A.POST_CD,A.EMAIL,		\n"+
				"				A.TEL_NO,A.HP_NO,A.DEL_YN,			\n"+				
				"				A.REG_DTM,A.LAST_UPD_DTM,			\n"+	
				"				B.SHORT_NM AS DEPT_NM,				\n"+ 
				"				C.SHORT_NM AS POST_NM,				\n"+ 
				"				D.SHORT_NM AS USER_GRP_NM			\n"+ 
				"			FROM TUSER A LEFT JOIN TGEN_CD B		\n"+ 
				"				ON A.DEPT_CD = B.GEN_CD				\n"+
				"					AND B.GEN_GRP_CD = 'DEPT'		\n"+
				"					AND B.DEL_YN = 'N'				\n"+
				
				"				LEFT JOIN TGEN_CD C					\n"+
				"				ON A.POST_CD = C.GEN_CD				\n"+
				"					AND C.GEN_GRP_CD = 'POST'		\n"+
				"					AND C.DEL_YN = 'N'				\n"+

				"				LEFT JOIN TGEN_CD D					\n"+
				"				ON A.USER_GRP_CD = D.GEN_CD			\n"+
				"					AND D.GEN_GRP_CD = 'USER_GRP'	\n"+
				"					AND D.DEL_YN = 'N'				\n"+
				"			WHERE A.DEL_YN='N'						\n";
					
		//검색 조건
		//-------------------------------------------------
				if(!pEntity.m_sSearchText.equals("")){
					
					// m_sGubun "1" searches by user id; any other value searches by user name.
					// listCount uses the same rule so counts match the list.
					if(!pEntity.m_sGubun.equals("1")){
						qry += " AND A.USER_NM LIKE ? \n";
					}else{
						qry += " AND A.USER_ID LIKE ? \n";
					}				    
				}
			// ORDER BY sits inside TAB so that RNUM numbers rows in name order before the range is
			// cut.
			qry    += "   ORDER BY A.USER_NM                 \n"+
					"		)TAB							\n"+  
					"	) X WHERE X.RNUM BETWEEN ? AND ?	\n";
					
	
		// ------------- 페이지 처리(끝)------------------------------		
					
					
		
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );		
			// Logs the full SQL text with placeholders, before any value is bound.
			CSLogger.debug(qry);
			pstmt = conn.prepareStatement( qry );
			
			// -----------------------------------
			// ParameterSetting for SQL
			// -----------------------------------
			if(!pEntity.m_sSearchText.equals("")){
				// Wrapped in % on both sides for a substring match; "kim" becomes "%kim%". It is
				// the only optional parameter, so it always takes position 1 when present.
				pstmt.setString( index++, "%"+pEntity.m_sSearchText+"%" );
			}
			// First row number of the page: iPage 3 with 10 per page gives 3*10 - 9 = 21.
			pstmt.setInt( index++, (iPage*iPagePerCnt - (iPagePerCnt-1)));
			// Last row number of the page: 3*10 = 30, so page 3 covers rows 21 to 30 inclusive.
			pstmt.setInt( index++, (iPage*iPagePerCnt));
			
			rset = pstmt.executeQuery();
			
			int colSeq = 1;
			while( rset.next() ){
				
				// Reset for each row so every row is read from column 1.
				colSeq = 1;
				entity = new UserEntity();
				
				entity.m_sUserId		 		= rset.getString(colSeq++);
				entity.m_sUserNm		 		= rset.getString(colSeq++);
				entity.m_sPassWord				= rset.getString(colSeq++);
				entity.m_sUserGrpCd				= rset.getString(colSeq++);
				entity.m_sLastSchCd				= rset.getString(colSeq++);
				entity.m_sMajorNm				= rset.getString(colSeq++);
				entity.m_sForeignCapCd			= rset.getString(colSeq++);
				entity.m_sOrgNm					= rset.getString(colSeq++);
				entity.m_sDeptCd				= rset.getString(colSeq++);
				entity.m_sPostCd				= rset.getString(colSeq++);
				entity.m_sEmail 				= rset.getString(colSeq++);
				entity.m_sTelNo					= rset.getString(colSeq++);
				entity.m_sHpNo					= rset.getString(colSeq++);
				entity.m_sDelYn					= rset.getString(colSeq++);
				entity.m_sRegDtm				= rset.getString(colSeq++);
				entity.m_sLastUpdDtm			= rset.getString(colSeq++);
				entity.m_sDeptNm				= rset.getString(colSeq++);
				entity.m_sPostNm				= rset.getString(colSeq++);
				entity.m_sUserGrpNm				= rset.getString(colSeq++);
				
				// Appended in fetch order, so the array keeps name order.
				vec.addElement( entity );
			}
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		// With no rows the method returns null, not an empty array, so callers must check for
		// null.
		if( vec.size() > 0 ){
			entities = new UserEntity[vec.size()];
			vec.copyInto( entities );
			vec.clear();
			vec = null;
		}
		return entities;
	}
	
	
	/**
	 * method 기능 : 회원 리스트 총건수를 조회한다.
	 * 				
	 * @param pEntity
	 * @return
	 * @throws SQLException
	 */
	public int listCount ( UserEntity pEntity ) throws SQLException
	{
		Connection  conn  		= null; 
		PreparedStatement pstmt = null;
		ResultSet rset 			= null;	
		
		int totCnt = 0;		
		int index = 1;
		
		// Counts undeleted users under the same filter as list, giving the total a caller needs to
		// work out the page count.
		String qry= "	SELECT						\n"+ 
					"		count(*) CNT			\n"+
					"	FROM TUSER					\n"+
					"   WHERE DEL_YN = 'N'          \n";
		
		if(!pEntity.m_sSearchText.equals("")){
		    
			// Same choice as in list: "1" filters by user id, anything else by user name.
			if(!pEntity.m_sGubun.equals("1")){
		      qry +=" AND USER_NM LIKE ?  \n";
		    }else{
		      qry +=" AND USER_ID LIKE ?  \n";  
		    }
		}
		
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );					
			CSLogger.debug(qry);
			// Logs the raw search text before the % wrapping below.
			CSLogger.debug(pEntity.m_sSearchText);
			pstmt = conn.prepareStatement( qry );
			
			if(!pEntity.m_sSearchText.equals("")){
				// Same %text% pattern as list so the total counts exactly the rows list can page
				// through.
				pstmt.setString( index++, "%"+pEntity.m_sSearchText+"%" );
			}
		
			rset = pstmt.executeQuery();
			
			// COUNT(*) always returns one row; totCnt stays 0 only when a non-SQL exception is
			// caught.
			if( rset.next() ){
				totCnt = rset.getInt( 1 );		
			}
				
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		
		return totCnt;
	}
	
	
	/**
	 * 회원 정보 입력
	 * 
	 * 입력 : entity
	 *      GEN_GRP_CD = 'DEPT'  => 부서
	 * 		GEN_GRP_CD = 'POST'  => 직위 or 직급
	 * 		GEN_GRP_CD = 'USER_GRP' => 사용자그룹
	 * 
	 * @param pEntity
	 * @return  입력된 행 수
	 */	
	public int insert( UserEntity pEntity ) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
// 리턴 행 값	
		int rtnCk = 0;		
		// Thirteen placeholders are bound in column order from USER_ID to HP_NO; DEL_YN is fixed
		// to 'N', and REG_DTM and LAST_UPD_DTM both come from the database clock formatted as text
		// such as 2000-01-31 13:05:09.
		int index = 1;
		
		//prepared문에 사용될 query문
		String qry= "	INSERT INTO TUSER (				\n"+ 
					"		USER_ID,USER_NM,		    \n"+
					"		PASSWORD,USER_GRP_CD,		\n"+
					"		LAST_SCH_CD,MAJOR_NM,		\n"+
					"		FOREIGN_CAP_CD,ORG_NM,		\n"+
					"		DEPT_CD,POST_CD,EMAIL,		\n"+
					"		TEL_NO,HP_NO,DEL_YN,		\n"+					
					"		REG_DTM,LAST_UPD_DTM		\n"+
					"	)VALUES(					\n"+
					"		?,?,					\n"+		
					"		?,?,					\n"+	
					"		?,?,					\n"+
					"		?,?,					\n"+
					"		?,?,?,					\n"+
					"		?,?,'N',				\n"+
					"		DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s'),	\n"+
					"		DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s')	\n"+
					"	)							\n";
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );		
			pstmt = conn.prepareStatement( qry );
			
			// -----------------------------------
			// ParameterSetting for SQL
			// -----------------------------------
			pstmt.setString( index++, pEntity.m_sUserId );
			// Each value must match its column in the INSERT list; moving one setString shifts
			// every later value into the wrong column.
			pstmt.setString( index++, pEntity.m_sUserNm );
			pstmt.setString( index++, pEntity.m_sPassWord );
			pstmt.setString( index++, pEntity.m_sUserGrpCd );
			pstmt.setString( index++, pEntity.m_sLastSchCd );
			pstmt.setString( index++, pEntity.m_sMajorNm );
			pstmt.setString( index++, pEntity.m_sForeignCapCd );
			pstmt.setString( index++, pEntity.m_sOrgNm );
			pstmt.setString( index++, pEntity.m_sDeptCd );
			pstmt.setString( index++, pEntity.m_sPostCd );
			pstmt.setString( index++, pEntity.m_sEmail );
			pstmt.setString( index++, pEntity.m_sTelNo );
			pstmt.setString( index++, pEntity.m_sHpNo );
// 입력 행 값
			rtnCk = pstmt.executeUpdate();
			
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		
		// Row count from executeUpdate, 1 for one new user; 0 if a non-SQL exception was caught.
		return rtnCk;
	}

	
	/**
	 * 회원 정보 업데이트
	 * 
	 * 입력 : entity
	 *      GEN_GRP_CD = 'DEPT'  => 부서
	 * 		GEN_GRP_CD = 'POST'  => 직위 or 직급
	 * 		GEN_GRP_CD = 'USER_GRP' => 사용자그룹		
	 * 
	 * @param pEntity
	 * @return  수정된 행 수
	 */
	public int modify( UserEntity pEntity ) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
			
		int rtnCk = 0;		
		int index = 1;
		
		String qry = "";		
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			// Overwrites every editable column, the password included, for the row with the given
			// USER_ID; REG_DTM is left unchanged and LAST_UPD_DTM is set from the database clock.
			// The WHERE does not check DEL_YN, so a deleted user's row is updated too.
			qry= "	UPDATE TUSER						\n"+ 
					"	SET USER_NM = ?,PASSWORD = ?,			\n"+
					"		USER_GRP_CD = ?,LAST_SCH_CD = ?,	\n"+
					"		MAJOR_NM = ?,FOREIGN_CAP_CD = ?,	\n"+
					"		ORG_NM =?,DEPT_CD = ?,POST_CD = ?,	\n"+
					"		EMAIL = ?,TEL_NO = ?,HP_NO = ?,		\n"+
					"		LAST_UPD_DTM = DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s')  			\n"+ 					
					"	WHERE USER_ID = ?						\n";
			
				conn = DBCPConn.getConnection( "pool" );		
				pstmt = conn.prepareStatement( qry );
			// -----------------------------------
			// ParameterSetting for SQL
			// -----------------------------------
				
		        System.out.println("==> qry : "+qry);
			
			// The twelve SET values are bound first, in the order they appear in the SET clause.
			pstmt.setString( index++, pEntity.m_sUserNm );  
			pstmt.setString( index++, pEntity.m_sPassWord );
			pstmt.setString( index++, pEntity.m_sUserGrpCd );
			pstmt.setString( index++, pEntity.m_sLastSchCd );
			pstmt.setString( index++, pEntity.m_sMajorNm );
			pstmt.setString( index++, pEntity.m_sForeignCapCd );
			pstmt.setString( index++, pEntity.m_sOrgNm );
			pstmt.setString( index++, pEntity.m_sDeptCd );
			pstmt.setString( index++, pEntity.m_sPostCd );
			pstmt.setString( index++, pEntity.m_sEmail );
			pstmt.setString( index++, pEntity.m_sTelNo );
			pstmt.setString( index++, pEntity.m_sHpNo );
						
			// USER_ID is bound last, at position 13, because its placeholder is the WHERE clause
			// after all SET placeholders.
			pstmt.setString( index++, pEntity.m_sUserId );			
			
			
				// Returns the affected row count, 0 when no user has that id.
				rtnCk = pstmt.executeUpdate();		
			
				
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		
		return rtnCk;
	}

	
	/**
	 * 회원정보삭제(del_yn = Y로 업데이트)
	 * 
	 * @param chkUserId
	 * @return  수정된 행 수
	 */
	public int delete( UserEntity pEntity, String[] chkUserId ) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
// 리턴 행 값	
		int rtnCk = 0;		
		int index = 1;
		
		String idTemp = "";

		
		// Builds one placeholder per id, so three ids give "?,?,?," before trimming.
		for(int i=0; i<chkUserId.length;i++ ){
	    	 idTemp = idTemp+"?,";
		}
		 
		 // Drops the trailing comma: "?,?,?," becomes "?,?,?".
		 if(!idTemp.equals("")){
			 idTemp = idTemp.substring(0, idTemp.length() -1);
		 }
		    
		 
		// Marks the listed users deleted instead of removing rows and stamps LAST_UPD_DTM; the ids
		// themselves are bound as parameters, never concatenated into the SQL.
		String delSql = "	UPDATE 	TUSER					\n"+
		"	SET DEL_YN = 'Y',				\n"+				
		"  		LAST_UPD_DTM = DATE_FORMAT(SYSDATE(),'%Y-%m-%d %H:%i:%s')	\n"+
		"	WHERE USER_ID IN ("+idTemp +")	\n";		
		
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );		
			CSLogger.debug(delSql);
			CSLogger.debug(idTemp);

			pstmt = conn.prepareStatement( delSql );
			// Ids are bound in array order to the placeholders built above, one per element.
			for(int i=0; i<chkUserId.length;i++ ){
				pstmt.setString( index++, chkUserId[i] );
			}

			// The count can be lower than the number of ids when some ids match no row. pEntity is
			// not read by this method.
			rtnCk = pstmt.executeUpdate();
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		
		return rtnCk;
	}

	
	/**
	 * 사용자그룹을 가져온다.
	 * 
	 */
	public UserEntity[] getUserGrp() throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		Vector vec = new Vector();
		UserEntity entities[] = null;
		UserEntity entity = null;
		
		// Lists live codes of group USER_GRP ordered by code; the DEPT_CD and DEPT_NM aliases do
		// not matter because columns are read by position.
		String sSql = "  SELECT						\n"+
					  "		GEN_CD AS DEPT_CD,		\n"+
					  " 	SHORT_NM AS DEPT_NM		\n"+
					  "	 FROM TGEN_CD				\n"+
					  "	 WHERE DEL_YN = 'N'			\n"+
					  "	 	AND GEN_GRP_CD = 'USER_GRP'	\n"+
					  "	 ORDER BY GEN_CD			\n";
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );	
			pstmt = conn.prepareStatement( sSql );
			
			rset = pstmt.executeQuery();
			
			while( rset.next() ){
				
				entity = new UserEntity();
				// Column 1 is the code and column 2 its short name.
				entity.m_sUserGrpCd		= rset.getString(1);
				entity.m_sUserGrpNm		= rset.getString(2);
				
				vec.addElement( entity );
			}
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		// Returns null when the group has no live codes, the same convention as list.
		if( vec.size() > 0 ){
			entities = new UserEntity[vec.size()];
			vec.copyInto( entities );
			vec.clear();
			vec = null;
		}
		return entities;
	}
	
	/**
	 * 부서정보를 가져온다.
	 * 
	 */
	public UserEntity[] getDept() throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		Vector vec = new Vector();
		UserEntity entities[] = null;
		UserEntity entity = null;
		
		// Same lookup as getUserGrp, for code group DEPT, ordered by code.
		String sSql = "  SELECT						\n"+
					  "		GEN_CD AS DEPT_CD,		\n"+
					  " 	SHORT_NM AS DEPT_NM		\n"+
					  "	 FROM TGEN_CD				\n"+
					  "	 WHERE DEL_YN = 'N'			\n"+
					  "	 	AND GEN_GRP_CD = 'DEPT'	\n"+
					  "	 ORDER BY GEN_CD			\n";
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );	
			pstmt = conn.prepareStatement( sSql );
			
			rset = pstmt.executeQuery();
			
			while( rset.next() ){
				
				entity = new UserEntity();
				// Fills only the department code and name, the pair a selection list needs.
				entity.m_sDeptCd		= rset.getString(1);
				entity.m_sDeptNm		= rset.getString(2);
				
				vec.addElement( entity );
			}
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		// Null when no live department codes exist.
		if( vec.size() > 0 ){
			entities = new UserEntity[vec.size()];
			vec.copyInto( entities );
			vec.clear();
			vec = null;
		}
		return entities;
	}

	/**
	 * 직위 or 직급을 가져온다
	 * 
	 */
	public UserEntity[] getPost() throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		Vector vec = new Vector();
		UserEntity entities[] = null;
		UserEntity entity = null;
		
		// Same lookup pattern for code group POST, ordered by code.
		String sSql = "  SELECT						\n"+
					  "		GEN_CD AS DEPT_CD,		\n"+
					  " 	SHORT_NM AS DEPT_NM		\n"+
					  "	 FROM TGEN_CD				\n"+
					  "	 WHERE DEL_YN = 'N'			\n"+
					  "	 	AND GEN_GRP_CD = 'POST'	\n"+
					  "	 ORDER BY GEN_CD			\n";
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );	
			pstmt = conn.prepareStatement( sSql );
			
			rset = pstmt.executeQuery();
			
			while( rset.next() ){
				
				entity = new UserEntity();
				// Fills only the post code and name.
				entity.m_sPostCd		= rset.getString(1);
				entity.m_sPostNm		= rset.getString(2);
				
				vec.addElement( entity );
			}
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		// Null when no live post codes exist.
		if( vec.size() > 0 ){
			entities = new UserEntity[vec.size()];
			vec.copyInto( entities );
			vec.clear();
			vec = null;
		}
		return entities;
	}

	/**
	 * 최종학력구분을 가져온다.
	 * 
	 */
	public UserEntity[] getLastSch() throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		Vector vec = new Vector();
		UserEntity entities[] = null;
		UserEntity entity = null;
		
		// Same lookup pattern for code group LAST_SCH, ordered by code.
		String sSql = "  SELECT						\n"+
					  "		GEN_CD AS DEPT_CD,		\n"+
					  " 	SHORT_NM AS DEPT_NM		\n"+
					  "	 FROM TGEN_CD				\n"+
					  "	 WHERE DEL_YN = 'N'			\n"+
					  "	 	AND GEN_GRP_CD = 'LAST_SCH'	\n"+
					  "	 ORDER BY GEN_CD			\n";
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );	
			pstmt = conn.prepareStatement( sSql );
			
			rset = pstmt.executeQuery();
			
			while( rset.next() ){
				
				entity = new UserEntity();
				entity.m_sLastSchCd	 	= rset.getString(1);
				entity.m_sPostNm		= rset.getString(2);
				
				vec.addElement( entity );
			}
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		// Null when no live LAST_SCH codes exist.
		if( vec.size() > 0 ){
			entities = new UserEntity[vec.size()];
			vec.copyInto( entities );
			vec.clear();
			vec = null;
		}
		return entities;
	}
	
	/**
	 * 
	 * 외국인구분을 가져온다.
	 * 	    
	 */
	public UserEntity[] getForeignCap() throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
			
		Vector vec = new Vector();
		UserEntity entities[] = null;
		UserEntity entity = null;
		
		// Same lookup pattern for code group FOREIGN_CAP, ordered by code.
		String sSql = "  SELECT						\n"+
					  "		GEN_CD AS DEPT_CD,		\n"+
					  " 	SHORT_NM AS DEPT_NM		\n"+
					  "	 FROM TGEN_CD				\n"+
					  "	 WHERE DEL_YN = 'N'			\n"+
					  "	 	AND GEN_GRP_CD = 'FOREIGN_CAP'	\n"+
					  "	 ORDER BY GEN_CD			\n";
		//처리
		//--------------------------------------------------------------------------------------
		try{
			
			conn = DBCPConn.getConnection( "pool" );	
			pstmt = conn.prepareStatement( sSql );
			
			rset = pstmt.executeQuery();
			
			while( rset.next() ){
				
				entity = new UserEntity();
				entity.m_sForeignCapCd	= rset.getString(1);
				entity.m_sPostNm		= rset.getString(2);
				
				vec.addElement( entity );
			}
	
		}catch(SQLException sqle){
			CSLogger.error(sqle.toString());
			throw sqle;
		}catch(Exception sqle){
			CSLogger.error(sqle.toString());
		}finally{
			try{
				
				if( rset != null ) rset.close();
				if( pstmt != null ) pstmt.close();
				if( conn != null ) conn.close();
				
			}catch( SQLException e ){}
		}
		// Null when no live FOREIGN_CAP codes exist.
		if( vec.size() > 0 ){
			entities = new UserEntity[vec.size()];
			vec.copyInto( entities );
			vec.clear();
			vec = null;
		}
		return entities;
	}
	
	
	
	
	/**
	 * 아이디가 DB에 존재하는지 체크한다
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public int getUserIdChk(String userId) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
		ResultSet rset = null;	
		
		int rtnCk = 0;
		int index =1;
	   
	    // Counts rows with this id without checking DEL_YN, so an id marked deleted still counts
	    // as taken.
	    String sSql = "	SELECT						\n"+
					  "		count(*) as CNT			\n"+
					  "	FROM TUSER					\n"+
					  "	WHERE USER_ID = ?			\n";
	    //처리
	    //--------------------------------------------------------------------------------------
	    try{
	      
	      conn = DBCPConn.getConnection( "pool" );   
	      pstmt = conn.prepareStatement( sSql );
	      
	      pstmt.setString( index++, userId );
	      
	      rset = pstmt.executeQuery();
	      
	      if( rset.next() ){
	        // Read by the CNT alias; 0 means the id is free, 1 or more that it is in use.
	        rtnCk = rset.getInt( "CNT" ); 
	      }
	      
	  
	    }catch(SQLException sqle){
	      CSLogger.error(sqle.toString());
	      throw sqle;
	    }catch(Exception sqle){
	      // On a non-SQL exception the method returns 0, the same value as a free id.
	      CSLogger.error(sqle.toString());
	    }finally{
	      try{
	        
	        if( rset != null ) rset.close();
	        if( pstmt != null ) pstmt.close();
	        if( conn != null ) conn.close();
	        
	      }catch( SQLException e ){}
	    }
	    return rtnCk;		
	}
	
	/**
	 * 비밀번호 초기화
	 * @param pEntity
	 * @return
	 * @throws SQLException
	 */
	public int passwdChange( UserEntity pEntity ) throws SQLException
	{
		Connection  conn  = null; 
		PreparedStatement pstmt = null;
	
		int index = 1;	            	        	
		int rtnCk = 0;		

	   // Sets the password only for a user that is not marked deleted; the value is stored exactly
	   // as passed in.
	   String sSql  ="	UPDATE TUSER				\n"+
					 "	SET PASSWORD = ?			\n"+
					 "	WHERE USER_ID = ?			\n"+
					 "	AND DEL_YN = 'N'			\n";
	    

    //처리
    //--------------------------------------------------------------------------------------
    try{
      
      
      conn = DBCPConn.getConnection( "pool" );   
      pstmt = conn.prepareStatement( sSql );
      
      // Password binds first and user id second, matching SET before WHERE.
      pstmt.setString( index++,  pEntity.m_sPassWord);
      pstmt.setString( index++, pEntity.m_sUserId );    
      
     
      // Returns 0 when the id does not exist or the user is marked deleted, 1 when the password
      // was set.
      rtnCk = pstmt.executeUpdate();    
     
  
    }catch(SQLException sqle){
      CSLogger.error(sqle.toString());
      throw sqle;
    }catch(Exception sqle){
      CSLogger.error(sqle.toString());
    }finally{
          // Only a statement and connection are opened here, so there is no result set to close.
          try{
            if( pstmt != null ) pstmt.close();
            if( conn != null ) conn.close();
            
          }catch( SQLException e ){}
    } 
        
    return rtnCk;
	}	
	
	
	
}
