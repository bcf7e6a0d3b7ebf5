/* Stand-in for the Alphablox host's class com.alphablox.server.tags.framework.BloxTagSupport: the base of
 * the blox JSP tags. doStartTag sets bloxContext and bloxRequest for the page's request and calls
 * doStartTagInternal; doEndTag calls doEndTagInternal, then resetAttributes. */
package com.alphablox.server.tags.framework;

import com.alphablox.blox.BloxContext;
import com.alphablox.blox.BloxContextFactory;
import com.alphablox.blox.BloxRequest;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class BloxTagSupport extends TagSupport {

	protected BloxContext bloxContext;
	protected BloxRequest bloxRequest;

	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
		bloxContext = BloxContextFactory.getBloxContext(request, response);
		bloxRequest = bloxContext.registerRequest(request, response);
		try {
			return doStartTagInternal();
		}
		catch (JspException e) {
			throw e;
		}
		catch (Exception e) {
			throw new JspException(e);
		}
	}

	public int doEndTag() throws JspException {
		try {
			return doEndTagInternal();
		}
		catch (JspException e) {
			throw e;
		}
		catch (Exception e) {
			throw new JspException(e);
		}
		finally {
			resetAttributes();
		}
	}

	public int doStartTagInternal() throws Exception {
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTagInternal() throws Exception {
		return EVAL_PAGE;
	}

	/** Clears the tag's attributes for its next use. */
	protected void resetAttributes() {
		bloxContext = null;
		bloxRequest = null;
	}

	public void release() {
		resetAttributes();
		super.release();
	}

	protected Locale[] getUserLocales() {
		return bloxContext.getLocales();
	}
}
