package robust.pm.member;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * Leaves a fresh token in the session and the request after each command, so a page can tell a
 * new submission from a repeated one.
 */
public class CommandToken {
    public static final String TOKEN = "token";

    public static void set(HttpServletRequest req) {
        // Each call draws a new random UUID, so a token issued earlier no longer matches the one
        // in the session.
        String token = UUID.randomUUID().toString();
        req.getSession().setAttribute(TOKEN, token);
        req.setAttribute(TOKEN, token);
    }
}
