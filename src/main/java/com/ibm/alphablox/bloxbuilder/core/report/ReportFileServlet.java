package com.ibm.alphablox.bloxbuilder.core.report;

import com.alphablox.blox.BloxContext;
import com.alphablox.blox.BloxContextFactory;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet reads files from the Repository and sends them to the browser.
 * The servlet receives a report id and a relative file path as the content url.
 * It defers to the report definition to fetch the file from the Repository.
 *
 * URL for file servlet: ../reportfile[/reportID]/<contentURL>
 *
 * For a bloxbuilder report there are two components to the report file servlet:
 * (1) The Report ID of the report this file belongs to
 * (2) The contentURL of the file itself
 *
 * The source URL will be:
 *
 * ../reportfile/reportID/bb_report_resources/contentURL
 */
public class ReportFileServlet
{
    public static final String SERVLET_URL="/reportfile";        //$NON-NLS-1$
    /**
     * Lengths are used as offsets into the path info, so the constants and lengths must stay in
     * step.
     */
    private static final int URL_LENGTH = SERVLET_URL.length();

    //between report id and url that component (e.g. Image) has requested
    public static final String READ_FILE_URL_KEY = "/bb_report_resources";          //$NON-NLS-1$
    private static final int KEY_LENGTH = READ_FILE_URL_KEY.length();


    /**
     * Read file within report.
     * @param req HttpServletRequest the report file servlet request
     * @param res HttpServletResponse the report file servlet response
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res, ServletContext context) throws ServletException
    {
        BloxContext bloxContext = BloxContextFactory.getBloxContext(req, res);

        String requestStr = req.getPathInfo();

		//The path info must start with the servlet URL
		if (!requestStr.startsWith(SERVLET_URL))
		{
			res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		//Find where the report ID appears in the URL.  It comes after the servlet
		//path and before the read file URL key
        int idContentSeparator = requestStr.indexOf(READ_FILE_URL_KEY, URL_LENGTH);
		if (idContentSeparator < 0)
		{
			//Could not find the read file part in the URL
			res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

        try
        {
	        //The report ID is the part of the URL between servlet path and the separator
            String uriEncodedId = requestStr.substring(URL_LENGTH, idContentSeparator);
            if(uriEncodedId.length() == 0)
            {
                res.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }

            //Strip off the leading '/' if the ID contains no other '/'
            if(uriEncodedId.charAt(0) == '/' && uriEncodedId.indexOf('/', 1) < 0)
                uriEncodedId = uriEncodedId.substring(1);

            //translate url to find correct report def
            String reportID = java.net.URLDecoder.decode(uriEncodedId, "UTF-8"); //$NON-NLS-1$

            //Find the (already bound) report that the ID relates to
	        ReportDefinition rDef = (ReportDefinition)((BloxBuilderManager)BloxBuilderUtils.getBloxBuilderService().getManager()).getReportFactory().getDefinition(reportID);

            // An unknown report falls through to the 404 at the end.
            if(rDef != null)
	        {
		        //Get the content ID from the URL part that follows the key
                int keyEnd = idContentSeparator + KEY_LENGTH;
                //keyEnd + 1 to skip the / after the key value
		        if (keyEnd + 1 >= requestStr.length())
		        {
			        //If there is no / or a files name after the key then the URL is malformed so 404 here
			        res.setStatus(HttpServletResponse.SC_NOT_FOUND);
			        return;
		        }

		        String contentID = requestStr.substring(keyEnd+1);
                contentID = URLDecoder.decode(contentID, "UTF-8");  //$NON-NLS-1$

                //The file must lie within the report's own container
                if (hasParentSegment(contentID))
                {
                    res.setStatus(HttpServletResponse.SC_NOT_FOUND);
                    return;
                }

                InputStream ins = null;
                try
                {
                    // Pass the filename to the report definition to be read.
                    ins = rDef.readFile(contentID);
                    files(ins, contentID, res, context);
                }
                catch(BloxBuilderException bex) //file was not found
                {
                    if ( bex instanceof com.ibm.alphablox.bloxbuilder.core.util.NotFoundException )
                        res.setStatus(HttpServletResponse.SC_NOT_FOUND);
                    else
                        throw new ServletException(bex);
                }
                finally
                {
                    if (ins != null)
                        ins.close();
                }

                return;
            }
        } catch(IOException ex)
        {
            throw new ServletException(ex);
        }
        catch(BloxBuilderException bex)
        {
            bex.setLocales(bloxContext.getLocales());
            throw new ServletException(bex);
        }
        res.setStatus(HttpServletResponse.SC_NOT_FOUND);
    }

    /**
     * Tells whether the given relative path contains a ".." segment.
     * @param path String relative file path
     * @return true if any segment of the path refers to a parent folder
     */
    private static boolean hasParentSegment(String path)
    {
        // Splits on both '/' and '\', and trims segments, so " .. " also counts as a parent.
        String[] segments = path.split("[/\\\\]"); //$NON-NLS-1$
        for (int i = 0; i < segments.length; i++)
        {
            if ("..".equals(segments[i].trim())) //$NON-NLS-1$
                return true;
        }
        return false;
    }

    /**
     * Send file back to client
     * @param instr InputStream source of the file
     * @param filePath String name of the file
     * @param res HttpServletResponse that should contain the file
     * @throws IOException if an exception occurs.
     */
    private void files (InputStream instr, String filePath, HttpServletResponse res, ServletContext context) throws IOException
    {
        //get output stream
        res.setStatus(HttpServletResponse.SC_OK);

        res.setContentType(context.getMimeType(filePath));

        ServletOutputStream out = res.getOutputStream();

        //write file to output stream
        byte [] buffer = new byte[2048];
        int offset = 0;
        // Stops at end of stream or on a zero-byte read; offset totals the bytes sent.
        for(int bytesRead; (bytesRead = instr.read(buffer)) > 0; offset+=bytesRead)
            out.write(buffer, 0, bytesRead);

        out.flush();
        // Set after the body is written and flushed, so it may have no effect once the response is
        // committed.
        res.setContentLength(offset);
    }

}
