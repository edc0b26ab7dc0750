package robust.pm.android;

/**
 * Sign-in data of one user for the mobile client: id and password.
 */
public class userEntity {
	private String id;
	private String pwd;

	/**
	 * With both capitals in getID, the bean property name is "ID", not "id".
	 */
	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
