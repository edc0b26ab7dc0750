/*
 * STAND-IN for the JSPWiki 2.8 request context: the page name asked for, access always granted,
 * the default template.
 */
package com.ecyrd.jspwiki;

import javax.servlet.http.HttpServletResponse;

public class WikiContext {
    public static final String INFO = "info";
    public static final String ATTR_CONTEXT = "jspwiki.context";

    private final String name;

    WikiContext(String name) {
        this.name = name;
    }

    public boolean hasAccess(HttpServletResponse response) {
        // Always true here; JSPWiki checks permissions.
        return true;
    }

    public String getName() {
        return name;
    }

    public String getTemplate() {
        return "default";
    }
}
