/*
 * Serves artifacts over HTTP: listing them as XML, returning them as zip packages, deploying
 * uploaded parts and deleting them. The servlet path picks a topic through getObjectTopic and the
 * decoded path info names the object. GET lists descriptions, sends a package, or hands the
 * response to LiveLayout or QueryTools. POST runs the same multipart deploy as PUT, which
 * dispatches each file part by its Deploy-Type header. Handlers share the manager fetched once in
 * init, and their failures are logged through Message and rethrown as ServletException.
 */
package com.ibm.alphablox.bloxbuilder.tooling.servlets;

import com.alphablox.resource.Messages;
import com.alphablox.server.bloxcontext.HttpServletBloxRequest;
import com.alphablox.server.data.DataManager;
import com.alphablox.server.request.DecodedServletRequest;
import com.alphablox.server.service.ServiceManager;
import com.alphablox.util.Message;
import com.alphablox.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DefinitionInfoImpl;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;
import com.ibm.alphablox.bloxbuilder.tooling.livelayout.LiveLayout;
import com.ibm.alphablox.bloxbuilder.tooling.querytools.QueryTools;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;
import javax.naming.NameNotFoundException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ToolingServlet extends HttpServlet {
   /**
    * The first two are response content types; the rest are topic markers returned by
    * getObjectTopic and compared in doGet and generateDescriptions.
    */
   private static final String 
      XML_CONTENT_TYPE = "text/xml; charset=UTF-8",
      APPLICATION_X_ZIP_COMPRESSED = "application/x-zip-compressed",
      TESTCONNECT_REQUEST = "TestConnection",
      LIVELAYOUT_REQUEST = "LiveLayoutBlox",
      QUERYTOOL_REQUEST = "QueryToolBlox",
      DSNAME_REQUEST = "DataSourceNames";

   /**
    * Set once in init; if lookup fails, init throws, so requests never run without it.
    */
   BloxBuilderManager bloxBuilderManager;
   public void debug(String s){
		log(s);
		System.out.println("ToolingServlet: " + s);  
  }
   @Override
   public void init(ServletConfig config) throws ServletException {
      super.init(config);

      try {
         bloxBuilderManager = (BloxBuilderManager)BloxBuilderUtils.getBloxBuilderService().getManager();
      }
      catch(BloxBuilderException e) {
         throw new ServletException(e);
      }
   }

   /**
    * POST and PUT share the multipart deploy handling in doPut.
    */
   public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException {
      doPut(req, resp);
   }
   
   /**
    * Handles an HTTP GET request. If the pathinfo is not null, return the content of
    * the specified artifact. An artifact can be a report, query, or any other artifact
    * that can be packaged by the bloxbuilder.
    * <p>
    * If the pathinfo is null, return a list of descriptions for the artifacts of the
    * type named by the servlet path, or for all artifacts if that path is "all".
    */
   public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException {
      DecodedServletRequest request = new DecodedServletRequest();
      request.initialize(new HttpServletBloxRequest(req));
      
      String objectName = request.decodePathInfo();
      // Called outside the try below, so an unknown servlet path throws straight out without a
      // Message log entry.
      String objectTopic = getObjectTopic(request);

      try {
        // Example: path /reports/ gives topic "Report" and lists only reports; /all/ gives a null
        // topic and lists queries, reports and applications together.
        if((objectName == null)||("/".equals(objectName))) {
          String d;
          if(objectTopic != null)
            d = generateDescriptions(objectTopic,req.getLocale());
          else
            d = generateAllDescriptions(req.getLocale());
          sendResponse(resp,HttpServletResponse.SC_OK,XML_CONTENT_TYPE,d);
        }
        else if ( LIVELAYOUT_REQUEST.equals(objectTopic)) {
          LiveLayout.sendLiveLayout(resp, objectName);
        }
        else if(QUERYTOOL_REQUEST.equals(objectTopic)){
           QueryTools.sendInstance(resp, objectName);
        } 
        else if (TESTCONNECT_REQUEST.equals(objectTopic)) {
          // verify that the blox builder service is running
          bloxBuilderManager.validateRunningService();
        }
        else {
          // Names containing ".." get message -50002 before any package is built; the
          // ServletException is then caught below, logged and wrapped again.
          if(objectName.indexOf("..") != -1)
             throw new ServletException(getMessage(req.getLocales(),-50002, new Object[]{objectName}));
          sendObject(resp, objectName, objectTopic);
        }
      }
      catch(Exception e) {
        new Message(6, SERVLET_NAME, e).send();
        throw new ServletException(e);
      }
  }

   /**
    * Removes every slash from the servlet path, so "/reports" becomes "reports", then matches it
    * exactly; "all" maps to null, meaning every type, and any other value throws with message
    * -50003.
    */
   private String getObjectTopic(DecodedServletRequest request) throws ServletException {
      String tmp = request.getServletPath();
      if(tmp.indexOf("/") >= 0)
        tmp = tmp.replaceAll("/","");

      if("reports".equals(tmp))
        return "Report";
      else if("queries".equals(tmp))
          return "Query";
      else if("bloxbuilderapps".equals(tmp))
          return "BloxBuilderApplication";
      else if("livelayouts".equals(tmp))
          return LIVELAYOUT_REQUEST;
      else if("querytools".equals(tmp)) 
    	  return QUERYTOOL_REQUEST;
      else if("datasourcenames".equals(tmp))
           return DSNAME_REQUEST;  
      else if("testconnection".equals(tmp))
          return TESTCONNECT_REQUEST;
      else if("all".equals(tmp))
          return null;
      else 
        throw new ServletException(getMessage(request.getLocales(), -50003, new Object[]{tmp}));
    }

  /**
   * Handles an HTTP DELETE request. The pathinfo is assumed to name a specific
   * artifact to be deleted.
   */
  protected void doDelete(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException
  {
    DecodedServletRequest request = new DecodedServletRequest();
    request.initialize(new HttpServletBloxRequest(req));

    String objectName = request.decodePathInfo();
    String objectTopic = getObjectTopic(request);

    // Null, "/" or any name containing ".." is refused here, before the try, so these rejections
    // are not logged through Message.
    if((objectName == null)||("/".equals(objectName))||objectName.indexOf("..") != -1)
      throw new ServletException(getMessage(req.getLocales(),-50002, new Object[]{objectName}));

    try
    {
      bloxBuilderManager.deleteDefinition(objectTopic,objectName);
      // A successful delete answers 204 with no body.
      resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }
    catch(Exception e)
    {
      new Message(6, SERVLET_NAME, e).send();
      throw new ServletException(e);
    }
  }

  /**
   * Handles an HTTP PUT request. The request body is a multipart message whose
   * parts are deployed according to their Deploy-Type header.
   */
  protected void doPut(final HttpServletRequest request, HttpServletResponse response) throws ServletException {
      // Adapter that lets MimeMultipart parse the request body directly; the content type carries
      // the multipart boundary, and no output stream is offered.
      javax.activation.DataSource ds = new javax.activation.DataSource() {
        public java.io.InputStream getInputStream() throws java.io.IOException {
           return request.getInputStream();
        }
        public java.io.OutputStream getOutputStream() { return null; }
        public String getContentType() { return request.getContentType(); }
        public String getName() {return null;}
      };

    try {
      MimeMultipart mMultipart = new MimeMultipart(ds);

      String operation[];
      for(int i = 0; i < mMultipart.getCount(); i++){
     	 BodyPart bPart = mMultipart.getBodyPart(i);
     	 operation = bPart.getHeader("Deploy-Type");
     	 // Parts without a Deploy-Type header are treated as repository uploads.
     	 if (operation == null) operation = new String[] {"repository"};

    	 // Parts with no file name or an empty one are skipped without error.
    	 if (bPart.getFileName() != null && !(bPart.getFileName().length() == 0)) {
    	       String bPartContentType = bPart.getContentType();
    	       if (bPartContentType != null) {
       	         // Drops parameters after ';', e.g. "application/x-zip-compressed; name=a.zip"
       	         // becomes "application/x-zip-compressed" before the comparison below.
       	         int semicolon = bPartContentType.indexOf(';');
    	         if (semicolon != -1)
    	            bPartContentType = bPartContentType.substring(0, semicolon);
    	    
    	         // The assert only runs with assertions enabled; at runtime the if below is what
    	         // skips parts carrying several Deploy-Type values.
    	         assert operation.length == 1 : "there should only be one operation";
    	         
    	         if (operation.length == 1) {
    	              if ("repository".equals(operation[0])) {
    	                 // Repository parts must carry exactly the zip content type, otherwise
    	                 // message -50001 names the file.
    	                 if (!APPLICATION_X_ZIP_COMPRESSED.equals(bPartContentType))
    	                   throw new ServletException(getMessage(request.getLocales(), -50001, new Object[]{bPart.getFileName()}));
    	             
    	                 ZipInputStream zis = new ZipInputStream(bPart.getInputStream());
    	                 validateZip(zis);
    	                 // Runs only after validateZip has read a first stream without throwing;
    	                 // the package itself is read from a second getInputStream call.
    	                 bloxBuilderManager.deployPackage(bPart.getInputStream());
    	              } else if ("livelayout".equals(operation[0])) {
    	                 String objName = request.getRequestURI();
    	                 // Keeps everything after the slash that starts the servlet path. Example:
    	                 // URI "/ctx/livelayouts/a%2Fb" with servlet path "/livelayouts" gives
    	                 // "livelayouts/a%2Fb", and the next line turns it into "livelayouts/a/b".
    	                 objName = objName.substring(objName.indexOf(request.getServletPath()) + 1);
    	                 objName = objName.replaceAll("%2F", "/");
    	                 LiveLayout.retreiveLiveLayout(bPart.getInputStream(), objName);
    	              }
    	              else if("querytools".equals(operation[0])) {
    	            	  String objName = request.getRequestURI();
    	                  // Same name derivation as the livelayout branch, applied to the query
    	                  // tools path.
    	                  objName = objName.substring(objName.indexOf(request.getServletPath()) + 1);
    	                  objName = objName.replaceAll("%2F", "/");
    	                  QueryTools.retreiveInstance(bPart.getInputStream(), objName );
    	              }
    	          }
    	       }
    	 }	 
      }//End for

      // Reached only when every part has been handled; any exception skips the forward.
      getServletContext().getRequestDispatcher("/success.jsp").forward(request, response);
    }
    catch(Exception e) {
      new Message(6, SERVLET_NAME, e).send();
      throw new ServletException(e);
    }
  }

  /**
   * Copies the locale enumeration into an array for the lookup. Any exception is logged and
   * replaced by "Error number <id> could not be translated", so callers building a
   * ServletException still get a message.
   */
  private String getMessage(Enumeration en,int id,Object[] args){
     try{
       List l = new ArrayList();
       while(en.hasMoreElements())
         l.add(en.nextElement());
       Locale[] locales = (Locale[])l.toArray(new Locale[l.size()]);
       return Messages.getLocalizedMessage(locales,id,args);
     }
     catch(Exception e) {
       new Message(6, SERVLET_NAME, e).send();
       StringBuffer msg = new StringBuffer("Error number ").append(id).append(" could not be translated");
       return msg.toString();
     }
   }

  /**
   * Walks every zip entry, skipping those whose names do not end in "/report.xml". Each matching
   * entry is read fully into a byte buffer that grows past 5000 as needed. It is decoded as UTF-8
   * and validated under the report name derived from its path.
   */
  private void
  validateZip(ZipInputStream zis)
    throws Exception
  {
    ZipEntry zipEntry;

    while((zipEntry = zis.getNextEntry()) != null) {
      String zipEntryName = zipEntry.getName();
      if(!zipEntryName.endsWith("/report.xml")) {
        zis.closeEntry();
        continue;
      }

      ByteArrayOutputStream bos = new ByteArrayOutputStream(5000);
      int c;

      while((c = zis.read()) != -1)
        bos.write(c);

      String def = new String(bos.toByteArray(),"UTF-8");
      String id = convertEntryNameToReportName(zipEntryName);
      bloxBuilderManager.validateReportDefinition(id,def);
    }
  }

  String convertEntryNameToReportName(String zipEntryName) {
     // Expects names shaped like reports/<name>/report.xml: the first 8 characters and the last 11
     // are dropped. Example: "reports/sales/report.xml" becomes "sales", and
     // "reports/a/b/report.xml" becomes "a/b", which the next step turns into "/a/b".
     String reportName = zipEntryName.substring("reports".length()+1,
                                                    zipEntryName.length() - "report.xml".length()-1);

    if(reportName.indexOf('/') != -1)
      reportName = new StringBuffer().append("/").append(reportName).toString();
    return reportName;
  }

  /**
   * Errors while writing are logged through Message and not rethrown, so the caller carries on as
   * if the response were sent.
   */
  private void sendResponse(HttpServletResponse response, int responseCode,String contentType, String response_text)
  {
    try {
      response.setStatus(responseCode);
      response.setContentType(contentType);
      Writer writer = getResponseWriter(response);

      writer.write(response_text);
    }
    catch(Exception e) {
      new Message(1, SERVLET_NAME, e).send();
    }
  }

  private Writer getResponseWriter(HttpServletResponse response)
    throws Exception
  {
    try {
      // getWriter throws IllegalStateException when getOutputStream was already used on this
      // response; the fallback then wraps that stream as UTF-8.
      return response.getWriter();
    }
    catch(Exception e) {
      // fall back to a UTF-8 writer on the output stream
      return new OutputStreamWriter(response.getOutputStream(), "UTF-8");
    }
  }

  /**
   * Builds one <artifacts> document with lists in the fixed order query, report, bloxbuilderapp
   * and no stylesheet line. Each type is fetched in its own try, so a failure for one type still
   * leaves the other lists in place.
   */
  private String generateAllDescriptions(Locale l) {
    StringBuffer b = new StringBuffer(1000);

    b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
    b.append("<artifacts>\r\n");
    try
    {
      generateDefinitionXML(b, "query", bloxBuilderManager.getDefinitions("Query",l));
    }
    catch(BloxBuilderException bbe)
    {
      processDefinitionException(bbe);
    }
    try
    {
      generateDefinitionXML(b, "report", bloxBuilderManager.getDefinitions("Report",l));
    }
    catch(BloxBuilderException bbe)
    {
      processDefinitionException(bbe);
    }
    try
    {
      generateDefinitionXML(b, "bloxbuilderapp", bloxBuilderManager.getDefinitions("BloxBuilderApplication",l));
    }
    catch(BloxBuilderException bbe)
    {
      processDefinitionException(bbe);
    }
    b.append("</artifacts>\r\n");

    return b.toString();
  }

  /**
   * Searches the cause chain and stays silent if any cause is a NameNotFoundException; otherwise
   * it logs bbe.
   */
  protected void processDefinitionException(BloxBuilderException bbe)
  {
    Throwable cause = bbe;
    while(cause != null)
    {
      if(cause instanceof NameNotFoundException)
        return;
      else
      {
        Throwable t = cause.getCause();
        // Stops when getCause returns the same throwable, which would otherwise loop forever.
        if(cause == t)
          break;
        else
          cause = t;
      }
    }
    new Message(6, SERVLET_NAME, bbe).send();
  }

   /**
    * Any exception while fetching definitions yields an empty list instead of an error. Known
    * topics map to a lowercase element and stylesheet name, e.g. "Report" gives "report" and
    * report.xsl. Other topics, such as LiveLayoutBlox, return only the XML declaration.
    */
   private String generateDescriptions(String objectTopic,Locale l) {
      StringBuffer b = new StringBuffer(1000);
      b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");

      DefinitionInfo dis[];
      try{
    	  if (DSNAME_REQUEST.equals(objectTopic))
    		  dis = getDataSourceNames();
    	  else
    		 dis = bloxBuilderManager.getDefinitions(objectTopic,l);
      } catch (Exception e){
    	  dis= new DefinitionInfo[0];
      }
      
      String topic = null;
      if("Query".equals(objectTopic))
         topic = "query";
     else if("Report".equals(objectTopic))
        topic = "report";
     else if("BloxBuilderApplication".equals(objectTopic))
        topic = "bloxbuilderapp";
     else if(DSNAME_REQUEST.equals(objectTopic))
        topic = "datasourcenames";
     
     if (topic != null) {
        b.append("<?xml-stylesheet type=\"text/xsl\" href=\"/AlphabloxTooling/").append(topic).append(".xsl\"?>\r\n");
        b.append("<artifacts>\r\n");
        generateDefinitionXML(b, topic, dis);
        b.append("</artifacts>\r\n");
     }

     return b.toString();
   }

	/**
	 * Builds one entry per configured data source, using its primary name as both id and display
	 * name in the English locale. A null array from the data manager yields an empty result.
	 */
	public DefinitionInfo[] getDataSourceNames() throws NotFoundException
	{
		DefinitionInfo[] dis = new DefinitionInfo[0];
		DataManager dm = (DataManager)ServiceManager.getServiceManager().getService(ServiceManager.SVC_DATAMGR);
		com.alphablox.server.data.DataSource[] ds = dm.getDataSources();
		if(ds != null)
		{
			dis = new DefinitionInfo[ds.length];
		    for(int i = 0; i < dis.length; i++)
		       dis[i] = new DefinitionInfoImpl("DataSourceNamesDef", ds[i].getPrimaryName(), ds[i].getPrimaryName(),Locale.ENGLISH);
		}
		return dis;
	}


   /**
    * Writes <topic-list> with one <topic> element per definition, e.g. "query" gives
    * <query-list><query><id>…</id>…</query></query-list>. A missing display name falls back to the
    * id, and a missing description becomes empty.
    */
   private void generateDefinitionXML(StringBuffer b, String topic, DefinitionInfo[] dis) {
     b.append("<").append(topic).append("-list>\r\n");
     for(int i = 0; i < dis.length; i++) {
       String desc = dis[i].getDescription();
       if(desc == null)
         desc = "";

       String name = dis[i].getDisplayName();
       if(name == null)
         name = dis[i].getID();

       b.append("<").append(topic).append(">");
       b.append("<id>").append(escapeXml(dis[i].getID())).append("</id>");
       b.append("<display-name>").append(escapeXml(name)).append("</display-name>");
       b.append("<description>").append(escapeXml(desc)).append("</description>");
       b.append("</").append(topic).append(">\r\n");
     }
     b.append("</").append(topic).append("-list>\r\n");
   }

   // escapes markup characters in element text
   private static String escapeXml(String s) {
     // Only &, < and > are replaced; quotes pass through. Example: "a<b&c" becomes "a&lt;b&amp;c".
     if(s == null)
       return null;
     StringBuffer out = new StringBuffer(s.length());
     for(int i = 0; i < s.length(); i++) {
       char c = s.charAt(i);
       if(c == '&')
         out.append("&amp;");
       else if(c == '<')
         out.append("&lt;");
       else if(c == '>')
         out.append("&gt;");
       else
         out.append(c);
     }
     return out.toString();
   }

  private void sendObject(HttpServletResponse response, String objectName, String objectTopic)
    throws Exception
  {
    // Status and zip content type are set before createPackage writes to the output stream. A
    // false return switches to 404 text/html, which the container applies only if the response is
    // not yet committed.
    response.setStatus(HttpServletResponse.SC_OK);
    response.setContentType(APPLICATION_X_ZIP_COMPRESSED);
    response.setHeader("cache-control","");
    if(!bloxBuilderManager.createPackage(objectTopic, objectName, response.getOutputStream()))
    {
       // Dont just dump html out but set status and content type
       response.setStatus(HttpServletResponse.SC_NOT_FOUND);
       response.setContentType("text/html");
    }
  }
  
  static Class loadClass(String className) {
	  try{
	       // Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as
	       // the cause, so callers need no try block.
	       return Class.forName(className);
	  } catch(ClassNotFoundException e){
		   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	  }
  }
   /**
    * Source name passed to every Message log entry in this servlet.
    */
   private static final String SERVLET_NAME = "ToolingServlet";
}
