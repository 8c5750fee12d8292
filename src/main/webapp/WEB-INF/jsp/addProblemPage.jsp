<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>New problem</title></head>
<body>
<form action="problem!saveProblem.action" method="post">
	<input type="hidden" name="problemDTO.enos" value="<s:property value="eno"/>"/>
	<p>Title <input name="problemDTO.etitle"/></p>
	<p>Description <textarea name="problemDTO.edesc"></textarea></p>
	<p>Created by <input name="problemDTO.createdByName" value="<s:property value="#session.loginName"/>"/></p>
	<p>Company <input name="problemDTO.companyNo"/></p>
	<input type="submit" value="Save"/>
</form>
</body>
</html>
