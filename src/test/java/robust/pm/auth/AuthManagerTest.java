/*
 * Unit tests of AuthManager against a real tuser table with mocked servlet objects. A HashMap
 * backs the mocked session, and a list records every cookie added to the response. Each test can
 * then see whether login used the session or cookies. The cookie test switches the login mode by
 * reflection and restores it in finally.
 */
package robust.pm.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static robust.pm.support.TestSupport.addCode;
import static robust.pm.support.TestSupport.addUser;
import static robust.pm.support.TestSupport.clear;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;

public class AuthManagerTest {
	/**
	 * Backs setAttribute and getAttribute of the session mocks, so attributes survive from one
	 * request to the next.
	 */
	private final Map<String, Object> session = new HashMap<String, Object>();
	/**
	 * Holds the cookies login adds to the response, in the order they were added.
	 */
	private final List<Cookie> written = new ArrayList<Cookie>();
	private HttpServletRequest req;
	private HttpServletResponse res;
	private HttpSession ssn;

	@Before
	public void kimOfDevelopment() throws Exception {
		clear("tuser", "tgen_cd");
		addCode("DEPT", "D1", "Development", 1);
		addCode("POST", "P1", "Manager", 1);
		addUser("kim", "Kim Minsu", "pw1");
		req = request(new Cookie[] { new Cookie("JSESSIONID", "1") });
		res = mock(HttpServletResponse.class);
		doAnswer(inv -> written.add(inv.getArgument(0))).when(res).addCookie(any(Cookie.class));
	}

	/**
	 * Each call makes a new session mock that shares the same map. ssn then points to the latest
	 * mock, which the verify call relies on.
	 */
	private HttpServletRequest request(Cookie[] cookies) {
		ssn = mock(HttpSession.class);
		doAnswer(inv -> session.put(inv.getArgument(0), inv.getArgument(1))).when(ssn).setAttribute(anyString(), any());
		when(ssn.getAttribute(anyString())).thenAnswer(inv -> session.get(inv.getArgument(0)));
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getSession()).thenReturn(ssn);
		// Both getSession forms return the same mock, whichever one AuthManager calls.
		when(request.getSession(false)).thenReturn(ssn);
		when(request.getCookies()).thenReturn(cookies);
		return request;
	}

	@Test
	public void sessionLoginFillsTheUserAndLogOutEmptiesIt() throws Exception {
		assertTrue(AuthManager.login(req, res, "kim", "pw1"));
		AuthEntity who = AuthManager.isLogin(req);
		assertTrue(who.isLogin());
		assertEquals("kim", who.getUserId());
		assertEquals("Kim Minsu", who.getUserNm());
		assertEquals("Development", who.getDeptNm());
		assertEquals("Manager", who.getPostNm());
		assertEquals("kim@example.org", who.getEmail());
		// Session mode adds no cookies to the response.
		assertTrue(written.isEmpty());
		// login calls invalidate on the session. The mock's invalidate does nothing, so attributes
		// stored afterwards stay in the map.
		verify(ssn).invalidate();

		AuthManager.logOut(req, res, "kim");
		assertFalse(AuthManager.isLogin(req).isLogin());
	}

	@Test
	public void wrongPasswordAndMissingIdAreRefused() {
		assertFalse(AuthManager.login(req, res, "kim", "nope"));
		// A null id is refused with false rather than an exception.
		assertFalse(AuthManager.login(req, res, null, "pw1"));
		assertFalse(AuthManager.login(req, res, "nobody", "pw1"));
		assertFalse(AuthManager.isLogin(req).isLogin());
	}

	@Test
	public void cookieLoginIsReadBackFromTheCookies() throws Exception {
		// authMethod is a public static field of the nested AuthInfo class. Changing it affects
		// every later test, hence the reset in finally.
		Field method = Class.forName("robust.pm.auth.AuthManager$AuthInfo").getField("authMethod");
		method.setInt(null, AuthManager.IS_COOKIE);
		try {
			assertTrue(AuthManager.login(req, res, "kim", "pw1"));
			assertTrue(session.isEmpty());
			// The cookies login wrote are fed back in as the cookies of a new request.
			AuthEntity who = AuthManager.isLogin(request(written.toArray(new Cookie[0])));
			assertEquals("kim", who.getUserId());
			assertEquals("Development", who.getDeptNm());
			// The password read back from cookies comes out as an empty string.
			assertEquals("", who.getPassWord());

			// Overwriting the first written cookie with another user id makes isLogin reject the
			// whole set.
			written.set(0, new Cookie("USER_ID", "lee"));
			assertFalse(AuthManager.isLogin(request(written.toArray(new Cookie[0]))).isLogin());
		} finally {
			method.setInt(null, AuthManager.IS_SESSION);
		}
	}
}
