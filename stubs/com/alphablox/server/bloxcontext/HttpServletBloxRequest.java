/* Stand-in for the Alphablox host's class com.alphablox.server.bloxcontext.HttpServletBloxRequest: a
 * BloxRequest over a servlet request; its attributes are the servlet request's. */
package com.alphablox.server.bloxcontext;

import com.alphablox.blox.BloxRequest;
import com.alphablox.blox.BloxResponse;
import com.alphablox.blox.ServerBloxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpServletBloxRequest implements BloxRequest {

	private HttpServletRequest request;
	private HttpServletResponse response;

	public HttpServletBloxRequest(HttpServletRequest request) {
		this(request, null);
	}

	public HttpServletBloxRequest(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public BloxResponse getBloxResponse() throws ServerBloxException {
		if (response == null)
			throw new ServerBloxException("The request has no response.");
		return new BloxResponse() {
			public void setContentType(String type) {
				response.setContentType(type);
			}
		};
	}

	public String getContextPath() {
		return request.getContextPath();
	}

	public String getServletPath() {
		return request.getServletPath();
	}

	public Object getAttribute(String name) {
		return request.getAttribute(name);
	}

	public void setAttribute(String name, Object value) {
		request.setAttribute(name, value);
	}

	public HttpServletRequest getHttpServletRequest() {
		return request;
	}
}
