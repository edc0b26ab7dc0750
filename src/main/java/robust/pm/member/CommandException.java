/*
 * Checked exception thrown by a Command; its message gives the failure reason.
 */
package robust.pm.member;

public class CommandException extends Exception {
    public CommandException() {
        super();
    }

    public CommandException(String s) {
        super(s);
    }
}
