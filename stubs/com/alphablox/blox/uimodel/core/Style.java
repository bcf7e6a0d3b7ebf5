/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.Style: inline CSS for a component. */
package com.alphablox.blox.uimodel.core;

public class Style {

	private String css;

	public Style(String css) {
		this.css = css;
	}

	public String getCss() {
		return css;
	}
}
