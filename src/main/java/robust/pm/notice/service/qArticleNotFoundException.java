/*
 * Checked exception carrying a message; qUpdateArticleService throws it when zero rows update.
 */
package robust.pm.notice.service;

public class qArticleNotFoundException extends Exception {
	public qArticleNotFoundException(String msg){
		super(msg);
	}
}
