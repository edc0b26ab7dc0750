/*
 * Serves the information view of a wiki page by handing all rendering to a template page. It
 * builds a wiki context of the INFO kind from the request and returns early if access is refused.
 * It then resolves ViewTemplate.jsp for the context's template and includes it through an
 * IncludeTag handler taken from a pool. A watchdog state covers the include and is exited in a
 * finally block, whether the include finishes or throws. Errors other than SkipPageException clear
 * the buffered output and go to the page context's error handling, with /Error.jsp set as the
 * error page.
 */
package org.apache.jsp;

import com.ecyrd.jspwiki.WikiContext;
import com.ecyrd.jspwiki.WikiEngine;
import com.ecyrd.jspwiki.tags.IncludeTag;
import com.ecyrd.jspwiki.util.WatchDog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.log4j.Logger;

public final class PageInfo_jsp extends HttpJspBase
    implements JspSourceDependent {


Logger log = Logger.getLogger("JSPWiki");

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Holds the one tag library descriptor path this page depends on, filled once in the static
   * block and returned unchanged by getDependants.
   */
  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jspwiki.tld");
  }

  /**
   * Pool of IncludeTag handlers: created in _jspInit, borrowed once per request, handed back
   * through reuse, and released in _jspDestroy.
   */
  private TagHandlerPool _jsp_taghandlerpool_wiki_Include_page_nobody;
  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before _jspService, which takes handlers from the pool set up here.
   */
  public void _jspInit() {
    _jsp_taghandlerpool_wiki_Include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
    _jsp_taghandlerpool_wiki_Include_page_nobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {

      response.setContentType("text/html");
      // The error page is /Error.jsp, with a session and an 8192-character buffer that flushes
      // automatically.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/Error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write('\n');
      out.write('\n');

  WikiEngine      wiki = WikiEngine.getInstance(getServletConfig());
  WikiContext wikiContext  = wiki.createContext( request, WikiContext.INFO );

  // When access is refused, the method returns before any template output is written.
  if( !wikiContext.hasAccess( response ) ) return;

  String pagereq = wikiContext.getName();

  
  // Taken outside the inner try so that the finally block can always call exitState on the same
  // watchdog.
  WatchDog w = wiki.getCurrentWatchDog();
  
  try
  {
      w.enterState("Generating INFO response", 60);
      //
      //  Set the content type and include the response content
      //

      response.setContentType("text/html; charset="+wiki.getContentEncoding() );
      
      // Picks the ViewTemplate.jsp that belongs to the context's template; the include tag below
      // renders the path it returns.
      String contentPage = wiki.getTemplateManager().findJSP( pageContext, 
                                                              wikiContext.getTemplate(),
                                                              "ViewTemplate.jsp" );

      /* wiki:Include */
            IncludeTag _jspx_th_wiki_Include_0 = (IncludeTag) _jsp_taghandlerpool_wiki_Include_page_nobody.get(IncludeTag.class);
            _jspx_th_wiki_Include_0.setPageContext(_jspx_page_context);
            _jspx_th_wiki_Include_0.setParent(null);
            _jspx_th_wiki_Include_0.setPage(contentPage);
            // Stays at 0 because this tag has no body, so the catch below pops no pushed bodies.
            int[] _jspx_push_body_count_wiki_Include_0 = new int[] { 0 };
            try {
              int _jspx_eval_wiki_Include_0 = _jspx_th_wiki_Include_0.doStartTag();
              // On SKIP_PAGE the method returns at once, but the finally blocks still run:
              // doFinally, returning the handler to the pool, exitState and releasePageContext.
              if (_jspx_th_wiki_Include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
            } catch (Throwable _jspx_exception) {
              while (_jspx_push_body_count_wiki_Include_0[0]-- > 0) out = _jspx_page_context.popBody();
              _jspx_th_wiki_Include_0.doCatch(_jspx_exception);
            } finally {
              _jspx_th_wiki_Include_0.doFinally();
              _jsp_taghandlerpool_wiki_Include_page_nobody.reuse(_jspx_th_wiki_Include_0);
            }
      out.write('\n');
      out.write('\n');
  }
  finally
  {
      w.exitState();
  }
  
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; anything else discards buffered output first so
      // the error page starts with an empty response.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
