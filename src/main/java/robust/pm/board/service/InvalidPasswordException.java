/*
 * Checked exception holding just a message, no extra state.
 */
package robust.pm.board.service;

public class InvalidPasswordException extends Exception {
  public InvalidPasswordException (String message) {
    super (message);
  }
}
