package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;

import java.io.Writer;

/**
 * <p><code>Application</code> is the interface that all BloxBuilder Applications
 * should implement.  It is used to implement the methods used to specify behaviors
 * of the application before it is rendered and after it is destroyed. These methods
 * serve to provide lifecycle hooks into the use of the application.
 * 
 * <p>For example, the methods could be used to encapsulate rules that retrieve, 
 * process and select specific reports to be rendered by certain users. Or they could 
 * be used to handle sending out event notifications based on specific preferences.
 */
public interface Application extends ComponentContainer {

    /**
     * Initializes this <code>Application</code> instance
     * @param context <code>ApplicationContext</code> containing this application's definition
     * @throws Exception 
     */
    public void initialize(ApplicationContext context) throws Exception;

    /**
     * Called when the application is shutting down. This is where the lifecycle
     * for the application ends and any cleanup which need to take place can be
     * executed. This can include cleaning up objects which are created and stored 
     * when going from one file to another in the same application
     * @throws Exception
     */
    public void destroy() throws Exception;

    /**
     * Call to render the passed in page.
     * @param request  The <code>BloxRequest</code>, which is used to pass in parameters
     * @param out  The <code>Writer</code>.
     * @param filePath  The name of the JSP file to be rendered.
     * @throws Exception 
     */
    public void render(BloxRequest request, Writer out, String filePath) throws Exception;
}
