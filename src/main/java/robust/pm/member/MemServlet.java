/*
 * Front controller for member pages. init builds a map from lowercase command names to Command
 * objects. service picks an entry by the "cmd" parameter, runs it and forwards to the view path it
 * returns. A missing "cmd" falls back to the "nullcommand" entry, which is an InitCommand just
 * like "init". A CommandException from either the lookup or the execution is stored under the JSP
 * exception attribute, and the request is forwarded to /error.jsp instead.
 */
package robust.pm.member;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MemServlet extends HttpServlet {

    /**
     * Filled once in init and only read afterwards; keys must be lowercase because lookups
     * lowercase the parameter.
     */
    private HashMap<String, Command> commands;
    private String error = "/error.jsp";

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        initCommands();
    }

    public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String next;
        try {
            Command cmd = lookupCommand(req.getParameter("cmd"));
            next = cmd.execute(req);
            // Runs only after a successful execute; forwards to the error page skip it.
            CommandToken.set(req);
        } catch (CommandException e) {
            req.setAttribute("javax.servlet.jsp.jspException", e);
            next = error;
        }
        RequestDispatcher rd = getServletContext().getRequestDispatcher(next);

        rd.forward(req, res);
    }

    private Command lookupCommand(String cmd) throws CommandException {
        System.out.println("!" + cmd + "!");
        if (cmd == null) {
            cmd = "nullcommand";
        }
        // Matching ignores case: cmd=NextPage finds "nextpage".
        if (commands.containsKey(cmd.toLowerCase())) {
            return commands.get(cmd.toLowerCase());
        }
        throw new CommandException("Invalid Command Identifier");
    }

    private void initCommands() { 
        commands = new HashMap<String, Command>(); 
        commands.put("init", new InitCommand(
                "/service/project/member/Member.jsp"));
        commands.put("search", new SearchCommand(
                "/service/project/member/Member.jsp"));
        commands.put("nullcommand", new InitCommand(
                "/service/project/member/Member.jsp"));
        commands.put("nextpage", new NextCommand(
                    "/service/project/task/task.jsp"));
    } 
}
