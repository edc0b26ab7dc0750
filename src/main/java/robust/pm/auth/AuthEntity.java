/*
 * Keeps a user's profile as a fixed table of name/value string pairs, reached through private
 * index constants that follow the table's row order. Each setter appends the delimiter and the new
 * value to the existing string instead of replacing it, so values build up as "::"-separated
 * lists, and the static getToken splits such strings back into pieces. isLogin treats any
 * non-empty user id value as logged in, and toString dumps every pair one per line.
 */
package robust.pm.auth;

import java.util.StringTokenizer;

public class AuthEntity {

	/**
	 * Prefixed to every value a setter adds; getToken's StringTokenizer treats each character of
	 * it as a separator, so splitting on it drops the empty pieces between the two colons.
	 */
	public static final String DELIMITER = "::";
	/**
	 * Column positions within each two-element row of m_sUserInfos.
	 */
	public static final int NAME = 0;
	public static final int VALUE = 1;
	
	/**
	 * Row indexes that must equal the position of the matching name in m_sUserInfos, so adding or
	 * reordering rows means renumbering these.
	 */
	private final int USER_ID = 0;
	private final int USER_NM = 1;
	private final int PASSWORD = 2;
	private final int USER_GRP_CD = 3;
	private final int LAST_SCH_CD = 4;
	private final int MAJOR_NM = 5;
	private final int FOREIGN_CAP_CD = 6;
	private final int ORG_NM = 7;
	private final int DEPT_CD = 8;
	private final int POST_CD = 9;
	private final int EMAIL = 10;
	private final int TEL_NO = 11;
	private final int HP_NO = 12;
	private final int DEL_YN = 13;
	private final int REG_DTM = 14;
	private final int LAST_UPD_DTM = 15;
	private final int DEPT_NM = 16;
	private final int POST_NM = 17;
	private final int USER_GRP_NM = 18;
	
	
	/**
	 * Every value starts as the empty string, which the getters return until a setter runs and
	 * which isLogin reads as not logged in.
	 */
	private String m_sUserInfos[][] = { 
										{"USER_ID",""},
										{"USER_NM",""},
										{"PASSWORD",""},
										{"USER_GRP_CD",""},
										{"LAST_SCH_CD",""},
										{"MAJOR_NM",""},
										{"FOREIGN_CAP_CD",""},
										{"ORG_NM",""},
										{"DEPT_CD",""},
										{"POST_CD",""},
										{"EMAIL",""},
										{"TEL_NO",""},
										{"HP_NO",""},
										{"DEL_YN",""},
										{"REG_DTM",""},
										{"LAST_UPD_DTM",""},
										{"DEPT_NM",""},
										{"POST_NM",""},
										{"USER_GRP_NM",""}
									};
	
	public String getUserId() {
		return m_sUserInfos[USER_ID][VALUE];
	}
	public void setUserId(String userId) {
		// Appends instead of overwriting: starting from "", setUserId("a") leaves "::a" and a
		// second setUserId("b") leaves "::a::b", and the getter returns that whole accumulated
		// string; every setter below follows the same pattern.
		m_sUserInfos[USER_ID][VALUE] += DELIMITER + userId;
	}
	public String getUserNm() {
		return m_sUserInfos[USER_NM][VALUE];
	}
	public void setUserNm(String userNm) {
		m_sUserInfos[USER_NM][VALUE] += DELIMITER + userNm;
	}
	
	public String getPassWord() {
		return m_sUserInfos[PASSWORD][VALUE];
	}
	public void setPassWord(String passWord) {
		m_sUserInfos[PASSWORD][VALUE] += DELIMITER + passWord;
	}
	public String getUserGrpCd() {
		return m_sUserInfos[USER_GRP_CD][VALUE];
	}
	public void setUserGrpCd(String userGrpCd) {
		m_sUserInfos[USER_GRP_CD][VALUE] += DELIMITER + userGrpCd;
	}
	public String getLastSchCd() {
		return m_sUserInfos[LAST_SCH_CD][VALUE];
	}
	public void setLastSchCd(String lastSchCd) {
		m_sUserInfos[LAST_SCH_CD][VALUE] += DELIMITER + lastSchCd;
	}
	public String getMajorNm() {
		return m_sUserInfos[MAJOR_NM][VALUE];
	}
	public void setMajorNm(String majorNm) {
		m_sUserInfos[MAJOR_NM][VALUE] += DELIMITER + majorNm;
	}
	
	public String getOrgNm() {
		return m_sUserInfos[ORG_NM][VALUE];
	}
	public void setOrgNm(String orgNm) {
		m_sUserInfos[ORG_NM][VALUE] += DELIMITER + orgNm;
	}
	public String getDeptCd() {
		return m_sUserInfos[DEPT_CD][VALUE];
	}
	public void setDeptCd(String deptCd) {
		m_sUserInfos[DEPT_CD][VALUE] += DELIMITER + deptCd;
	}
	public String getPostCd() {
		return m_sUserInfos[POST_CD][VALUE];
	}
	public void setPostCd(String postCd) {
		m_sUserInfos[POST_CD][VALUE] += DELIMITER + postCd;
	}
	public String getEmail() {
		return m_sUserInfos[EMAIL][VALUE];
	}
	public void setEmail(String email) {
		m_sUserInfos[EMAIL][VALUE] += DELIMITER + email;
	}
	public String getTelNo() {
		return m_sUserInfos[TEL_NO][VALUE];
	}
	public void setTelNo(String telNo) {
		m_sUserInfos[TEL_NO][VALUE] += DELIMITER + telNo;
	}
	public String getHpNo() {
		return m_sUserInfos[HP_NO][VALUE];
	}
	public void setHpNo(String hpNo) {
		m_sUserInfos[HP_NO][VALUE] += DELIMITER + hpNo;
	}
	public String getDelYn() {
		return m_sUserInfos[DEL_YN][VALUE];
	}
	public void setDelYn(String delYn) {
		m_sUserInfos[DEL_YN][VALUE] += DELIMITER + delYn;
	}
	public String getDeptNm() {
		return m_sUserInfos[DEPT_NM][VALUE];
	}
	public void setDeptNm(String deptNm) {
		m_sUserInfos[DEPT_NM][VALUE] += DELIMITER + deptNm;
	}
	public String getPostNm() {
		return m_sUserInfos[POST_NM][VALUE];
	}
	public void setPostNm(String postNm) {
		m_sUserInfos[POST_NM][VALUE] += DELIMITER + postNm;
	}
	public String getUserGrpNm() {
		return m_sUserInfos[USER_GRP_NM][VALUE];
	}
	public void setUserGrpNm(String userGrpNm) {
		m_sUserInfos[USER_GRP_NM][VALUE] += DELIMITER + userGrpNm;
	}
	
	/**
	 * Returns the live array, not a copy, so writes by the caller change what the getters, isLogin
	 * and toString see.
	 */
	public String[][] getUserInfos() {
		return m_sUserInfos;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("** AuthEntity **\n");
		for ( int i = 0; i < m_sUserInfos.length; i++ ) {
			sb.append(m_sUserInfos[i][NAME]).append(" : ").append(m_sUserInfos[i][VALUE]).append("\n");
		}
		return sb.toString();
	}
	
	/**
	 * True after any setUserId call, since even setUserId("") leaves "::"; the null test matters
	 * only if the array is changed through getUserInfos.
	 */
	public boolean isLogin() {
		if ( m_sUserInfos[USER_ID][VALUE] != null && !"".equals(m_sUserInfos[USER_ID][VALUE]) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Splits src at any character of token: getToken("::a::b", "::") gives {"a", "b"}. A null src
	 * or token becomes "", so a null src yields an empty array, and an empty token yields a
	 * non-empty src whole as a single element.
	 */
	public static String[] getToken( String src, String token ) {
        if ( src == null || src.length() < 0 )
            src = "";

        if ( token == null || token.length() < 0 )
            token = "";
        
        StringTokenizer tokenizer = new StringTokenizer(src, token);
        // countTokens is taken before iterating, so the array is sized exactly for the loop that
        // fills it.
        String tokens[] = new String[tokenizer.countTokens()];
     
        int i = 0;
        
        while (tokenizer.hasMoreTokens())
        {
            tokens[i] = tokenizer.nextToken();
        	i++;
        }
        
        return tokens;
    }
	
}
