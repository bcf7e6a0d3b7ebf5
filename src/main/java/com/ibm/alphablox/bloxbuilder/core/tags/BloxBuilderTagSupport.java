package com.ibm.alphablox.bloxbuilder.core.tags;

import com.alphablox.render.RenderManager;
import com.alphablox.server.bloxcontext.BloxContextImpl;
import com.alphablox.server.tags.framework.BloxTagSupport;
import com.alphablox.util.Message;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationContextImpl;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.resource.BloxBuilderMessages;
import com.ibm.alphablox.bloxbuilder.core.util.EntryPointServices;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 *
 * General tag support for the BloxBuilder framework. Also acts as a base class for other BloxBuilder tags.
 *
 */
@SuppressWarnings("serial")
public abstract class BloxBuilderTagSupport extends BloxTagSupport {

	/**
	 * Looked up once per tag instance and then reused for every later context creation.
	 */
	private ApplicationDefinitionFactory applicationFactory;

	/**
	 * Errors are masked by default; resetAttributes restores true so a pooled tag never keeps a
	 * false value from an earlier use.
	 */
	protected boolean maskErrors = true;

	protected void resetAttributes() {
		super.resetAttributes();
		maskErrors = true;
	}

	/**
	 * Gets the flag whether this tag will hide exceptions that may occur. True to hide, false otherwise.
	 *
	 */
	public boolean getMaskErrors() {
		return maskErrors;
	}

	/**
	 * Sets the flag whether this tag will hide exceptions that may occur. True to hide, false otherwise.
	 *
	 * @param maskErrors
	 *            the flag whether exceptions will be hidden to the user
	 */
	public void setMaskErrors(boolean maskErrors) {
		this.maskErrors = maskErrors;
	}

	/**
	 * Gets the name of this tag for use in messages.
	 *
	 */
	abstract protected String getTagName();

	/**
	 * Writes the localized message into the page in red; an IOException while writing is only
	 * logged, never rethrown.
	 */
	private void sendFriendlyResponse(int errorno, Object[] params, Locale locale) {

		final JspWriter out = pageContext.getOut();
		final StringBuffer buffer = new StringBuffer();
		buffer.append("<p><font color=\"red\">");
		buffer.append(BloxBuilderMessages.getLocalizedMessage(locale, errorno, params));
		buffer.append("</font></p>");
		try {
			out.println(buffer.toString());
		} catch (IOException e) {
			new Message(6, getTagName(), e).send();
		}
	}

	protected void handleError(int errorno, Object[] params, Throwable e) throws BloxBuilderException {
		handleError(errorno, params, e, null);
	}

	/**
	 * Sends a friendly error message to the client and throws any exceptions if the "maskErrors" property is false.
	 *
	 * @param errorno
	 *            error number
	 * @param params
	 *            error parameters
	 * @param e
	 *            exception or throwable
	 * @param locale
	 *            a locale for localized messages
	 */
	protected void handleError(int errorno, Object[] params, Throwable e, Locale locale)
			throws BloxBuilderException {

		// log the error message
		new Message(6, getTagName(), e).send();

		// With no locale given, one is negotiated from the user's requested locales.
		if (locale == null)
			locale = LocaleUtility.negotiateLocale(getUserLocales());

		// Do not let the JSP author see the Java error message, send a friendly
		// message instead
		// unless the maskErrors property is set to false
		BloxBuilderException exception;
		// Wraps any Throwable as a BloxBuilderException, so an Error reaches the caller as a
		// checked exception when errors are not masked.
		if (e instanceof BloxBuilderException)
			exception = (BloxBuilderException) e;
		else if (e instanceof Exception)
			exception = new BloxBuilderException((Exception) e);
		else
			exception = new BloxBuilderException(new Exception(e));

		// friendly response unless maskErrors is false
		if (getMaskErrors())
			sendFriendlyResponse(errorno, params, locale);
		else {
			// The locale is attached only on the rethrow path; the masked path uses it for the
			// page message instead.
			exception.setLocale(locale);
			throw exception;
		}
	}

	/**
	 * Gets the application context for the current Blox application.
	 *
	 * @param session
	 *            the session for the current user
	 * @param create
	 *            whether to create the context if none exists yet
	 * @return the applications context
	 * @throws BloxBuilderException
	 */
	protected ApplicationContext getApplicationContext(HttpSession session, boolean create)
			throws BloxBuilderException {

		// One context per application per session, keyed by the application's primary name, so two
		// applications in one session stay apart.
		final StringBuffer key = new StringBuffer();
		key.append("com.ibm.alphablox.bloxbuilder.core.ApplicationContext.");
		key.append(((BloxContextImpl) bloxContext).getApplication().getPrimaryName());

		ApplicationContext appContext = null;
		Object lock = null;
		// Locking on the session keeps concurrent requests in the same session from each creating
		// and storing their own context.
		synchronized (session) {
			// Save it in the session so it can be reused for the entire
			// session
			appContext = (ApplicationContext) session.getAttribute(key.toString());
			if (appContext == null && create == true) {
				try {
					if (applicationFactory == null)
						applicationFactory = EntryPointServices.getApplicationFactory();
					appContext = applicationFactory.createContext(bloxContext,
							EntryPointServices.getUserPropertyBroker(session, bloxContext));
				} catch (Throwable e) {
					// When masked this returns null to the caller; when not masked handleError
					// throws and the session attribute is never set.
					handleError(-50016, null, e);
					return null;
				}
				session.setAttribute(key.toString(), appContext);
			}
		}

		// A context without a theme takes the request's theme; once it has one, that theme is
		// pushed onto every later request as "abx.theme".
		if (appContext != null) {
			final String appThemeName = appContext.getTheme();
			if (appThemeName == null) {
				final String themeName = RenderManager.getRenderManager().getRequestTheme(bloxRequest).getName();
				((ApplicationContextImpl) appContext).setTheme(themeName);
			} else {
				bloxRequest.setAttribute("abx.theme", appThemeName);
			}
		}
		return appContext;
	}
}
