<%-- ToolingServlet forwards here after a deploy. An error page, because the forward keeps the
     request's PUT method, which JSP pages otherwise refuse with 405. --%>
<%@ page contentType="text/html; charset=UTF-8" isErrorPage="true" session="false" %>
<html>
<head><title>Deployed</title></head>
<body><h2>Deployed</h2></body>
</html>
