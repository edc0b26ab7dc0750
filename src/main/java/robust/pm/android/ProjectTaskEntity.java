/*
 * Holds one row of a project's task schedule as a plain bean: project key and name, task number
 * and name, start and end dates, duration, completion rate, preceding task number and registration
 * time. Each setter stores its argument as given and each getter returns it, so nothing here
 * validates, converts or derives any value.
 */
package robust.pm.android;

/**
 * 프로젝트 관리 : 프로젝트 계획 - 프로젝트 일정 마스터 
 *
 */
public class ProjectTaskEntity {
    /**
     * 프로젝트키
     */
    private int     project_id ;
    
    /**
     * Project name carried next to project_id, with nothing here checking that the two belong
     * together.
     */
    private String project_nm;

    /**
     * 하위일정번호
     */
    private int     task_no ;

    /**
     * 하위일정명
     */
    private String  task_nm ;

    /**
     * 일정시작일자
     */
    private String  task_st_dt ;

    /**
     * 일정종료일자
     */
    private String  task_ed_dt ;

    /**
     * 일정소요일
     */
    private int     day_cnt ;

    /**
     * 완료율(%)
     */
    private int     comp_rate ;
    
    /**
     * 선행하위일정번호
     */
    private int     before_task_no ;

    /**
     * 등록일시
     */
    private String  reg_dtm ;
    
    public String getProject_nm() {
		return project_nm;
	}

	public void setProject_nm(String project_nm) {
		this.project_nm = project_nm;
	}
    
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
        task_no = taskNo;
    }

    public String getTask_nm() {
        return task_nm;
    }

    public void setTask_nm(String taskNm) {
        task_nm = taskNm;
    }

    /**
     * Dates are held as strings exactly as set, so their format is whatever the caller supplies;
     * nothing here parses or compares them.
     */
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

    /**
     * Stored on its own and never computed from the start and end dates here, so keeping the three
     * consistent is up to the caller.
     */
    public int getDay_cnt() {
        return day_cnt;
    }

    public void setDay_cnt(int dayCnt) {
        day_cnt = dayCnt;
    }

    public int getComp_rate() {
        return comp_rate;
    }

    /**
     * No range check is made, so values outside 0 to 100 are stored unchanged.
     */
    public void setComp_rate(int compRate) {
        comp_rate = compRate;
    }

    public int getBefore_task_no() {
        return before_task_no;
    }

    /**
     * A plain int with no check that such a task exists; if it is never set it reads as 0.
     */
    public void setBefore_task_no(int before_task_no) {
        this.before_task_no = before_task_no;
    }

    public String getReg_dtm() {
        return reg_dtm;
    }

    public void setReg_dtm(String regDtm) {
        reg_dtm = regDtm;
    }

}
