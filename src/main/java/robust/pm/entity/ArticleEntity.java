/*
 * Mutable bean for one article. qArticleDao fills it column by column and reads it back when
 * writing. qArticle extends it and adds nothing.
 */
package robust.pm.entity;

import java.util.Date;

/**
 * One row of the article table: a notice board article.
 */
public class ArticleEntity {
	private int id;
	private int groupId;
	/**
	 * This is a String, and the list query orders rows by sequence_no descending, so it decides
	 * which articles come first.
	 */
	private String sequenceNumber;
	/**
	 * qArticleDao.insert calls getTime() on this value, so it must be non-null before an insert.
	 */
	private Date postingDate;
	/**
	 * insert ignores this field and always stores 0.
	 */
	private int readCount;
	private String writerName;
	/**
	 * Stored as given. qArticleCheckHelper compares it with equals against the password a user
	 * supplies.
	 */
	private String password;
	private String title;
	private String content;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	public Date getPostingDate() {
		return postingDate;
	}
	public void setPostingDate(Date postingDate) {
		this.postingDate = postingDate;
	}
	public int getReadCount() {
		return readCount;
	}
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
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
}
