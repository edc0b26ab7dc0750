/*
 * Checked exception with a message; qUpdateArticleService rolls back before rethrowing it.
 */
package robust.pm.notice.service;

public class qInvalidPasswordException extends Exception{
	public qInvalidPasswordException(String message) {
		super(message);
	}
}
