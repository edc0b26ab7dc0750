/*
 * Mutable data holder for one project row. Each private field has a plain getter and setter that
 * store and return the value with no checks or conversion.
 */
package robust.pm.entity;

import java.util.Date;

public class ProjectInfoEntity {
	private String prj_id;
	private String prj_nm;
	/**
	 * The prj_st_dt, prj_ed_dt and reg_dtm values are kept as raw Strings, so their format comes
	 * from the caller; only last_upd_dtm below is a typed Date.
	 */
	private String prj_st_dt;
	private String prj_ed_dt;
	private String prj_tp_cd;
	private String pm_user_id;
	/**
	 * The int fields default to 0 when never set, and the String fields default to null; no setter
	 * limits their range.
	 */
	private int comp_rate;
	private int mm_cnt;
	private String psn_cnt;
	private String ord_org_nm;
	private String prog_stat_cd;
	private String reg_user_id;
	private String reg_dtm;
	private Date last_upd_dtm;
	
	public String getPrj_id() {
		return prj_id;
	}
	public void setPrj_id(String prjId) {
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
	/**
	 * The Date reference is stored and returned as is, not copied, so changing that Date object
	 * later also changes what getLast_upd_dtm returns.
	 */
	public void setLast_upd_dtm(Date lastUpdDtm) {
		last_upd_dtm = lastUpdDtm;
	}

}
