/*
 * Checked exception carrying only a message string, passed unchanged to Exception.
 */
package robust.pm.notice.service;

public class qCannotReplyArticleException extends Exception {
	public qCannotReplyArticleException(String message) {
		super(message);
	}
}
