/*
 * Holds one task row as a mutable bean. project_id and task_no identify the row, and task_nm, the
 * two date strings, day_cnt, comp_rate, before_task_no, reg_dtm and project_nm carry its values.
 * The accessors only read and write fields, with no validation.
 */
package robust.pm.task.entity;

public class ProjectTaskEntity {
	private int project_id;
	private int task_no;
	private String task_nm;
	private String task_st_dt;
	private String task_ed_dt;
	private int day_cnt;
	private int comp_rate;
	/**
	 * This is an int, so an entity whose setter was never called reports 0 here.
	 */
	private int before_task_no;
	private String reg_dtm;
	
	public String getProject_nm() {
		return project_nm;
	}

	public void setProject_nm(String project_nm) {
		this.project_nm = project_nm;
	}
	/**
	 * This field is declared below its accessors; in Java a field's position in the class does not
	 * change how those accessors work.
	 */
	private String project_nm;
	
	public int getProject_id() {
		return project_id;
	}

	public void setProject_id(int project_id) {
		this.project_id = project_id;
	}

	public int getTask_no() {
		return task_no;
	}

	public void setTask_no(int taskNo) {
		this.task_no = taskNo;
	}

	public String getTask_nm() {
		return task_nm;
	}

	public void setTask_nm(String taskNm) {
		this.task_nm = taskNm;
	}

	public String getTask_st_dt() {
		return task_st_dt;
	}

	public void setTask_st_dt(String taskStDt) {
		this.task_st_dt = taskStDt;
	}

	public String getTask_ed_dt() {
		return task_ed_dt;
	}

	public void setTask_ed_dt(String taskEdDt) {
		this.task_ed_dt = taskEdDt;
	}

	public int getDay_cnt() {
		return day_cnt;
	}

	public void setDay_cnt(int dayCnt) {
		this.day_cnt = dayCnt;
	}

	public int getComp_rate() {
		return comp_rate;
	}

	public void setComp_rate(int compRate) {
		this.comp_rate = compRate;
	}

	public int getBefore_task_no() {
		return before_task_no;
	}

	public void setBefore_task_no(int before_task_no) {
		this.before_task_no = before_task_no;
	}

	public String getReg_dtm() {
		return reg_dtm;
	}

	public void setReg_dtm(String regDtm) {
		this.reg_dtm = regDtm;
	}

	public ProjectTaskEntity(){
	}
}
