/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.Dialog: a container filled from a
 * model resource, shown with IModelDispatcher.showDialog as an HTML form whose buttons send their action. */
package com.alphablox.blox.uimodel.core;

import com.alphablox.blox.uimodel.core.grid.Grid;

import java.io.IOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.StringTokenizer;

public class Dialog extends ComponentContainer {

	private boolean resizable;
	private int width = 400;
	private int height = 200;

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Static getStatic(String name) {
		return (Static) findComponent(name);
	}

	public Edit getEdit(String name) {
		return (Edit) findComponent(name);
	}

	public Button getButton(String name) {
		return (Button) findComponent(name);
	}

	public Grid getGrid(String name) {
		return (Grid) findComponent(name);
	}

	public ComponentContainer getComponentContainer(String name) {
		return (ComponentContainer) findComponent(name);
	}

	void close() {
		if (model != null)
			model.closeDialog(this);
	}

	/** A GET form to the event address: its query and the dialog's id become hidden fields, the pressed button names the component. */
	public void render(Writer out, String url) throws IOException {
		int q = url.indexOf('?');
		out.write("<form method=\"get\" action=\"" + escape(url.substring(0, q)) + "\">");
		for (StringTokenizer st = new StringTokenizer(url.substring(q + 1), "&"); st.hasMoreTokens();) {
			String pair = st.nextToken();
			int e = pair.indexOf('=');
			out.write("<input type=\"hidden\" name=\"" + escape(pair.substring(0, e)) + "\" value=\""
					+ escape(URLDecoder.decode(pair.substring(e + 1), "UTF-8")) + "\">");
		}
		out.write("<input type=\"hidden\" name=\"dialog\" value=\"" + getId() + "\">");
		out.write("<fieldset class=\"abxDialog\" style=\"width:" + width + "px;min-height:" + height + "px"
				+ (resizable ? ";resize:both;overflow:auto" : "") + "\"><legend>" + escape(getTitle()) + "</legend>");
		renderComponents(out, url);
		out.write("</fieldset></form>");
	}
}
