package robust.pm.task.entity;

/**
 * Plain holder for a ttask_mem row: one user assigned to one task of a project.
 */
public class task_memEntity {
	/**
	 * Field names follow the ttask_mem column spelling, so the bean properties are part_no,
	 * user_id, project_id and task_no.
	 */
	private int part_no;
	private String user_id;
	private int project_id;
	private int task_no;

	public int getPart_no() {
		return part_no;
	}

	public void setPart_no(int part_no) {
		this.part_no = part_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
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

	public void setTask_no(int task_no) {
		this.task_no = task_no;
	}
}
