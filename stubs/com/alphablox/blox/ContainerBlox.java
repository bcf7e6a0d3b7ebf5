/* Stand-in for the Alphablox host's class com.alphablox.blox.ContainerBlox: a blox whose UI is its BloxModel, rendered as plain HTML. */
package com.alphablox.blox;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class ContainerBlox extends AbstractBlox {

	protected void renderInternal(BloxRequest request, Writer out, String qualifiedName, String parent, String fragmentName) throws ServerBloxException {
		try {
			out.write("<div class=\"abxBlox\">");
			HttpServletRequest page = request.getHttpServletRequest();
			String back = page.getRequestURI() + (page.getQueryString() != null ? "?" + page.getQueryString() : "");
			getBloxModel().render(out, request.getContextPath() + "/abx/event?bloxName=" + URLEncoder.encode(getBloxName(), "UTF-8")
					+ "&back=" + URLEncoder.encode(back, "UTF-8"));
			out.write("</div>");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
