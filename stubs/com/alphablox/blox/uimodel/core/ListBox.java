/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.ListBox: rows of text, each with a user object; choosing a row selects it and raises a SelectionChangedEvent. */
package com.alphablox.blox.uimodel.core;

import com.alphablox.blox.uimodel.core.event.SelectionChangedEvent;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ListBox extends Component {

	private List labels = new ArrayList();
	private List userObjects = new ArrayList();
	private int selected = -1;
	private int verticalScrollPosition;

	public void add(String label) {
		add(label, null);
	}

	public void add(String label, Object userObject) {
		labels.add(label);
		userObjects.add(userObject);
	}

	public int size() {
		return labels.size();
	}

	public String getLabel(int row) {
		return (String) labels.get(row);
	}

	public Object getUserObject(int row) {
		return userObjects.get(row);
	}

	public void clear() {
		labels.clear();
		userObjects.clear();
	}

	/** The selected row, or -1. A list refilled after clear() keeps the row selected. */
	public int getSelected() {
		return selected < labels.size() ? selected : -1;
	}

	public int getVerticalScrollPosition() {
		return verticalScrollPosition;
	}

	public void setVerticalScrollPosition(int position) {
		verticalScrollPosition = position;
	}

	public void render(Writer out, String url) throws IOException {
		out.write("<div class=\"abxList\"" + styleAttribute() + ">");
		for (int i = 0; i < labels.size(); i++)
			out.write("<div>" + link(url, "&index=" + i, getLabel(i), i == getSelected()) + "</div>");
		out.write("</div>");
	}

	public void processRequest(HttpServletRequest request) throws Exception {
		selected = Integer.parseInt(request.getParameter("index"));
		fireEvent(new SelectionChangedEvent(this));
	}
}
