package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.blox.AbstractBlox;
import com.alphablox.blox.BloxContext;
import com.alphablox.blox.BloxRequest;
import com.alphablox.blox.ServerBloxException;
import com.alphablox.render.RenderManager;
import com.alphablox.server.bloxcontext.BloxContextImpl;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationContextImpl;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.broker.UserPropertyBroker;

import java.io.PrintWriter;

import javax.servlet.http.HttpSession;

/**
 * Utility class for some functions useful to Blox Developer - these helper methods are intended for use only in the <code>init</code> methods of
 * Entry Point classes for BloxBuilder Applications.
 */
public class EntryPointServices {
	/**
	 * Renders an HTML header using the specified BloxRequest object.
	 * 
	 * @param bloxRequest, the BloxRequest object whose request context is to be used to generate the header information
	 * @param out, a PrintWriter to write the generated html for the header into
	 * @param pageTitle, the title text for the page, to be used inside a &lt;title&gt; tag
	 * @param renderBloxHeader, whether the blox html header is written as well
	 */
	static public void renderHeader(BloxRequest bloxRequest, PrintWriter out, String pageTitle, boolean renderBloxHeader) throws ServerBloxException {
		// Sets UTF-8 on the response so it agrees with the meta tag written below.
		bloxRequest.getBloxResponse().setContentType("text/html; charset=UTF-8");

		out.println("<html><head>");

		// Write out unicode meta data
		out.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n");

		// Write out a title
		out.println("<title>" + pageTitle + "</title>\n");

		// Write out blox style declarations
		if (renderBloxHeader) {
			// The blox header goes inside head, so it has to be written before the head is closed
			// below.
			out.println(AbstractBlox.renderHtmlHeader(bloxRequest, bloxRequest.getBloxResponse(), bloxRequest.getContextPath(), null, null));
		}

		// Opens the body; renderFooter closes both body and html, so the two calls must be paired.
		out.println("\n</head><body style=\"margin:0pt\">\n\n");
	}

	/**
	 * Renders an HTML footer
	 * 
	 * @param out, a the PrintWriter to write the html data to
	 */
	static public void renderFooter(PrintWriter out) {
		out.println("\n\n</body></html>");
	}

	/**
	 * Gets the session user property broker from the session. If session user property broker not found then it creates
	 * it using the manager property broker.
	 * 
	 * @return the session UserPropertyBroker; either a newly created one, or one obtained from the session.
	 */
	static public UserPropertyBroker getUserPropertyBroker(HttpSession session, BloxContext bloxContext) throws BloxBuilderException {
		// Try getting the session user property broker from the session attribute
		// named after the UserPropertyBroker class
		UserPropertyBroker userPropertyBroker = (UserPropertyBroker) session
				.getAttribute("com.ibm.alphablox.bloxbuilder.core.broker.UserPropertyBroker");

		// Create a session user property broker only if it is not present in the session
		if (userPropertyBroker == null) {
			// Create a new session user property broker from the manager property broker; pass in
			// the login name of the user so that it can check if any entries are there for that user
			userPropertyBroker = new UserPropertyBroker(getManager().getPropertyBroker(), ((BloxContextImpl) bloxContext)
					.getSession().getUser().getName());

			// Set the session user property broker in session under a specific attribute name
			session.setAttribute("com.ibm.alphablox.bloxbuilder.core.broker.UserPropertyBroker", userPropertyBroker);
		}

		return userPropertyBroker;
	}

	/**
	 * With no application theme, the request theme becomes the application theme for all later
	 * calls; otherwise the application theme is stored on this request as "abx.theme".
	 */
	static public void registerTheme(ApplicationContext appContext, BloxRequest ctx) {
		String uiTheme = appContext.getTheme();
		
		if (uiTheme == null) {
			// Default the application theme to the theme of the request
			String name = RenderManager.getRenderManager().getRequestTheme(ctx).getName();

			// Assumes the context is an ApplicationContextImpl; any other implementation fails
			// with a ClassCastException here.
			ApplicationContextImpl impl = (ApplicationContextImpl) appContext;
			impl.setTheme(name);
		} else {
			// Make the application theme available to the rendering of this request
			ctx.setAttribute("abx.theme", uiTheme);
		}
	}
	
	static public ApplicationDefinitionFactory getApplicationFactory() throws BloxBuilderException {
		return (ApplicationDefinitionFactory) getManager().getApplicationFactory();
	}

	static private BloxBuilderManager getManager() throws BloxBuilderException {
		return (BloxBuilderManager) BloxBuilderUtils.getBloxBuilderService().getManager();
	}
}
