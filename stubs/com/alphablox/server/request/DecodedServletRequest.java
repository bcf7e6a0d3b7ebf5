/* Stand-in for the Alphablox host's class com.alphablox.server.request.DecodedServletRequest: the parts of
 * a BloxRequest's servlet request (path info as the container decodes it, servlet path, locales). */
package com.alphablox.server.request;

import com.alphablox.blox.BloxRequest;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class DecodedServletRequest {

	private HttpServletRequest request;

	public void initialize(BloxRequest bloxRequest) {
		request = bloxRequest.getHttpServletRequest();
	}

	public String decodePathInfo() {
		return request.getPathInfo();
	}

	public String getServletPath() {
		return request.getServletPath();
	}

	public Enumeration getLocales() {
		return request.getLocales();
	}
}
