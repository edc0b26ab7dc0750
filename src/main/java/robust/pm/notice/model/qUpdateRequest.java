package robust.pm.notice.model;

/**
 * Input for changing an article; the password must match the stored one.
 */
public class qUpdateRequest {
	// 필드
	private int qarticleId;
	private String password;
	private String title;
	private String content;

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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
