/*
 * Checked exception carrying a message string, handed unchanged to Exception.
 */
package robust.pm.notice.service;

public class qLastChildAleadyExistsException extends Exception {
	public qLastChildAleadyExistsException(String message) {
		super(message);
	}
}
