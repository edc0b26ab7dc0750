package org.apache.jsp;

import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.get;

import org.junit.Test;

/** The wiki page info, on the wiki host stand-in, as the container serves it. */
public class PageInfoIT {

	@Test
	public void showsThePageAskedForInTheEnginesEncoding() throws Exception {
		String page = get("/PageInfo.jsp?page=ProjectPlan");
		// The first line of get()'s result is the content type, so this checks the encoding the
		// page declares.
		assertTrue(page, page.startsWith("text/html;charset=UTF-8\n"));
		assertTrue(page, page.contains("<h1 class=\"pagename\">ProjectPlan</h1>"));
		assertTrue(page, page.contains("/templates/default/ViewTemplate.jsp"));
	}
}
