/*
 * Records and checks a logged-in user in the servlet HTTP session under the attribute key
 * LOGIN_ID. setUserSession creates a session if needed, sets its idle timeout and stores the id.
 * CheckUserSession reads the id without creating a session, and clearUserSession removes it.
 * setAttributeSession stores any string value in the same way. Each setter reads the value back
 * and returns whether it matches what was written. CheckUserSession and setAttributeSession are
 * instance methods, while the others are static.
 */
package robust.pm.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionUtil {

    /**
     * session 정보가 존재하는지 체킹
     */
    public boolean CheckUserSession(HttpServletRequest req) throws Exception {
        HttpSession session = null;

        // getSession(false) avoids creating a session only to check it, so a request with no
        // session returns false.
        session = req.getSession(false);
        if (session == null) {
            return false;
        }
        String sessionLoginID = (String) session.getAttribute("LOGIN_ID");

        // Besides a missing attribute, the literal text "null" and the empty string both count as
        // not logged in.
        if (sessionLoginID != null && !sessionLoginID.equals("null") && !sessionLoginID.equals("")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * session 정보를 등록
     */
    public static boolean setUserSession(HttpServletRequest req, int sessionTime, String loginId) throws Exception {
        HttpSession session = null;

        session = req.getSession(true);
        // The timeout is in seconds and is also reset on an existing session; under the servlet
        // API, a negative value means the session never times out.
        session.setMaxInactiveInterval(sessionTime);
        session.setAttribute("LOGIN_ID", loginId);
        String session_loginId = (String) session.getAttribute("LOGIN_ID");
        // Returns true only when the read-back value equals loginId. Under the servlet API, a null
        // loginId removes the attribute, so the result is false.
        if (session_loginId != null) {
            if (session_loginId.equals(loginId)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * session 에 value를 등록
     */
    public boolean setAttributeSession(HttpServletRequest req, int sessionTime, String sessionID, String sessionValue) throws Exception {
        HttpSession session = null;

        session = req.getSession(true);
        session.setMaxInactiveInterval(sessionTime);
        session.setAttribute(sessionID, sessionValue);
        String checkValue = (String) session.getAttribute(sessionID);

        if (checkValue != null) {
            if (checkValue.equals(sessionValue)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * session clear
     */
    public static boolean clearUserSession(HttpServletRequest req) throws Exception {
        HttpSession session = null;

        // With no session there is nothing to clear, so the method reports success without
        // creating one.
        session = req.getSession(false);
        if (session == null) {
            return true;
        }
        // Only LOGIN_ID is removed; the session and its other attributes remain.
        session.removeAttribute("LOGIN_ID");
        String session_loginId = (String) session.getAttribute("LOGIN_ID");
        if (session_loginId != null) {
            return false;
        } else {
            return true;
        }

    }

}
