/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.DropDownToolbarButton: a toolbar button with a list of entries; choosing one selects it and sends the button's action. */
package com.alphablox.blox.uimodel.core;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class DropDownToolbarButton extends ToolbarButton {

	private List labels = new ArrayList();
	private int selected = -1;

	public void addLabel(String label) {
		labels.add(label);
	}

	public String getLabel(int index) {
		return (String) labels.get(index);
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int index) {
		selected = index;
	}

	public void render(Writer out, String url) throws IOException {
		out.write(escape(getTitle()) + ": ");
		for (int i = 0; i < labels.size(); i++)
			out.write(link(url, "&index=" + i, getLabel(i), i == selected) + " ");
		out.write("| ");
	}

	public void processRequest(HttpServletRequest request) throws Exception {
		setSelected(Integer.parseInt(request.getParameter("index")));
		super.processRequest(request);
	}
}
