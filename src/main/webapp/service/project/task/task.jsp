<%@ page contentType="text/html; charset=UTF-8" import="robust.pm.util.HTMLUtil" %>
<%-- Shown after cmd=nextpage: which users were added to which project --%>
<html>
<head><title>Task</title></head>
<body>
<h1>Project <span class="project"><%= HTMLUtil.getText(request.getParameter("selPrjId")) %></span></h1>
<p>Members added: <span class="members"><%= HTMLUtil.getText(request.getParameter("selectedMem")) %></span></p>
</body>
</html>
