package robust.pm.task.entity;

/**
 * Plain holder for a tpart_psn row: one participant of one project.
 */
public class tpart_psnEntity {
	/**
	 * The field is prj_id because tpart_psn names its column prj_id; task_memEntity uses
	 * project_id.
	 */
	private int prj_id;
	private String user_id;

	public int getPrj_id() {
		return prj_id;
	}

	public void setPrj_id(int prj_id) {
		this.prj_id = prj_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
