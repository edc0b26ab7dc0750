/*
 * Carries one tproject row between ProjectInfoDAO and its callers as plain fields with getters and
 * setters and no checks. Dates and codes are kept as strings and passed through unchanged. The
 * exception is last_upd_dtm, a Date read from the database and never written back by the DAO.
 */
package robust.pm.project;

import java.util.Date;

public class ProjectInfoEntity {
	
	/**
	 * getDB and getDBList set this from the row, and updateDB uses it as the WHERE key; insertDB
	 * ignores it.
	 */
	private int prj_id;	
	private String	prj_nm;	
	private String	prj_st_dt;	
	private String	prj_ed_dt;	
	private String	prj_tp_cd;	
	private String	pm_user_id;	
	/**
	 * This is bound with setInt, so an unset value is written as 0 rather than NULL.
	 */
	private int	comp_rate;	
	private int	mm_cnt;	
	/**
	 * Unlike mm_cnt this is a string, so it is bound with setString and may be null.
	 */
	private String	psn_cnt;	
	private String	ord_org_nm;	
	private String	prog_stat_cd;	
	private String	reg_user_id;	
	private String	reg_dtm;	
	private Date	last_upd_dtm;

	public int getPrj_id() {
		return prj_id;
	}
	public void setPrj_id(int prjId) {
		prj_id = prjId;
	}
	public String getPrj_nm() {
		return prj_nm;
	}
	public void setPrj_nm(String prjNm) {
		prj_nm = prjNm;
	}
	public String getPrj_st_dt() {
		return prj_st_dt;
	}
	public void setPrj_st_dt(String prjStDt) {
		prj_st_dt = prjStDt;
	}
	public String getPrj_ed_dt() {
		return prj_ed_dt;
	}
	public void setPrj_ed_dt(String prjEdDt) {
		prj_ed_dt = prjEdDt;
	}
	public String getPrj_tp_cd() {
		return prj_tp_cd;
	}
	public void setPrj_tp_cd(String prjTpCd) {
		prj_tp_cd = prjTpCd;
	}
	public String getPm_user_id() {
		return pm_user_id;
	}
	public void setPm_user_id(String pmUserId) {
		pm_user_id = pmUserId;
	}
	public int getComp_rate() {
		return comp_rate;
	}
	public void setComp_rate(int compRate) {
		comp_rate = compRate;
	}
	public int getMm_cnt() {
		return mm_cnt;
	}
	public void setMm_cnt(int mmCnt) {
		mm_cnt = mmCnt;
	}
	public String getPsn_cnt() {
		return psn_cnt;
	}
	public void setPsn_cnt(String psnCnt) {
		psn_cnt = psnCnt;
	}
	public String getOrd_org_nm() {
		return ord_org_nm;
	}
	public void setOrd_org_nm(String ordOrgNm) {
		ord_org_nm = ordOrgNm;
	}
	public String getProg_stat_cd() {
		return prog_stat_cd;
	}
	public void setProg_stat_cd(String progStatCd) {
		prog_stat_cd = progStatCd;
	}
	public String getReg_user_id() {
		return reg_user_id;
	}
	public void setReg_user_id(String regUserId) {
		reg_user_id = regUserId;
	}
	public String getReg_dtm() {
		return reg_dtm;
	}
	public void setReg_dtm(String regDtm) {
		reg_dtm = regDtm;
	}
	public Date getLast_upd_dtm() {
		return last_upd_dtm;
	}
	public void setLast_upd_dtm(Date lastUpdDtm) {
		last_upd_dtm = lastUpdDtm;
	}
}
