<%@ page contentType="text/html; charset=UTF-8" import="robust.pm.member.CommandToken, robust.pm.member.ProjectMemEntity, robust.pm.util.HTMLUtil" %>
<%-- Member picker: every user in memlist; the ticked users are added to the project (cmd=nextpage) --%>
<html>
<head><title>Members</title></head>
<body>
<h1>Members</h1>
<form action="<%= request.getContextPath() %>/MemServlet" method="post"
      onsubmit="var ids = []; for (var i = 0; i < this.pick.length; i++) if (this.pick[i].checked) ids.push(this.pick[i].value); this.selectedMem.value = ids.join(' ');">
<input type="hidden" name="cmd" value="nextpage">
<input type="hidden" name="token" value="<%= request.getAttribute(CommandToken.TOKEN) %>">
<input type="hidden" name="selectedMem" value="">
<table border="1">
<tr><th></th><th>ID</th><th>Name</th><th>Dept</th><th>Position</th><th>E-mail</th></tr>
<%
	ProjectMemEntity[] memlist = (ProjectMemEntity[]) request.getAttribute("memlist");
	for (int i = 0; memlist != null && i < memlist.length; i++) {
%>
<tr>
<td><input type="checkbox" name="pick" value="<%= HTMLUtil.getText(memlist[i].getUser_id()) %>"></td>
<td class="userId"><%= HTMLUtil.getText(memlist[i].getUser_id()) %></td>
<td class="userName"><%= HTMLUtil.getText(memlist[i].getUser_nm()) %></td>
<td><%= HTMLUtil.getText(memlist[i].getDept_cd()) %></td>
<td><%= HTMLUtil.getText(memlist[i].getPost_cd()) %></td>
<td><%= HTMLUtil.getText(memlist[i].getEmail()) %></td>
</tr>
<%	} %>
</table>
Project ID <input type="text" name="selPrjId">
<input type="submit" value="Add to project">
</form>
</body>
</html>
