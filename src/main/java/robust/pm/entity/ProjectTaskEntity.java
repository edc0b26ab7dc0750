/*
 * Mutable holder for one task row with plain getters and setters; nothing ties its fields together
 * or validates them.
 */
package robust.pm.entity;

public class ProjectTaskEntity {
	private String project_id;
	private int task_no;
	private String task_nm;
	private String task_st_dt;
	private String task_ed_dt;
	/**
	 * day_cnt is set independently of task_st_dt and task_ed_dt, so nothing keeps the count in
	 * step with those two Strings.
	 */
	private int day_cnt;
	private int comp_rate;
	/**
	 * before_task_no is a String while task_no is an int, so matching one task to another means
	 * converting, e.g. "3" to 3 with Integer.parseInt.
	 */
	private String before_task_no;
	private String reg_dtm;
	
	public String getProject_id() {
		return project_id;
	}
	public void setProject_id(String projectId) {
		project_id = projectId;
	}
	public int getTask_no() {
		return task_no;
	}
	public void setTask_no(int taskNo) {
		task_no = taskNo;
	}
	public String getTask_nm() {
		return task_nm;
	}
	public void setTask_nm(String taskNm) {
		task_nm = taskNm;
	}
	public String getTask_st_dt() {
		return task_st_dt;
	}
	public void setTask_st_dt(String taskStDt) {
		task_st_dt = taskStDt;
	}
	public String getTask_ed_dt() {
		return task_ed_dt;
	}
	public void setTask_ed_dt(String taskEdDt) {
		task_ed_dt = taskEdDt;
	}
	public int getDay_cnt() {
		return day_cnt;
	}
	public void setDay_cnt(int dayCnt) {
		day_cnt = dayCnt;
	}
	public int getComp_rate() {
		return comp_rate;
	}
	public void setComp_rate(int compRate) {
		comp_rate = compRate;
	}
	public String getBefore_task_no() {
		return before_task_no;
	}
	public void setBefore_task_no(String beforeTaskNo) {
		before_task_no = beforeTaskNo;
	}
	public String getReg_dtm() {
		return reg_dtm;
	}
	public void setReg_dtm(String regDtm) {
		reg_dtm = regDtm;
	}
}
