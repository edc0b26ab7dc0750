/*
 * Static front for CodeDAO: each method creates the shared DAO on first use and forwards the call
 * to it. getCode reads code lists through the TimeCacheManager group CMN_GEN_CD_GRP, queries the
 * database only when the cache gives null, and stores the result for TIME_OUT milliseconds. insert
 * and modify clear that whole group after writing, so later getCode calls reload from the
 * database. The other reads always go straight to the database.
 */
package robust.pm.code;

import java.sql.SQLException;

import robust.pm.cache.TimeCacheManager;

public class CodeManager {
	private static CodeDAO m_TCmnGenCdDAO;
	private static final String CMN_GEN_CD_GRP = "CMN_GEN_CD_GRP";
	private static final int TIME_OUT = 3600000; //1hour
	private static TimeCacheManager tcCache = TimeCacheManager.getInstance();
	
	public static CodeEntity[] getCode(CodeEntity pEntity) throws SQLException {
		CodeEntity[] cacheEntity = null;
		
		// The cache key is the group code with the delete flag, as both select the list.
		String sCacheKey = pEntity.m_sGenGrpCd + ":" + pEntity.m_sDelYn;
		
		if (tcCache != null) {
			cacheEntity = (CodeEntity[])tcCache.getData(CMN_GEN_CD_GRP, sCacheKey);
		}

		// A null from the cache leads to a query, whether the key was never stored or its entry is
		// gone. The result is stored even when it is null, as it is for a group with no rows.
		if (cacheEntity == null) {
			if (m_TCmnGenCdDAO == null) {
				m_TCmnGenCdDAO = new CodeDAO();
			}
			cacheEntity = m_TCmnGenCdDAO.selectCode(pEntity);

            if (tcCache != null) {
                tcCache.setData(CMN_GEN_CD_GRP, TIME_OUT, sCacheKey, cacheEntity);
            }
		}
		
		return cacheEntity;			
	}
	
	public static int listTotal(CodeEntity pEntity) throws SQLException {
		if (m_TCmnGenCdDAO == null) {
			m_TCmnGenCdDAO = new CodeDAO();
		}
		
		return m_TCmnGenCdDAO.listTotal(pEntity);
	}
	
	public static CodeEntity[] list(int iPage, int iPagePerCnt, CodeEntity pEntity) throws SQLException  {
		if (m_TCmnGenCdDAO == null) {
			m_TCmnGenCdDAO = new CodeDAO();
		}
		
		return m_TCmnGenCdDAO.list(iPage, iPagePerCnt, pEntity);
	}
	
	public static CodeEntity[] getGrpCode(CodeEntity pEntity) throws SQLException {
		if (m_TCmnGenCdDAO == null) {
			m_TCmnGenCdDAO = new CodeDAO();
		}
		
		return m_TCmnGenCdDAO.getGrpCode(pEntity);
	}
	
	public static int insert(CodeEntity pEntity) throws SQLException {
		int rtnCk = 0;
		
		if (m_TCmnGenCdDAO == null) {
			m_TCmnGenCdDAO = new CodeDAO();
		}
		
		rtnCk = m_TCmnGenCdDAO.insert(pEntity);
		
		// The whole group is cleared rather than one key because a write can change any cached
		// list. Clearing happens only after the DAO call returns, so a thrown SQLException leaves
		// the cache unchanged.
		if (tcCache != null) {
            tcCache.clearGroup(CMN_GEN_CD_GRP);
        }
		
		return rtnCk;
	}
	
	public static int modify(CodeEntity pEntity) throws SQLException {
		int rtnCk = 0;
		
		if (m_TCmnGenCdDAO == null) {
			m_TCmnGenCdDAO = new CodeDAO();
		}
		
		rtnCk = m_TCmnGenCdDAO.modify(pEntity);

		// modify clears the cache the same way, after the update returns.
		if (tcCache != null) {
            tcCache.clearGroup(CMN_GEN_CD_GRP);
        }
		
		return rtnCk;
	}
	
	public static CodeEntity select(CodeEntity pEntity) throws SQLException {
		if (m_TCmnGenCdDAO == null) {
			m_TCmnGenCdDAO = new CodeDAO();
		}
		
		return m_TCmnGenCdDAO.select(pEntity);
	}
}
