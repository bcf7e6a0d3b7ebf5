/* Stand-in for the Alphablox host's class com.alphablox.server.application.Application: the application a
 * BloxContext belongs to, here the web application; its primary name is the context path without the
 * leading '/'. */
package com.alphablox.server.application;

import javax.servlet.ServletContext;

public class Application {

	private String name;
	private String displayName;

	public Application(ServletContext context) {
		name = context.getContextPath().startsWith("/") ? context.getContextPath().substring(1) : context.getContextPath();
		displayName = context.getServletContextName() != null ? context.getServletContextName() : name;
	}

	public String getPrimaryName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return null;
	}
}
