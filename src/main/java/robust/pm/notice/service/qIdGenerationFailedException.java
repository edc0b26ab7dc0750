/*
 * Checked exception wrapping an underlying cause; qWriteArticleService.write declares it.
 */
package robust.pm.notice.service;

public class qIdGenerationFailedException extends Exception {
	public qIdGenerationFailedException(Throwable cause) {
		super(cause);
	}
}
