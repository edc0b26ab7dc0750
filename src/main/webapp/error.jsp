<%@ page contentType="text/html; charset=UTF-8" import="robust.pm.util.HTMLUtil" %>
<%-- The error MemServlet forwards to: the message of the exception it left in the request --%>
<%
	Throwable error = (Throwable) request.getAttribute("javax.servlet.jsp.jspException");
%>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p class="message"><%= error == null ? "" : HTMLUtil.getText(error.getMessage()) %></p>
</body>
</html>
