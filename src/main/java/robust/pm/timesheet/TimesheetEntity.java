/*
 * Carries one timesheet row between callers and TimesheetDAO as a mutable bean. Several accessor
 * names differ from their fields: getTs_execute reads execute, getTs_reguser reads reg_user_id,
 * getTs_regdtm reads reg_dtm, and getTs_lastupd reads last_upd.
 */
package robust.pm.timesheet;

public class TimesheetEntity {
	private String ts_content;
	private int ts_day;
	private int ts_id;
	private int ts_month;
	private int ts_num;
	private String ts_title;
	private String ts_type;
	private int ts_year;
	/**
	 * Not a table column: the insert, update and delete methods of TimesheetDAO store their
	 * affected-row count here, for example 1 after a successful single-row insert.
	 */
	private int execute;
	private String reg_user_id;
	/**
	 * reg_dtm is sent only by insertDB and last_upd only by updateDB; neither is filled when rows
	 * are read back.
	 */
	private String reg_dtm;
	private String last_upd;
	
	public String getTs_content() {
		return ts_content;
	}
	public void setTs_content(String tsContent) {
		ts_content = tsContent;
	}
	public int getTs_day() {
		return ts_day;
	}
	public void setTs_day(int tsDay) {
		ts_day = tsDay;
	}
	public int getTs_id() {
		return ts_id;
	}
	public void setTs_id(int tsId) {
		ts_id = tsId;
	}
	public int getTs_month() {
		return ts_month;
	}
	public void setTs_month(int tsMonth) {
		ts_month = tsMonth;
	}
	public int getTs_num() {
		return ts_num;
	}
	public void setTs_num(int tsNum) {
		ts_num = tsNum;
	}
	public String getTs_title() {
		return ts_title;
	}
	public void setTs_title(String tsTitle) {
		ts_title = tsTitle;
	}
	public String getTs_type() {
		return ts_type;
	}
	public void setTs_type(String tsType) {
		ts_type = tsType;
	}
	public int getTs_year() {
		return ts_year;
	}
	public void setTs_year(int tsYear) {
		ts_year = tsYear;
	}
	public int getTs_execute() {
		return execute;
	}
	public void setTs_execute(int tsExecute) {
		execute = tsExecute;
	}
	public String getTs_reguser() {
		return reg_user_id;
	}
	public void setTs_reguser(String tsReg) {
		reg_user_id = tsReg;
	}
	public String getTs_regdtm() {
		return reg_dtm;
	}
	public void setTs_regdtm(String tsRegdtm) {
		reg_dtm = tsRegdtm;
	}
	public String getTs_lastupd() {
		return last_upd;
	}
	public void setTs_lastupd(String tsLastupd) {
		last_upd = tsLastupd;
	}
	public TimesheetEntity(){
	}

}
