/*
 * STAND-IN for the JSPWiki 2.8 template manager: resolves a template page's path.
 */
package com.ecyrd.jspwiki;

import javax.servlet.jsp.PageContext;

public class TemplateManager {
    public String findJSP(PageContext pageContext, String template, String name) {
        // JSPWiki falls back to the default template when the file is missing; this does not.
        return "/templates/" + template + "/" + name;
    }
}
