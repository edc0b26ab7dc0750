package robust.pm.util;

import javax.servlet.http.Cookie;

public class CookieUtil {

    /**
     * 쿠키 배열에서 이름에 해당하는 값을 찾는다. 없으면 null.
     */
    public static String getValue(Cookie[] cookies, String name) {
        if (cookies == null) return null;
        for (int i = 0; i < cookies.length; i++) {
            // Names must match exactly, case included. When several cookies share a name, the
            // first one wins.
            if (cookies[i].getName().equals(name)) return cookies[i].getValue();
        }
        return null;
    }
}
