/*
 * Checked exception with a message and no behavior of its own.
 */
package robust.pm.board.service;

public class ArticleNotFoundException extends Exception {
  public ArticleNotFoundException(String msg) { super(msg); }
}
