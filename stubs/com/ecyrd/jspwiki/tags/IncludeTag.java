/*
 * STAND-IN for the JSPWiki 2.8 wiki:Include tag: writes the template page it was given and the
 * name of the page of the request's wiki context, instead of running the template.
 */
package com.ecyrd.jspwiki.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.TryCatchFinally;

import com.ecyrd.jspwiki.WikiContext;

public class IncludeTag extends TagSupport implements TryCatchFinally {
    private String page;

    public void setPage(String page) {
        this.page = page;
    }

    public int doStartTag() throws JspException {
        WikiContext context = (WikiContext) pageContext.getRequest().getAttribute(WikiContext.ATTR_CONTEXT);
        try {
            // JSPWiki runs the template page; this only prints names.
            pageContext.getOut().print("<div class=\"template\">" + escape(page) + "</div>\n"
                    + "<h1 class=\"pagename\">" + escape(context.getName()) + "</h1>\n");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return SKIP_BODY;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void doCatch(Throwable t) throws Throwable {
        throw t;
    }

    public void doFinally() {
        page = null;
    }
}
