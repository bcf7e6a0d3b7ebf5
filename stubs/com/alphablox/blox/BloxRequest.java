/* Stand-in for the Alphablox host's interface com.alphablox.blox.BloxRequest: the current HTTP request
 * and response as the blox see them. */
package com.alphablox.blox;

import javax.servlet.http.HttpServletRequest;

public interface BloxRequest {

	BloxResponse getBloxResponse() throws ServerBloxException;

	String getContextPath();

	String getServletPath();

	Object getAttribute(String name);

	/** "abx.theme" names the theme of every later render in this request. */
	void setAttribute(String name, Object value);

	HttpServletRequest getHttpServletRequest();
}
