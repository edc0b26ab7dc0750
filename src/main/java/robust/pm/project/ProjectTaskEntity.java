/*
 * Carries one task of a project as a mutable bean: each field has a plain getter and setter that
 * store and return it unchanged, with no checks.
 */
package robust.pm.project;

public class ProjectTaskEntity {

	private String project_id;
	private int task_no;
	private String task_nm;
	/**
	 * Start and end dates are kept as strings, and nothing here parses or orders them.
	 */
	private String task_st_dt;
	private String task_ed_dt;
	/**
	 * Int fields read 0 until set, as Java defaults them.
	 */
	private int day_cnt;
	private int comp_rate;
	/**
	 * Held as a String while task_no is an int, so matching the two needs a conversion.
	 */
	private String before_task_no;
	private String reg_dtm;
	public String getProject_id() {
		return project_id;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public int getTask_no() {
		return task_no;
	}
	public void setTask_no(int task_no) {
		this.task_no = task_no;
	}
	public String getTask_nm() {
		return task_nm;
	}
	public void setTask_nm(String task_nm) {
		this.task_nm = task_nm;
	}
	public String getTask_st_dt() {
		return task_st_dt;
	}
	public void setTask_st_dt(String task_st_dt) {
		this.task_st_dt = task_st_dt;
	}
	public String getTask_ed_dt() {
		return task_ed_dt;
	}
	public void setTask_ed_dt(String task_ed_dt) {
		this.task_ed_dt = task_ed_dt;
	}
	public int getDay_cnt() {
		return day_cnt;
	}
	public void setDay_cnt(int day_cnt) {
		this.day_cnt = day_cnt;
	}
	public int getComp_rate() {
		return comp_rate;
	}
	public void setComp_rate(int comp_rate) {
		this.comp_rate = comp_rate;
	}
	public String getBefore_task_no() {
		return before_task_no;
	}
	public void setBefore_task_no(String before_task_no) {
		this.before_task_no = before_task_no;
	}
	public String getReg_dtm() {
		return reg_dtm;
	}
	public void setReg_dtm(String reg_dtm) {
		this.reg_dtm = reg_dtm;
	}

}
