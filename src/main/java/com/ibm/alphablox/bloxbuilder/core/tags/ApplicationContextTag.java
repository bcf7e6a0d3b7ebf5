/*
 * Publishes the session's application context to the JSP as the page attribute
 * "applicationContext", creating the context if it is absent, and never evaluates the tag body.
 */
package com.ibm.alphablox.bloxbuilder.core.tags;

import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

import javax.servlet.jsp.tagext.Tag;

@SuppressWarnings("serial")
public class ApplicationContextTag extends BloxBuilderTagSupport {

	@Override
	public int doStartTagInternal() throws BloxBuilderException {

		final ApplicationContext appContext = getApplicationContext(pageContext.getSession(), true);

		// A null result here means a masked error was already written to the page by handleError,
		// so no attribute is set.
		if (appContext == null)
			return Tag.SKIP_BODY;

		pageContext.setAttribute("applicationContext", appContext);
		return Tag.SKIP_BODY;
	}

	@Override
	protected String getTagName() {
		return "ApplicationContextTag";
	}
}
