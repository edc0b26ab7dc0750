/*
 * Contract for handlers that act on a request and return a view path.
 */
package robust.pm.member;

import javax.servlet.http.HttpServletRequest;

public interface Command {
    public String execute(HttpServletRequest req) throws CommandException; 
}
