/* Stand-in for the Alphablox host's interface com.alphablox.blox.BloxContext: one user's state in one
 * web application (locales, the blox by name, named beans). */
package com.alphablox.blox;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface BloxContext {

	Locale getLocale();

	/** The request's locales, best first; never empty. */
	Locale[] getLocales();

	String getContextPath();

	/** Binds the current request to this context. */
	BloxRequest registerRequest(HttpServletRequest request, HttpServletResponse response);

	/** The blox registered under this name, or null. */
	Blox getBlox(String name);

	/** Registers a blox under its name (AbstractBlox.init); null removes it (deleteBlox). */
	void setBlox(String name, Blox blox);

	void setAttribute(String name, Object value);
}
