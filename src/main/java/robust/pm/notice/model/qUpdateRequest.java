package robust.pm.notice.model;

/**
 * Input for changing an article: the id and password of qDeleteRequest, and the new title and
 * content; the password must match the stored one.
 */
public class qUpdateRequest extends qDeleteRequest {
	// 필드
	private String title;
	/**
	 * qArticleDao.update writes only these two fields, matched by the article id.
	 */
	private String content;

	// 메소드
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
