/*
 * Mutable holder for one timesheet entry whose date is split into separate int year, month and day
 * fields, each with a plain getter and setter.
 */
package robust.pm.entity;

public class TimesheetEntity {
	
	private String ts_content;
	/**
	 * Nothing checks that ts_year, ts_month and ts_day form a real date; an unset field stays 0,
	 * so a fresh object reads as year 0, month 0, day 0.
	 */
	private int ts_day;
	private int ts_id;
	private int ts_month;
	private int ts_num;
	private String ts_title;
	private String ts_type;
	private int ts_year;
	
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
	

}
