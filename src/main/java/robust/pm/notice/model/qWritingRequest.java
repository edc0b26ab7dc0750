/*
 * Form bean for a new article that carries only what the user typed. toArticle leaves id, group
 * id, sequence number, posting date and read count at their defaults.
 */
package robust.pm.notice.model;

/**
 * Input for writing an article; toArticle copies it into a new qArticle.
 */
public class qWritingRequest {
	// 필드
	private String writerName;
	private String password;
	private String title;
	private String content;

	// 메소드
	public String getWriterName() {
		return writerName;
	}
	public void setWriterName(String writerName) {
		this.writerName = writerName;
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

	/**
	 * The posting date must be set on the result before it goes to qArticleDao.insert, which
	 * dereferences it. Group id stays 0 and sequence number stays null unless the caller sets
	 * them.
	 */
	public qArticle toArticle() {
		qArticle article = new qArticle();
		article.setWriterName(writerName);
		article.setPassword(password);
		article.setTitle(title);
		article.setContent(content);
		return article;
	}
}
