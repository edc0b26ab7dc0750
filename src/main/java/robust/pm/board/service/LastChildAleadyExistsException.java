/*
 * Checked exception with a message and no further fields.
 */
package robust.pm.board.service;

public class LastChildAleadyExistsException extends Exception {
  public LastChildAleadyExistsException (String message) {
    super (message);
  }
}
