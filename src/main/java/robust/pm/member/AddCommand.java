/*
 * Command that ignores the request and returns the view path it was given when constructed.
 */
package robust.pm.member;

import javax.servlet.http.HttpServletRequest;

public class AddCommand implements Command {
    private String next = null;

    public AddCommand(String next) {
        this.next = next;
    }

    public String execute(HttpServletRequest req) throws CommandException { 
        // Proceed to the next view
        return next;
    }
}
