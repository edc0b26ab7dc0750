/*
 * Models one project member record as a JavaBean, and SearchCommand publishes arrays of it to the
 * view under "memlist". Each field has one getter and one setter that return or store the value
 * directly, with no derived values.
 */
package robust.pm.member;

import java.sql.Date;

/**
 * Holds one project member's profile, mostly as plain strings, with reg_dtm kept as text rather
 * than a date. Setters store whatever they are given, including null, with no checks.
 */
public class ProjectMemEntity {
	/**
	 * The accessors keep the underscore names, so bean introspection exposes properties such as
	 * user_id and last_upd_dtm rather than camelCase names.
	 */
	private String	user_id;
	private String	user_nm;
	private String	user_grp_cd;
	private String	last_sch_cd;
	private String	major_nm;
	private String	foreign_cap_cd;
	private String	org_nm;
	private String	dept_cd;
	private String	post_cd;
	private String	email;
	private String	tel_no;
	private String	hp_no;
	private String	del_yn;
	private String	reg_dtm;
	/**
	 * last_upd_dtm is the only field that is not a String; it is typed as java.sql.Date, which is
	 * what the import serves.
	 */
	private Date	last_upd_dtm;
	private String	user_image;
	private String	prj_history;
	
	
	
	public String getUser_id() {
		return user_id;
	}
	/**
	 * Setter parameters use camelCase while the fields use underscores, so most setters assign
	 * without this; setEmail needs this.email because its parameter shares the field's name.
	 */
	public void setUser_id(String userId) {
		user_id = userId;
	}
	public String getUser_nm() {
		return user_nm;
	}
	public void setUser_nm(String userNm) {
		user_nm = userNm;
	}
	public String getUser_grp_cd() {
		return user_grp_cd;
	}
	public void setUser_grp_cd(String userGrpCd) {
		user_grp_cd = userGrpCd;
	}
	public String getLast_sch_cd() {
		return last_sch_cd;
	}
	public void setLast_sch_cd(String lastSchCd) {
		last_sch_cd = lastSchCd;
	}
	public String getMajor_nm() {
		return major_nm;
	}
	public void setMajor_nm(String majorNm) {
		major_nm = majorNm;
	}
	public String getForeign_cap_cd() {
		return foreign_cap_cd;
	}
	public void setForeign_cap_cd(String foreignCapCd) {
		foreign_cap_cd = foreignCapCd;
	}
	public String getOrg_nm() {
		return org_nm;
	}
	public void setOrg_nm(String orgNm) {
		org_nm = orgNm;
	}
	public String getDept_cd() {
		return dept_cd;
	}
	public void setDept_cd(String deptCd) {
		dept_cd = deptCd;
	}
	public String getPost_cd() {
		return post_cd;
	}
	public void setPost_cd(String postCd) {
		post_cd = postCd;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getTel_no() {
		return tel_no;
	}
	public void setTel_no(String telNo) {
		tel_no = telNo;
	}
	public String getHp_no() {
		return hp_no;
	}
	public void setHp_no(String hpNo) {
		hp_no = hpNo;
	}
	public String getDel_yn() {
		return del_yn;
	}
	public void setDel_yn(String delYn) {
		del_yn = delYn;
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
	public String getUser_image() {
		return user_image;
	}
	public void setUser_image(String userImage) {
		user_image = userImage;
	}
	public String getPrj_history() {
		return prj_history;
	}
	public void setPrj_history(String prjHistory) {
		prj_history = prjHistory;
	}
}
