<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows the <bloxbuilderapp-list> of ToolingServlet's listing: id, display name and description of each -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/artifacts">
    <html>
      <head><title>Applications</title></head>
      <body>
        <h2>Applications</h2>
        <table border="1">
          <tr><th>ID</th><th>Display name</th><th>Description</th></tr>
          <xsl:for-each select="bloxbuilderapp-list/bloxbuilderapp">
            <tr>
              <td><xsl:value-of select="id"/></td>
              <td><xsl:value-of select="display-name"/></td>
              <td><xsl:value-of select="description"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
