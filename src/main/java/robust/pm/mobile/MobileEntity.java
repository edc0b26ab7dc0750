/*
 * Carries one row of the MobileDAO project–task listing: project name, task name, and task start
 * and end dates, all kept as strings read straight from the result set.
 */
package robust.pm.mobile;

public class MobileEntity {
	private String p_name;
	private String t_name;	
	private String t_st;	
	private String t_ed;	

	public String getP_name() {
		return p_name;
	}
	public void setP_name(String pname) {
		this.p_name = pname;
	}

	public String getT_name() {
		return t_name;
	}
	public void setT_name(String tname) {
		this.t_name = tname;
	}

	public String getT_st() {
		return t_st;
	}
	public void setT_st(String tst) {
		this.t_st = tst;
	}
	
	public String getT_ed() {
		return t_ed;
	}
	public void setT_ed(String ted) {
		this.t_ed = ted;
	}
	
}
