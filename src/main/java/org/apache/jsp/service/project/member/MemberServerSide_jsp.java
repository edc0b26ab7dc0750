/*
 * Answers an XML request about project membership, in EUC-KR under a userInform root element. It
 * reads a project id, two text flags and a first/last range from the request. ProjectMemDAO
 * fetches a page of users for that range. When isStoreCommand is "true", space-separated lists of
 * user ids are inserted into and deleted from the project. When isSeq is "false", it reads the
 * project's member ids from tpart_psn over a pooled connection, loads each user, and writes
 * participatedPerson entries with a per-member task flag. The person entries for the fetched page
 * always follow. Text fields go through xml() before they are written.
 */
package org.apache.jsp.service.project.member;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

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

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.member.ProjectMemDAO;
import robust.pm.member.ProjectMemEntity;

public final class MemberServerSide_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static List _jspx_dependants;

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  /** A stored value as XML text: markup characters escaped. */
  private static String xml(String value) {
    // String.valueOf writes a null field as the text "null". The ampersand is replaced first so
    // the entities added by the later replacements are not escaped again: "R&D <A>" becomes
    // "R&amp;D &lt;A&gt;". Quotes are left as they are, which is enough for element content.
    return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public Object getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {

      // The charset here must match the encoding named in the XML declaration written below.
      response.setContentType("text/xml; charset=EUC-KR");
      // No error page is given, so handlePageException gets no page to forward errors to.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<?xml version=\"1.0\" encoding=\"EUC-KR\"?>\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");

	String projId = request.getParameter("projId");
	String isSeq = request.getParameter("isSeq");
	String isStoreCommand = request.getParameter("isStoreCommand");
	// A missing or non-numeric first or last throws NumberFormatException before any DAO call; the
	// outer catch handles it.
	int first = Integer.parseInt(request.getParameter("first"));
	int last = Integer.parseInt(request.getParameter("last"));

	ProjectMemDAO dao = new ProjectMemDAO();
	ArrayList<String> participatedProjMemIdArrayList = new ArrayList<String>();
	ArrayList<ProjectMemEntity> participatedProjectMemEntities = new ArrayList<ProjectMemEntity>();

	// Fetched before the store step runs, so the person list shows users as they were before this
	// request's inserts and deletes.
	ArrayList<ProjectMemEntity> projectMemEntities = dao.more_UserDBList(first, last);
	ProjectMemEntity[] members = projectMemEntities.toArray(new ProjectMemEntity[projectMemEntities.size()]);


	System.out.println("first = " + request.getParameter("first"));
	System.out.println("last = " + last);
	System.out.println("isSeq =" + isSeq);
	System.out.println("projId =" + projId);
	System.out.println("isStoreCommand = " + request.getParameter("isStoreCommand")); 
	System.out.println("insertedMembers = " + request.getParameter("insertedMembers"));
	System.out.println("deletedMembers = " + request.getParameter("deletedMembers"));
	

      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("<userInform> <!-- 빠뜨리지 말것!!! -->\n");
      out.write("\n");
	// 삽입, 삭제 결과 반영
	if(isStoreCommand.equals("true")) {
		String insertedMembers = request.getParameter("insertedMembers");
		String deletedMembers = request.getParameter("deletedMembers");

		if(!insertedMembers.equals("")){
			// Scanner splits on whitespace, so "u1 u2" calls insertPrjMember(projId, "u1") and
			// then insertPrjMember(projId, "u2").
			Scanner id = new Scanner(insertedMembers);
		
			while(id.hasNext())
			{
				dao.insertPrjMember(projId, id.next());		
			}
		}

		// Deletions run after all insertions have finished.
		if(!deletedMembers.equals("")) {
			Scanner id = new Scanner(deletedMembers);
		
			while(id.hasNext())
			{
				dao.deletePrjMember(projId, id.next());		
			}
		}
	}
	// The participant section is written only when isSeq is exactly "false"; any other value skips
	// it.
	if(isSeq.equals("false"))
	{

	String sql = "select user_id from tpart_psn where prj_id=?";
	Connection conn = null;
	PreparedStatement pstmt = null;

	try {
		// The statement and connection are closed in finally on every path; the ResultSet is
		// closed only when reading succeeds.
		conn = DBCPConn.getConnection("pool");
		pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, projId);
		
		ResultSet rs = pstmt.executeQuery();	

		while(rs.next()){
			participatedProjMemIdArrayList.add(rs.getString("user_id"));
		}
		rs.close();
	} catch (SQLException e) {
		e.printStackTrace();
		// Rethrown so the outer catch sends it to handlePageException, clearing the partial XML
		// from the buffer.
		throw e;
	} finally{
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
	}

	//배열화
	for(int i=0; i<participatedProjMemIdArrayList.size(); i++) {
		String userId = participatedProjMemIdArrayList.get(i);
		// Ids that getDB cannot resolve are dropped, so participatedMembers may be shorter than
		// the list of ids.
		ProjectMemEntity e = dao.getDB(userId);
		if(e != null) participatedProjectMemEntities.add(e);
	}
	
	ProjectMemEntity[] participatedMembers 
		= participatedProjectMemEntities.toArray(new ProjectMemEntity[participatedProjectMemEntities.size()]);

	// Runs in step with participatedMembers: hasProjTask[i] belongs to participatedMembers[i].
	boolean[] hasProjTask = new boolean[participatedMembers.length];
	for(int i=0; i<participatedMembers.length; i++)
	{
		String taskNum = dao.getUsersProjTaskNo(participatedMembers[i].getUser_id(), projId);

		// The text "null" means no task; any other returned text, even an empty one, counts as
		// having a task.
		if(taskNum.equals("null")) hasProjTask[i] = false;
		else hasProjTask[i] = true;
	}

	for(int i=0; i<participatedMembers.length; i++)
	{
	
      out.write('\t');
      out.write('\n');
      // projCount and hasProjTask are added as they are, without xml(); every other field is
      // escaped.
      out.print( "<participatedPerson>" 	+ 	"<userId>"		+	xml(participatedMembers[i].getUser_id())		+	"</userId>" 
			+	"<userName>"		+	xml(participatedMembers[i].getUser_nm())		+ 	"</userName>" 
			+ 	"<classOfPosition>"	+	xml(participatedMembers[i].getPost_cd())		+ 	"</classOfPosition>"
			+	"<dept>"		+	xml(participatedMembers[i].getDept_cd())	+ 	"</dept>"
			+	"<major>"		+	xml(participatedMembers[i].getMajor_nm())	+ 	"</major>"
			+	"<foreignLang>"		+ 	xml(participatedMembers[i].getForeign_cap_cd())	+ 	"</foreignLang>"
			+	"<degree>"		+	xml(participatedMembers[i].getLast_sch_cd())	+ 	"</degree>"
			+	"<projCount>"		+	dao.getProjCount(participatedMembers[i].getUser_id())		+ 	"</projCount>"
			+	"<phone1>"		+ 	xml(participatedMembers[i].getTel_no())		+	"</phone1>"
			+ 	"<phone2>"		+	xml(participatedMembers[i].getHp_no())		+	"</phone2>"
			+	"<email>"		+	xml(participatedMembers[i].getEmail())		+ 	"</email>"
			+	"<hasProjTask>"		+	hasProjTask[i]+	"</hasProjTask>"
			+	"</participatedPerson>"				); 
      out.write('\n');

	}

	}
      out.write('\n');
      out.write('\n');
      out.write(" \n");
  // Written whatever isSeq holds, after any participatedPerson entries, from the page fetched
  // before the store step.
  for(int i = 0 ; i < members.length ; i++){ 
      out.write(' ');
      out.write('\n');
      out.print( "<person>" + 	"<userId>" 		+	xml(members[i].getUser_id())	 	+ 	"</userId>" 
				+	"<userName>"	 	+	xml(members[i].getUser_nm())	 	+ 	"</userName>" 
				+ 	"<classOfPosition>"	+	xml(members[i].getPost_cd()) 	+ 	"</classOfPosition>"
				+	"<dept>"		+	xml(members[i].getDept_cd()) 	+ 	"</dept>"
				+	"<major>"		+	xml(members[i].getMajor_nm()) 	+ 	"</major>"
				+	"<foreignLang>"		+ 	xml(members[i].getForeign_cap_cd())   +"</foreignLang>"
				+	"<degree>"		+	xml(members[i].getLast_sch_cd()) 	+ 	"</degree>"
				+	"<projCount>"		+	dao.getProjCount(members[i].getUser_id())	+ 	"</projCount>"
				+	"<phone1>"		+ 	xml(members[i].getTel_no()) 	 	+	"</phone1>"
				+ 	"<phone2>"		+	xml(members[i].getHp_no())	 	+	"</phone2>"
				+	"<email>"		+	xml(members[i].getEmail()) 		+ 	"</email>"
				+	"</person>" 				);
      out.write('\n');
  }
      out.write("\n");
      out.write("\n");
      out.write("\n");
      // Closes the root element opened before the optional sections; an exception before this
      // point clears the buffer instead.
      out.write("</userInform>\n");
      out.write("\n");
    } catch (Throwable t) {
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
