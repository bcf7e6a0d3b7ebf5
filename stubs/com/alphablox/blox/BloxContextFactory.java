/* Stand-in for the Alphablox host's class com.alphablox.blox.BloxContextFactory: the BloxContext of a
 * request, one per HTTP session (and so per web application). */
package com.alphablox.blox;

import com.alphablox.server.bloxcontext.BloxContextImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class BloxContextFactory {

	public static BloxContext getBloxContext(HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		synchronized (session) {
			BloxContext context = (BloxContext)session.getAttribute(BloxContext.class.getName());
			if (context == null) {
				context = new BloxContextImpl(request);
				session.setAttribute(BloxContext.class.getName(), context);
			}
			return context;
		}
	}
}
