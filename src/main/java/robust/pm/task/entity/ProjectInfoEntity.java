/*
 * Holds one project's values as a mutable bean with a no-argument constructor and one getter and
 * setter per field, with no checks or conversions. Field names use underscore names such as prj_id
 * and prj_nm, while most setter parameters use camel case. Most values are Strings; prj_id,
 * comp_rate and mm_cnt are ints, and last_upd_dtm is a java.util.Date.
 */
package robust.pm.task.entity;

import java.util.Date;

public class ProjectInfoEntity {
	private int prj_id;
	private String prj_nm;
	/**
	 * These values are kept as plain Strings, so whatever format the caller supplies is stored
	 * unchanged.
	 */
	private String prj_st_dt;
	private String prj_ed_dt;
	private String prj_tp_cd;
	private String pm_user_id;
	/**
	 * No range is enforced on these ints; one whose setter was never called reads as 0.
	 */
	private int comp_rate;
	private int mm_cnt;
	/**
	 * psn_cnt is a String, unlike the int mm_cnt, so it is not limited to numeric values.
	 */
	private String psn_cnt;
	private String ord_org_nm;
	private String prog_stat_cd;
	private String reg_user_id;
	private String reg_dtm;
	/**
	 * The setter stores the caller's Date object itself, so later changes to that object show
	 * through this entity.
	 */
	private Date last_upd_dtm;
	
	public int getPrj_id() {
		return prj_id;
	}

	public void setPrj_id(int prj_id) {
		this.prj_id = prj_id;
	}

	public String getPrj_nm() {
		return prj_nm;
	}

	public void setPrj_nm(String prjNm) {
		this.prj_nm = prjNm;
	}

	public String getPrj_st_dt() {
		return prj_st_dt;
	}

	public void setPrj_st_dt(String prjStDt) {
		this.prj_st_dt = prjStDt;
	}

	public String getPrj_ed_dt() {
		return prj_ed_dt;
	}

	public void setPrj_ed_dt(String prjEdDt) {
		this.prj_ed_dt = prjEdDt;
	}

	public String getPrj_tp_cd() {
		return prj_tp_cd;
	}

	public void setPrj_tp_cd(String prjTpCd) {
		this.prj_tp_cd = prjTpCd;
	}

	public String getPm_user_id() {
		return pm_user_id;
	}

	public void setPm_user_id(String pmUserId) {
		this.pm_user_id = pmUserId;
	}

	public int getComp_rate() {
		return comp_rate;
	}

	public void setComp_rate(int compRate) {
		this.comp_rate = compRate;
	}

	public int getMm_cnt() {
		return mm_cnt;
	}

	public void setMm_cnt(int mmCnt) {
		this.mm_cnt = mmCnt;
	}

	public String getPsn_cnt() {
		return psn_cnt;
	}

	public void setPsn_cnt(String psnCnt) {
		this.psn_cnt = psnCnt;
	}

	public String getOrd_org_nm() {
		return ord_org_nm;
	}

	public void setOrd_org_nm(String ordOrgNm) {
		this.ord_org_nm = ordOrgNm;
	}

	public String getProg_stat_cd() {
		return prog_stat_cd;
	}

	public void setProg_stat_cd(String progStatCd) {
		this.prog_stat_cd = progStatCd;
	}

	public String getReg_user_id() {
		return reg_user_id;
	}

	public void setReg_user_id(String regUserId) {
		this.reg_user_id = regUserId;
	}

	public String getReg_dtm() {
		return reg_dtm;
	}

	public void setReg_dtm(String regDtm) {
		this.reg_dtm = regDtm;
	}

	public Date getLast_upd_dtm() {
		return last_upd_dtm;
	}

	public void setLast_upd_dtm(Date lastUpdDtm) {
		this.last_upd_dtm = lastUpdDtm;
	}

	public ProjectInfoEntity(){
	}


}
