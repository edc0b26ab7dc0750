/*
 * Exercises the util package's static helpers, one family per test: CryptoUtil round trips,
 * DateUtil arithmetic on yyyyMMdd strings, StringUtil and StringFormat padding and formatting,
 * HTMLUtil escaping, FileUtil reads, writes and URL fetches, and the session and cookie helpers.
 * File work happens inside a JUnit temporary folder. The URL test serves its body from a local JDK
 * HttpServer, and the servlet session is a Mockito mock backed by a plain map.
 */
package robust.pm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitiesTest {
	/**
	 * Gives each test a fresh directory that JUnit removes afterwards.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void cryptoRoundTripsWithTheDefaultAndAnOwnKey() throws Exception {
		String secret = CryptoUtil.encrypt("pw-1234");
		// A seven-character password encrypts to a 16-character string, which decrypt and
		// verifyPassword both match back to the plain text.
		assertEquals(16, secret.length());
		assertEquals("pw-1234", CryptoUtil.decrypt(secret));
		assertTrue(CryptoUtil.verifyPassword("pw-1234", secret));

		String own = CryptoUtil.encrypt("key", "pw-1234");
		assertNotEquals(secret, own);
		assertEquals("pw-1234", CryptoUtil.decrypt("key", own));
		// Encrypting with key12345 and decrypting with a key that only adds characters after those
		// eight must give the text back, so characters beyond the eighth do not change the result.
		assertEquals("pw-1234", CryptoUtil.decrypt("key12345-and-more", CryptoUtil.encrypt("key12345", "pw-1234")));
		// The byte 0xff, negative as a Java byte, must come through the hex round trip intact.
		assertArrayEquals(new byte[] { 7, (byte) 0xff }, CryptoUtil.hexsToBytes(CryptoUtil.bytesToHexs(new byte[] { 7, (byte) 0xff })));
	}

	@Test
	public void dateArithmeticAcrossMonthsAndYears() {
		assertEquals("20040622", DateUtil.getToDate("20040621", 1));
		// Subtracting a day from 1 January rolls back into the previous year.
		assertEquals("20031231", DateUtil.getToDate("20040101", -1));
		assertEquals("20050101", DateUtil.getNextDay("20041231"));
		// 2004 is a leap year, so the day before 1 March is 29 February.
		assertEquals("20040229", DateUtil.getPreDay("20040301"));
		// Seven digits are not a full yyyyMMdd date, and like a null input they give null.
		assertNull(DateUtil.getNextDay("2004123"));
		assertNull(DateUtil.getPreDay(null));
		assertEquals("200501", DateUtil.getNextMonth("2004", "12"));
		assertEquals(8, DateUtil.getTodayDate().length());
		assertEquals(14, DateUtil.getDateFormat().length());
	}

	@Test
	public void stringPaddingCuttingReplacingAndFormatting() {
		assertEquals("0007", StringUtil.lpad(7, 4, '0'));
		assertEquals("ab  ", StringUtil.rpad("ab", 4, " "));
		// A string already longer than the requested width is returned whole, not cut.
		assertEquals("abcd", StringUtil.lpad("abcd", 2, '0'));
		// substringb takes positions 2 up to 5 exclusive, so abcdefg gives cde.
		assertEquals("cde", StringUtil.substringb("abcdefg", 2, 5));
		assertEquals("a-b-c", StringUtil.strReplace("a.b.c", ".", "-"));
		assertEquals("def", StringUtil.nvl(" ", "def"));
		// nvl treats a blank string and the literal text null as missing and returns the default.
		assertEquals("def", StringUtil.nvl("null", "def"));
		assertEquals("-1,234,567", StringUtil.getFormatNumber(-1234567));
		assertEquals("1,000", StringUtil.getFormatNumber(1000));
		assertArrayEquals(new String[] { "a", "b" }, StringUtil.getToken("a::b", "::"));
		assertEquals("2004-06-21 15:30.00", StringUtil.getFormatDate("20040621153000", "-"));

		assertEquals("2004/06/21 15:30.00", StringFormat.getFormatDate("20040621153000"));
		assertEquals("2004/06/21", StringFormat.getFormatOnlyDate("20040621153000"));
		assertEquals("15-30-00", StringFormat.getFormatTime("153000", "-"));
		// The title is cut to three characters, ab<, then its < becomes &lt; and ... is appended.
		assertEquals("ab&lt;...", StringFormat.getFormatTitle("ab<cdef", 3));
		assertEquals("-1,000", StringFormat.getFormatNumber(-1000));
	}

	@Test
	public void htmlTextIsEscaped() {
		// getText escapes angle brackets and quotes, turns a space into &nbsp; and puts <BR>
		// before each newline.
		assertEquals("&lt;b&gt;&nbsp;&quot;x&quot;<BR>\n", HTMLUtil.getText("<b> \"x\"\n"));
		assertEquals("", HTMLUtil.getText(null));
		// getText2 escapes the quote but leaves the tag's angle brackets as they are.
		assertEquals("&quot;<i>", HTMLUtil.getText2("\"<i>"));
		assertEquals("a+b+c", HTMLUtil.replaceStr("a b c", " ", "+"));
		assertTrue(HTMLUtil.printAlert("bye", true, true).contains("alert(\"bye\");\n    self.close();\n    history.back(-1);"));
	}

	@Test
	public void filesWrittenAppendedReadAndListed() throws Exception {
		String path = new File(dir.getRoot(), "sub/setup.txt").getPath();
		FileUtil.createDir(new File(path).getParent());
		assertTrue(FileUtil.writeFile(path, "# comment\nalpha\n\n", "UTF-8"));
		assertTrue(FileUtil.writeFile4Append(path, "  beta  \n", "UTF-8"));
		assertEquals("# comment\nalpha\n\n  beta  \n", FileUtil.readFile(path, "UTF-8"));
		// getSetupList drops the # line and the blank line and trims the spaces around beta.
		assertArrayEquals(new String[] { "alpha", "beta" }, FileUtil.getSetupList(path));
		// A missing setup file gives null instead of an empty array.
		assertNull(FileUtil.getSetupList(path + ".none"));
		assertTrue(FileUtil.deleteFile(path));
		assertNull(FileUtil.readFile(path));
	}

	@Test
	public void koreanTextFetchedFromAUrlSurvivesTheReadChunks() throws Exception {
		StringBuilder text = new StringBuilder("a");
		for (int i = 0; i < 700; i++) text.append('\uac00');
		// In KSC5601 each of the 700 syllables takes two bytes and the leading a takes one, so the
		// 1401-byte body puts every two-byte character at an odd offset, where a fixed-size read
		// can split it.
		final byte[] body = text.toString().getBytes("KSC5601");
		// Port 0 lets the system pick a free port, which getAddress reports back for building the
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			assertEquals(text.toString(), FileUtil.connect4URL("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		} finally {
			// Stopping in finally frees the port even when the assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void sessionAndCookieValues() throws Exception {
		final Map<String, Object> attrs = new HashMap<String, Object>();
		HttpSession session = mock(HttpSession.class);
		// The three answers route session attribute calls to the attrs map, so values set through
		// SessionUtil can be checked directly.
		doAnswer(inv -> attrs.put(inv.getArgument(0), inv.getArgument(1))).when(session).setAttribute(anyString(), any());
		doAnswer(inv -> attrs.remove(inv.getArgument(0))).when(session).removeAttribute(anyString());
		when(session.getAttribute(anyString())).thenAnswer(inv -> attrs.get(inv.getArgument(0)));
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getSession(true)).thenReturn(session);
		when(req.getSession(false)).thenReturn(session);

		SessionUtil util = new SessionUtil();
		assertFalse(util.CheckUserSession(req));
		assertTrue(SessionUtil.setUserSession(req, 600, "kim"));
		assertTrue(util.CheckUserSession(req));
		assertTrue(util.setAttributeSession(req, 600, "LANG", "ko"));
		assertEquals("ko", attrs.get("LANG"));
		HttpServletRequest noSessionYet = mock(HttpServletRequest.class);
		when(noSessionYet.getSession(true)).thenReturn(session);
		// Only getSession(true) is stubbed on this request, and an unstubbed getSession(false)
		// returns null, so setting the attribute must work without an existing session.
		assertTrue(util.setAttributeSession(noSessionYet, 600, "THEME", "blue"));
		// Clearing the user session must make the next check fail again.
		assertTrue(SessionUtil.clearUserSession(req));
		assertFalse(util.CheckUserSession(req));

		Cookie[] cookies = { new Cookie("A", "1"), new Cookie("USER_ID", "kim") };
		assertEquals("kim", CookieUtil.getValue(cookies, "USER_ID"));
		assertNull(CookieUtil.getValue(cookies, "NONE"));
		// A request with no cookies hands over a null array, which getValue must answer with null.
		assertNull(CookieUtil.getValue(null, "USER_ID"));
	}
}
