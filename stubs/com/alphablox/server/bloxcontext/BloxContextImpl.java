/* Stand-in for the Alphablox host's class com.alphablox.server.bloxcontext.BloxContextImpl: the BloxContext
 * of one HTTP session in one web application. */
package com.alphablox.server.bloxcontext;

import com.alphablox.blox.Blox;
import com.alphablox.blox.BloxContext;
import com.alphablox.blox.BloxRequest;
import com.alphablox.server.application.Application;

import java.security.Principal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class BloxContextImpl implements BloxContext {

	private Application application;
	private Session session;
	private String contextPath;
	private Locale[] locales;
	private Map blox = new HashMap();
	private Map attributes = new HashMap();

	public BloxContextImpl(HttpServletRequest request) {
		application = new Application(request.getServletContext());
		contextPath = request.getContextPath();
		session = new Session(request.getSession(), request.getRemoteUser());
		setLocales(request);
	}

	public Application getApplication() {
		return application;
	}

	public Session getSession() {
		return session;
	}

	public Locale getLocale() {
		return locales[0];
	}

	public Locale[] getLocales() {
		return locales;
	}

	public String getContextPath() {
		return contextPath;
	}

	public BloxRequest registerRequest(HttpServletRequest request, HttpServletResponse response) {
		setLocales(request);
		return new HttpServletBloxRequest(request, response);
	}

	public synchronized Blox getBlox(String name) {
		return (Blox)blox.get(name);
	}

	public synchronized void setBlox(String name, Blox b) {
		if (b == null)
			blox.remove(name);
		else
			blox.put(name, b);
	}

	public synchronized void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	private void setLocales(HttpServletRequest request) {
		locales = Collections.list(request.getLocales()).toArray(new Locale[0]);
	}

	/** The user's session: its user and close(). */
	public static class Session {

		private HttpSession httpSession;
		private Principal user;

		Session(HttpSession httpSession, final String userName) {
			this.httpSession = httpSession;
			// without a login the user is "anonymous"
			user = new Principal() {
				public String getName() {
					return userName != null ? userName : "anonymous";
				}
			};
		}

		public Principal getUser() {
			return user;
		}

		public void close() {
			try {
				httpSession.invalidate();
			}
			catch (IllegalStateException e) {
				// already invalidated
			}
		}
	}
}
