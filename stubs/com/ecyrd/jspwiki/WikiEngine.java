/*
 * STAND-IN for the JSPWiki 2.8 host engine, which no reachable registry serves. It is not the
 * wiki: it holds only what PageInfo_jsp calls, so that page runs. One engine per application.
 */
package com.ecyrd.jspwiki;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import com.ecyrd.jspwiki.util.WatchDog;

public class WikiEngine {
    private static final String ATTR = WikiEngine.class.getName();

    private final TemplateManager templateManager = new TemplateManager();

    public static synchronized WikiEngine getInstance(ServletConfig config) {
        ServletContext context = config.getServletContext();
        WikiEngine engine = (WikiEngine) context.getAttribute(ATTR);
        if (engine == null) {
            engine = new WikiEngine();
            context.setAttribute(ATTR, engine);
        }
        return engine;
    }

    /** A context for the page named by the request's "page" parameter. */
    public WikiContext createContext(HttpServletRequest request, String requestContext) {
        WikiContext context = new WikiContext(request.getParameter("page"));
        request.setAttribute(WikiContext.ATTR_CONTEXT, context);
        return context;
    }

    public WatchDog getCurrentWatchDog() {
        // A new one on each call; JSPWiki keeps one per thread.
        return new WatchDog();
    }

    public String getContentEncoding() {
        return "UTF-8";
    }

    public TemplateManager getTemplateManager() {
        return templateManager;
    }
}
