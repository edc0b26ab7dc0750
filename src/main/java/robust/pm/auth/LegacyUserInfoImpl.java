/*
 * Loads one user through UserManager and returns the user's fields as a map, or null when the user
 * cannot log in.
 */
package robust.pm.auth;

import java.sql.SQLException;
import java.util.HashMap;

import robust.pm.logger.CSLogger;
import robust.pm.user.UserEntity;
import robust.pm.user.UserManager;

public class LegacyUserInfoImpl implements LegacyUserInfo {
     private final String SQL_GROUP = "AUTH";
    private final String USER_DTL_GRADE = "USER_DTL_GRADE";

    public LegacyUserInfoImpl() {
      
    }

    public HashMap getUserInfo(String userId, String password, boolean isCheckPassword)
    {
      UserEntity rtnEntity = null;
      UserEntity pEntity = new UserEntity();
      // The query carries the id, the password only when it is to be checked, and DelYn N.
      pEntity.m_sUserId = userId;
      if ( isCheckPassword ) pEntity.m_sPassWord = password;
      pEntity.m_sDelYn = "N";
      
      try {
          rtnEntity = UserManager.get(pEntity);
      }
      catch (SQLException sqle) {
          logErr(userId + "를 이용한 사용자정보 조회에 대한 DB처리시 오류가 발생하였습니다.");
          return(null);
      }
      
      if (rtnEntity == null) return (null);
      
      pEntity = rtnEntity;
      
      if ( "##SSO##".equals(password) ) isCheckPassword = false;
      // Exact string equality with the stored password; a mismatch returns null.
      if ( isCheckPassword && !password.equals(pEntity.m_sPassWord) ) return (null);

      // login looks these keys up by AuthEntity's field names and turns a missing key or null
      // value into an empty string.
      HashMap hm = new HashMap();
      
      hm.put( "USER_ID", pEntity.m_sUserId );
      hm.put( "USER_NM", pEntity.m_sUserNm );
      hm.put( "PASSWORD", pEntity.m_sPassWord );
      hm.put( "USER_GRP_CD", pEntity.m_sUserGrpCd );
      hm.put( "LAST_SCH_CD", pEntity.m_sLastSchCd );
      hm.put( "MAJOR_NM", pEntity.m_sMajorNm );
      hm.put( "FOREIGN_CAP_CD", pEntity.m_sForeignCapCd );
      hm.put( "ORG_NM", pEntity.m_sOrgNm );
      hm.put( "DEPT_CD", pEntity.m_sDeptCd );
      hm.put( "POST_CD", pEntity.m_sPostCd );
      hm.put( "EMAIL", pEntity.m_sEmail );
      hm.put( "TEL_NO", pEntity.m_sTelNo );
      hm.put( "HP_NO", pEntity.m_sHpNo );
      hm.put( "DEL_YN", pEntity.m_sDelYn );
      hm.put( "REG_DTM", pEntity.m_sRegDtm );
      hm.put( "LAST_UPD_DTM", pEntity.m_sLastUpdDtm );
      hm.put( "DEPT_NM", pEntity.m_sDeptNm );
      hm.put( "POST_NM", pEntity.m_sPostNm );
      hm.put( "USER_GRP_NM", pEntity.m_sUserGrpNm );
      
      return (hm);
    }
    public void logErr(String sMsg) 
    {
        CSLogger.error(sMsg);
    }
    public void log( String sMsg )
    {
        CSLogger.debug(sMsg);
    }   
}
