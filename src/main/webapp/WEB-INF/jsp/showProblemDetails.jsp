<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:property value="problemDTO.problemNo"/></title></head>
<body>
<s:push value="problemDTO">
<h1><s:property value="problemNo"/> <s:property value="etitle"/></h1>
<table>
	<tr><th>Description</th><td><s:property value="edesc"/></td></tr>
	<tr><th>Status</th><td><s:property value="statusName"/></td></tr>
	<tr><th>Category</th><td><s:property value="categoryName"/></td></tr>
	<tr><th>Priority</th><td><s:property value="priorityName"/></td></tr>
	<tr><th>Effect range</th><td><s:property value="effectRangeName"/></td></tr>
	<tr><th>Seriousness</th><td><s:property value="seriousnessName"/></td></tr>
	<tr><th>Company</th><td><s:property value="companyName"/></td></tr>
	<tr><th>Created by</th><td><s:property value="createdByName"/></td></tr>
	<tr><th>Assignee group</th><td><s:property value="assigneeGroupName"/></td></tr>
	<tr><th>Technician</th><td><s:property value="assignName"/></td></tr>
	<tr><th>Known error</th><td><s:property value="knownError"/></td></tr>
	<tr><th>Symptom</th><td><s:property value="symptom.remark"/></td></tr>
	<tr><th>Effects</th><td><s:property value="effects.remark"/></td></tr>
	<tr><th>Root causes</th><td><s:property value="rootCauses.remark"/></td></tr>
	<tr><th>Alternatives</th><td><s:property value="alternatives.remark"/></td></tr>
	<tr><th>Solution</th><td><s:property value="problemSolutionDTO.title"/> <s:property value="problemSolutionDTO.content"/></td></tr>
	<tr><th>Configuration items</th><td><s:iterator value="relatedCIS"><s:property value="cino"/> <s:property value="ciname"/>; </s:iterator></td></tr>
	<tr><th>Services</th><td><s:iterator value="serviceDirectoryNames"><s:property/>; </s:iterator></td></tr>
	<tr><th>Attachments</th><td><s:iterator value="attachments"><a href="<s:property value="url"/>"><s:property value="attachmentName"/></a> </s:iterator></td></tr>
</table>
</s:push>
</body>
</html>
