/*
 * Holds one user record as public string fields, filled and read directly by callers with no
 * accessors or checks. The constructor calls clear(), so a new entity and a reset entity both
 * start with every field null.
 */
package robust.pm.user;

public class UserEntity {

	public String m_sUserId;        //사용자 ID
	public String m_sUserNm;        //사용자명
	public String m_sPassWord;      //PASSWORD
	public String m_sUserGrpCd;     //사용자 그룹 CODE
	public String m_sLastSchCd;     //최종학력 CODE
	public String m_sMajorNm;       //전공
	public String m_sForeignCapCd;  //외국어능력 CODE
	public String m_sOrgNm;         //소속기관명
	public String m_sDeptCd;        //부서 CODE
	public String m_sPostCd;        //직위 CODE
	public String m_sEmail;         //E-MAIL
	public String m_sTelNo;         //전화번호
	public String m_sHpNo;          //핸드폰번호
	public String m_sDelYn;         //삭제여부
	public String m_sRegDtm;        //등록일시
	public String m_sLastUpdDtm;    //최종수정일시
	public String m_sDeptNm;        //부서명
	public String m_sPostNm;        //직위명
	public String m_sUserGrpNm;	    //사용자그룹명
	
	
	public String m_sGubun;			//구분자(sysAdmin=system 관리자 모드접속)
	public String m_sSearchText;	//검색어
	
	public UserEntity() {
		this.clear();
	}
	
	/**
	 * Sets every field back to null, including the last two fields. A field added to the class
	 * must also be nulled here, or clear() will leave its old value in place.
	 */
	public void clear() {
		this.m_sUserId       = null;
		this.m_sUserNm       = null;
		this.m_sPassWord     = null;
		this.m_sUserGrpCd    = null;
		this.m_sLastSchCd    = null;
		this.m_sMajorNm      = null;
		this.m_sForeignCapCd = null;
		this.m_sOrgNm        = null;
		this.m_sDeptCd       = null;
		this.m_sPostCd       = null;
		this.m_sEmail        = null;
		this.m_sTelNo        = null;
		this.m_sHpNo         = null;
		this.m_sDelYn        = null;
		this.m_sRegDtm       = null;
		this.m_sLastUpdDtm   = null;
		this.m_sDeptNm       = null;
		this.m_sPostNm       = null;
		this.m_sUserGrpNm    = null;
		this.m_sGubun        = null;
		this.m_sSearchText   = null;

	}

}
