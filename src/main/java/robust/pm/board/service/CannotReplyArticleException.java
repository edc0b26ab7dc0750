/*
 * Checked exception that only carries a message string.
 */
package robust.pm.board.service;

public class CannotReplyArticleException extends Exception {
  public CannotReplyArticleException (String message) {
    super (message);
  }
}
