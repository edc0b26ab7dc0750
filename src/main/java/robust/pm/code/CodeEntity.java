/*
 * Holds one code row and also serves as the parameter object for CodeDAO queries and writes.
 */
package robust.pm.code;

public class CodeEntity {
	public String m_sGenGrpCd;
	public String m_sGrpShortName;
	public String m_sGrpLongName;
	public String m_sValCd;
	public String m_sCdShortName;
	public String m_sCdLongName;
	public int m_iDispSeq;	
	
	public String m_sDelYn;
	public String m_sRegId;
	public String m_sLastUpdId;
	
	public CodeEntity() {
		clear();
	}
	
	public void clear() {
		m_sGenGrpCd = null;
		m_sGrpShortName = null;
		m_sGrpLongName = null;
		m_sValCd = null;
		m_sCdShortName = null;
		m_sCdLongName = null;
		// An int cannot be null, so Integer.MIN_VALUE stands for an unset display order.
		m_iDispSeq = Integer.MIN_VALUE;
		m_sRegId = null;
		m_sLastUpdId = null;
	}
}
