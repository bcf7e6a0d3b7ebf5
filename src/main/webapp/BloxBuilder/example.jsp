<%-- The README's example page: the Blox Builder tags on the report "greeting" --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="bloxbuilder" prefix="bb" %>
<bb:applicationContext/>
<bb:property id="pageTitle" type="String" value="Blox Builder tags"/>
<html>
<head><title><%= pageTitle.getValue() %></title></head>
<body>
<h2><%= pageTitle.getValue() %> in application <%= applicationContext.getApplicationName() %></h2>
<bb:report id="greeting" reportID="greeting" visible="false"/>
<bb:displayReport reportRef="greeting"/>
<bb:traceBlox id="trace" bloxName="pageTrace"/>
</body>
</html>
