/*
 * Command that returns its constructor-supplied view path without reading the request.
 */
package robust.pm.member;

import javax.servlet.http.HttpServletRequest;

public class NullCommand implements Command {
    private String next = null;

    public NullCommand(String next) {
        this.next = next;
    }

    public String execute(HttpServletRequest req) throws CommandException {
        // Proceed to the next view
        return next;
    }
}
