/*
 * Checked exception that wraps an underlying cause, adding nothing else.
 */
package robust.pm.board.service;

public class IdGenerationFailedException extends Exception {
  public IdGenerationFailedException(Throwable cause) {
    super(cause);
  }
}
