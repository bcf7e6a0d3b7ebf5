/* Stand-in for the Alphablox host's class com.alphablox.render.RenderManager: the theme of a request, the
 * one its attribute "abx.theme" names or "default". */
package com.alphablox.render;

import com.alphablox.blox.BloxRequest;

public class RenderManager {

	private static final RenderManager renderManager = new RenderManager();

	public static RenderManager getRenderManager() {
		return renderManager;
	}

	public Theme getRequestTheme(BloxRequest request) {
		Object name = request.getAttribute("abx.theme");
		return new Theme(name != null ? (String)name : "default");
	}
}
