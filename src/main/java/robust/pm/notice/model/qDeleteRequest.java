/*
 * Holds the article id and password for a delete request; the accessors are named getArticleId and
 * setArticleId even though the field is qarticleId.
 */
package robust.pm.notice.model;

public class qDeleteRequest {
	// 필드
	private int qarticleId;		//qarticleId
	private String password;	//password

	// 메소드
	public int getArticleId() {
		return qarticleId;
	}
	public void setArticleId(int qarticleId) {
		this.qarticleId = qarticleId;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
