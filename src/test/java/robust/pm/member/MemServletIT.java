/*
 * Drives MemServlet over HTTP in the running container through TestSupport.get, then checks the
 * rendered HTML and the tpart_psn rows left behind. Each test starts from two users, kim and lee,
 * and no participants.
 */
package robust.pm.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.addUser;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.get;
import static robust.pm.support.TestSupport.value;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/** The member picker, through web.xml, MemServlet and its views in the running container. */
public class MemServletIT {

	@Before
	public void twoUsers() throws Exception {
		clear("tuser", "tpart_psn");
		addUser("kim", "Kim Minsu", "pw1");
		addUser("lee", "Lee Jiwon", "pw2");
	}

	@Test
	public void initSearchAndNoCommandListEveryUserWithAFreshToken() throws Exception {
		// init, search and a request with no cmd must all render the full user list.
		String[] pages = { get("/MemServlet?cmd=init"), get("/MemServlet?cmd=search"), get("/MemServlet") };
		for (String page : pages) {
			assertTrue(page, page.contains("<td class=\"userName\">Kim Minsu</td>"));
			assertTrue(page, page.contains("<td class=\"userName\">Lee Jiwon</td>"));
		}
		// Two separate requests must carry different tokens in the form.
		assertFalse(token(pages[0]).equals(token(pages[1])));
	}

	private static String token(String page) {
		// The token must be 36 lowercase hex digits and dashes; a page without one fails here with
		// the page text as the message.
		Matcher m = Pattern.compile("name=\"token\" value=\"([0-9a-f-]{36})\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	@Test
	public void nextPageAddsTheSelectedUsersToTheProject() throws Exception {
		// selectedMem holds space-separated user ids, %20 being the space, and each becomes a
		// tpart_psn row for project 7.
		String page = get("/MemServlet?cmd=nextpage&selPrjId=7&selectedMem=kim%20lee");
		assertTrue(page, page.contains("<span class=\"project\">7</span>"));
		assertTrue(page, page.contains("<span class=\"members\">kim lee</span>"));
		assertEquals("2", value("select count(*) from tpart_psn where prj_id = ? and user_id in (?, ?)", 7, "kim", "lee"));
	}

	@Test
	public void unknownCommandShowsTheErrorPage() throws Exception {
		String page = get("/MemServlet?cmd=delete");
		assertTrue(page, page.contains("<p class=\"message\">Invalid Command Identifier</p>"));
		// An unknown cmd writes no participant rows.
		assertEquals("0", value("select count(*) from tpart_psn"));
	}
}
