/*
 * Logs users in and out and tells whether a request belongs to a logged-in user. The user's fields
 * are kept either in the HTTP session or in cookies, chosen once at class load from the
 * AUTH_METHOD property. login fetches the user through LegacyUserInfoImpl, copies the fields
 * AuthEntity names into a new AuthEntity and hands it to setSession or setCookie. isLogin reads
 * the fields back through getSession or getCookie. On the cookie path an HMAC over all field
 * cookies is checked on every read.
 */
package robust.pm.auth;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import robust.pm.property.CSProperty;
import robust.pm.util.CookieUtil;
import robust.pm.util.CryptoUtil;

/**
 * <p>Title: 사용자 인증 매니져</p>
 * <p>Description: 로그인 & 로그아웃을 처리.</p>
 */


public class AuthManager {
    
    public static final String SYSTEM_PROPERTY = "base";
    /**
     * 인증방식을 말한다.
     * <LI>IS_SESSION : 세션기능을 이용해 인증기능을 한다.</LI>
     * <LI>IS_COOKIE : 쿠키기능을 이용해 인증기능을 한다.</LI>
     */
    public static final int IS_SESSION = 1;
    public static final int IS_COOKIE = 2;

    /** Cookie holding the signature of the other auth cookies, and the key made at start that signs them. */
    private static final String SIGN_COOKIE = "AUTH_SIGN";
    /**
     * Filled with random bytes in the static block and held only in memory, so cookies signed
     * before a restart fail verification in getCookie and read as logged out.
     */
    private static final byte[] SIGN_KEY = new byte[32];

    /**
     * AuthManager 설정정보관리. 
     * @property
     * @ev 설정정보는 시스템 property 정보를 이용해 만들어진다.
     */    
    private static class AuthInfo {
        /**
         * 서비스(로긴) 도메인
         * @property
         * @ev SERVICE_DOMAIN
         */
        public static String authDomainName; 
        /**
         * 기본적 인증방식은 Session
         * @property
         * @dv 1(Session)
         * @ev AUTH_METHOD
         */
        public static int authMethod = AuthManager.IS_SESSION;
        /**
         * 세션길이
         * @property
         * @ev AUTH_DURATION
         */
        public static int authDuration = 50400;
        public static String authMethodName = "SESSION"; 
    }

    static {
        new SecureRandom().nextBytes(SIGN_KEY);
        AuthInfo.authDomainName = CSProperty.getInstance().getValue("SERVICE_DOMAIN");
        // Overwrites the 50400 initializer; with the -1 fallback, a value of zero or less leaves
        // the container's session timeout and gives cookies no Max-Age.
        AuthInfo.authDuration = CSProperty.getInstance().getIntValue("AUTH_DURATION", -1);
        AuthInfo.authMethodName = CSProperty.getInstance().getValue("AUTH_METHOD");

        // Only the exact texts SESSION and COOKIE count; anything else, including a missing value,
        // means session, so authMethod is always 1 or 2.
        if ("SESSION".equals(AuthInfo.authMethodName)) AuthInfo.authMethod = AuthManager.IS_SESSION;
        else if ("COOKIE".equals(AuthInfo.authMethodName)) AuthInfo.authMethod = AuthManager.IS_COOKIE;
        else AuthInfo.authMethod = AuthManager.IS_SESSION;
    }
    
    private AuthManager() { }

    /**
     * 로그인
     * @param req - HttpServletRequest, AuthEntity를 이용해 JSP관련 인증정보를 추출.
     * @param res - HttpServletResponse, AuthEntity를 이용해 JSP관련 인증정보를 저장.
     * @param loginId - 로그인ID
     * @param password - 비밀번호
     * @return boolean
     * @see AuthEntity
     */
    public static boolean login(
                 HttpServletRequest req,
                 HttpServletResponse res,
                 String loginId,
                 String password) {
        if (loginId == null) return false;

        HashMap userInfo = null;
        // Any exception from the lookup, checked or not, is printed and treated as a failed login.
        try {
          LegacyUserInfoImpl legacyUserInfo = new LegacyUserInfoImpl();
          userInfo  = legacyUserInfo.getUserInfo(loginId,password,true);
        }
        catch (Exception ex) {
            System.err.println("로그인 실패 :" + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
        // The lookup returns null when no user matches, the password differs or the query fails.
        if (userInfo == null) return false;
        
        String[][] sUserInfos = null;
        String[] sInfo = null;
        AuthEntity authEntity = new AuthEntity();
        sUserInfos = authEntity.getUserInfos();
        // Each field AuthEntity declares is taken from the map by its name, and a missing one
        // becomes an empty string. The while loop strips every leading DELIMITER, so DELIMITER
        // twice followed by abc ends up as abc.
        for(int i=0;i<sUserInfos.length;i++) {
            sInfo = sUserInfos[i];
            sInfo[AuthEntity.VALUE] = (String)userInfo.get(sInfo[AuthEntity.NAME]);
            if (sInfo[AuthEntity.VALUE] == null) sInfo[AuthEntity.VALUE] = "";
            while (sInfo[AuthEntity.VALUE].indexOf(AuthEntity.DELIMITER) == 0) { sInfo[AuthEntity.VALUE] = sInfo[AuthEntity.VALUE].substring(AuthEntity.DELIMITER.length());}
        }
        
        // setSession stores every field as fetched, while setCookie blanks a PASSWORD field first.
        switch (AuthInfo.authMethod) {
            case IS_SESSION :
                setSession(req, res, authEntity);
                return true;
            case IS_COOKIE :
                setCookie(req, res, authEntity);
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 로그아웃
     * @param req - HttpServletRequest, AuthEntity를 이용해 JSP관련 인증정보를 삭제.
     * @param res - HttpServletResponse, AuthEntity를 이용해 JSP관련 인증정보를 삭제.
     * @param loginId - 로그인ID
     * @return boolean
     * @exception Exception
     * @see AuthEntity
     */
    public static boolean logOut(
                HttpServletRequest req,
                HttpServletResponse res,
                String loginId) throws Exception {

        // A fresh AuthEntity holds only AuthEntity's initial values, so writing it through the
        // login store replaces the logged-in values. The session path swaps in a new session, and
        // the cookie path rewrites each field cookie and its signature.
        AuthEntity authEntity = new AuthEntity();

        switch (AuthInfo.authMethod) {
            case IS_SESSION :
                setSession(req, res, authEntity);
                return true;
            case IS_COOKIE :
                setCookie(req, res, authEntity);
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 로그인여부를 판단한다.
     * @param req - HttpServletRequest, Cookie or Session에서 인증정보를 추출
     * @return AuthEntity 인증정보
     * @see AuthEntity
     */
    public static AuthEntity isLogin(HttpServletRequest req) {
        AuthEntity authEntity = null;

        // A user who is not logged in gets an unfilled AuthEntity, not null, so callers must check
        // its values.
        switch (AuthInfo.authMethod) {
            case IS_SESSION :
                authEntity = getSession(req);
                break;
            case IS_COOKIE :
                authEntity = getCookie(req);
                break;
            default:
                break;
        }
        
        return authEntity;
    }

    
    private static void setSession(
                HttpServletRequest req,
                HttpServletResponse res,
                AuthEntity authEntity) {
        String[][] sUserInfos = null;
        String[] sInfo = null;
        HttpSession ssn = req.getSession(false);
        // Invalidating the old session before getSession() makes a new one keeps the logged-in
        // state under a new session id, with nothing from the earlier session carried over.
        if (ssn != null) ssn.invalidate();
        ssn = req.getSession();
        sUserInfos = authEntity.getUserInfos();
        for(int i=0;i<sUserInfos.length;i++) {
            sInfo = sUserInfos[i];
            ssn.setAttribute(sInfo[AuthEntity.NAME], sInfo[AuthEntity.VALUE]);
        }
        // For example, 50400 seconds ends the session after 14 idle hours.
        if (AuthInfo.authDuration > 0) ssn.setMaxInactiveInterval(AuthInfo.authDuration);
    }
    
    private static void setCookie(
                HttpServletRequest req,
                HttpServletResponse res,
                AuthEntity authEntity) {
        String[][] sUserInfos = null;
        String[] sInfo = null;
        sUserInfos = authEntity.getUserInfos();
        for(int i=0;i<sUserInfos.length;i++) {
            sInfo = sUserInfos[i];
            // Blanked in the array before both its cookie and the signature are made, so the
            // client never gets the password and the signature covers the empty value.
            if ("PASSWORD".equals(sInfo[AuthEntity.NAME])) sInfo[AuthEntity.VALUE] = "";
            addCookie(req, res, sInfo[AuthEntity.NAME], sInfo[AuthEntity.VALUE]);
        }
        // Written last, over the same array just sent, so getCookie can recompute it from the
        // cookies it receives.
        addCookie(req, res, SIGN_COOKIE, sign(sUserInfos));
    }

    private static void addCookie(HttpServletRequest req, HttpServletResponse res, String name, String value) {
        Cookie c = new Cookie(name, value);
        if (AuthInfo.authDuration > 0) c.setMaxAge(AuthInfo.authDuration);
        // Path / sends the cookies to every page of the host; the Secure flag follows the
        // request's scheme.
        c.setPath("/");
        c.setSecure(req.isSecure());
        res.addCookie(c);
    }

    /** HMAC-SHA256 of every name and value, so that cookies a client made or changed are refused. */
    private static String sign(String[][] sUserInfos) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
            // NAME=VALUE plus a newline is fed in array order, so the reader must use the same
            // order; for example USER_ID=a then USER_NM=b feeds USER_ID=a\nUSER_NM=b\n.
            for (int i = 0; i < sUserInfos.length; i++) {
                mac.update((sUserInfos[i][AuthEntity.NAME] + "=" + sUserInfos[i][AuthEntity.VALUE] + "\n").getBytes("UTF-8"));
            }
            return CryptoUtil.bytesToHexs(mac.doFinal());
        } catch (Exception e) {
            // The unchecked wrapper propagates out of login and isLogin.
            throw new IllegalStateException(e);
        }
    }
    
    private static AuthEntity getCookie(HttpServletRequest req) {
        AuthEntity authEntity = new AuthEntity();
        Cookie[] cookie = req.getCookies();
        String sBuf = null;
        String[][] sUserInfos = null;
        String[] sInfo = null;

        if (cookie == null) return authEntity;
        
        sUserInfos = authEntity.getUserInfos();
        for(int i=0;i<sUserInfos.length;i++) {
            sInfo = sUserInfos[i];
            sBuf = CookieUtil.getValue(cookie, sInfo[AuthEntity.NAME]);
            // Missing or empty cookies leave the field at its initial value.
            if (sBuf == null || "".equals(sBuf)) {} else {
                sInfo[AuthEntity.VALUE] = sBuf;
            }
        }
        // The MAC is recomputed and compared with AUTH_SIGN. A changed field value, a missing
        // signature (equals on null is false) or a key from before a restart yields an unfilled
        // entity.
        if (!sign(sUserInfos).equals(CookieUtil.getValue(cookie, SIGN_COOKIE))) return new AuthEntity();
        
        return authEntity;
    }

    private static AuthEntity getSession(HttpServletRequest req) {
        AuthEntity authEntity = new AuthEntity();
        Cookie[] cookie = req.getCookies();
        String sBuf = null;
        String[][] sUserInfos = null;
        String[] sInfo = null;

        // A request without any cookie gets an unfilled entity before the session is even looked
        // up.
        if (cookie == null) return authEntity;

        HttpSession ssn = req.getSession(false);
        if (ssn == null) return authEntity;
        sUserInfos = authEntity.getUserInfos();
        for(int i=0;i<sUserInfos.length;i++) {
            sInfo = sUserInfos[i];
            sBuf = (String)ssn.getAttribute(sInfo[AuthEntity.NAME]);
            if (sBuf == null || "".equals(sBuf)) {} else {
                sInfo[AuthEntity.VALUE] = sBuf;
            }
        }
        
        return authEntity;
    }
    
}
