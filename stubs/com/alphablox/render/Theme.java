/* Stand-in for the Alphablox host's theme, the result of com.alphablox.render.RenderManager.getRequestTheme. */
package com.alphablox.render;

public class Theme {

	private String name;

	Theme(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
