/*
 * Checks the starting values of WebConfig and WebRunningInfo and how WebConfig accumulates error
 * text.
 */
package robust.pm.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robust.pm.util.DateUtil;

public class WebTest {

	@Test
	public void webConfigStartsFromTheSettingsAndCollectsErrors() {
		WebConfig config = new WebConfig();
		assertEquals("/tmp", config.getUploadDir());
		assertEquals("/error.jsp", config.getErrorJumpPage());
		assertEquals("euc-kr", config.getLangSet());
		assertEquals("", config.getError());
		config.setError("a");
		config.setIsCheckMenuAuth("b");
		// setError and setIsCheckMenuAuth both append to the same error text, giving ab.
		assertEquals("ab", config.getError());
	}

	@Test
	public void webRunningInfoStartsNow() {
		WebRunningInfo info = new WebRunningInfo();
		assertTrue(info.getStartT(), info.getStartT().startsWith(DateUtil.getTodayDate()));
		// Length 17 fits the yyyyMMddHHmmssSSS form that
		// DateFormat4Performance.getCurrentTimestampString produces.
		assertEquals(17, info.getStartT().length());
		assertEquals(Thread.currentThread().getName(), info.getOrgName());
		assertEquals(WebRunningInfo.CONN_CLOSE_TYPE.COMMIT, info.getConnCloseType());
	}
}
