package com.ibm.alphablox.bloxbuilder.core.application;

import com.alphablox.blox.BloxContext;
import com.alphablox.blox.BloxContextFactory;
import com.alphablox.blox.BloxRequest;
import com.alphablox.blox.ServerBloxException;
import com.alphablox.server.Server;
import com.alphablox.server.bloxcontext.BloxContextImpl;
import com.ibm.alphablox.bloxbuilder.core.resource.BloxBuilderMessages;
import com.ibm.alphablox.bloxbuilder.core.util.EntryPointServices;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LogoutServlet extends HttpServlet
{
    public static final String LOGOUT_PATH = "/logout";

	/**
	 * Query string parameter that specifies the logout scope which can be "all" or "BloxBuilder".
	 * If a value is not specified for this parameter, then a value of "all" is assumed.
	 */
    public static final String SCOPE_KEY = "scope";
    
	/**
	 * The query string parameter for specifying a URL to redirect to
	 * after logging out.
	 */
    public static final String REDIRECT_KEY = "redirect";
	
	/**
	 * Valid value for the "scope" query string parameter.
	 * Indicates that the entire Alphablox application session should be invalidated. 
	 */
    public static final String LOGOUT_ALL = "all";

	/**
	 * Valid value for the "scope" query string parameter.
	 * Indicates the logout should only affect the BloxBuilder runtime.
	 */
    public static final String LOGOUT_BLOXBUILDER = "BloxBuilder";
	
	
	protected void doGet( HttpServletRequest request, HttpServletResponse response ) 
						throws ServletException, IOException
	{
		// scope defaults to "all"; any value other than exactly "BloxBuilder" also invalidates
		// everything.
		String scope = request.getParameter( SCOPE_KEY );
		String redirect = request.getParameter( REDIRECT_KEY );
	    HttpSession session = request.getSession();
		BloxContext bloxContext = BloxContextFactory.getBloxContext( request, response );
	    BloxRequest bloxRequest = bloxContext.registerRequest( request, response );
		Locale[] locales = bloxContext.getLocales();
		
		if ( scope == null )  
			scope = LOGOUT_ALL;
		
		if ( scope.equals(LOGOUT_BLOXBUILDER) )
		{
			// -----------------------------------------------------------------
			// Remove all BloxBuilder state objects only
			// -----------------------------------------------------------------
			Enumeration e = session.getAttributeNames();
			while ( e.hasMoreElements() )
			{
				String attrName = (String)e.nextElement();
				// This prefix has no trailing dot, so it matches slightly more keys than the
				// ApplicationViewerServlet prefix.
				if ( attrName.startsWith("com.ibm.alphablox.bloxbuilder.core.ApplicationContext") )  // App contexts
					session.removeAttribute( attrName );
			}

			// Remove the UserPropertyBroker session attribute
			session.removeAttribute( "com.ibm.alphablox.bloxbuilder.core.broker.UserPropertyBroker" );
		}
		else
		{
			// -----------------------------------------------------------------
			// By default invalidate the entire Alphablox application session
			// -----------------------------------------------------------------
	        if ( Server.getServer().isTomcat() )
	        {
				// Close the Alphablox session
				BloxContextImpl bl = (BloxContextImpl)bloxContext;
				bl.getSession().close();        
	        }
			else
			{
				try
				{
					session.invalidate();
				}
				catch ( IllegalStateException e )
				{
					// Ignore in case session already invalidated
				}
			}
		}
		
		// The redirect is followed only if it is non-empty and passes isLocalRedirect; otherwise
		// the logout page is rendered.
		if ( (redirect != null) && (redirect.length() > 0) && isLocalRedirect( redirect, request ) )
		{
			response.sendRedirect( redirect );
			return;
		}
		
		response.setStatus( HttpServletResponse.SC_OK );
			
		try
		{
			PrintWriter out = response.getWriter();
			EntryPointServices.renderHeader( bloxRequest, out, BloxBuilderMessages.getLocalizedMessage( locales, -59001 ), false );
		
			out.println( "<center><h2>" );
			out.println( BloxBuilderMessages.getLocalizedMessage( locales, -59002 ) );
			out.println( "</h2></center>" );
		
			EntryPointServices.renderFooter( out );
		}
		catch ( ServerBloxException e )
		{
			e.setLocales( locales );
			throw new ServletException(e);
		}
	}

	/**
	 * Returns true if the redirect URL is relative or points to the host of this request.
	 */
	private static boolean isLocalRedirect( String redirect, HttpServletRequest request )
	{
		// Backslashes are rejected outright, since some browsers treat them like slashes in URLs.
		if ( redirect.indexOf( '\\' ) >= 0 )
			return false;
		try
		{
			URI uri = new URI( redirect );
			String scheme = uri.getScheme();
			// Relative references with no scheme and no authority are allowed; "//host/x" has an
			// authority and falls through to the host check.
			if ( (scheme == null) && (uri.getRawAuthority() == null) )
				return true;
			// Absolute URLs must be http or https and name the same host as the request; ports are
			// not compared.
			return ( "http".equalsIgnoreCase( scheme ) || "https".equalsIgnoreCase( scheme ) )
				&& (uri.getHost() != null)
				&& uri.getHost().equalsIgnoreCase( request.getServerName() );
		}
		catch ( URISyntaxException e )
		{
			return false;
		}
	}

}
