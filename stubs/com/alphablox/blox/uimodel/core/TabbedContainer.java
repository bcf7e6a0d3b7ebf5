/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.TabbedContainer: its children are the tabs, of which the selected one is shown; choosing a tab raises a SelectionChangedEvent. */
package com.alphablox.blox.uimodel.core;

import com.alphablox.blox.uimodel.core.event.SelectionChangedEvent;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TabbedContainer extends ComponentContainer {

	private String selectedTab;

	public Component getSelectedTab() {
		List tabs = getComponents();
		for (int i = 0; i < tabs.size(); i++) {
			Component tab = (Component) tabs.get(i);
			if (tab.getName().equals(selectedTab))
				return tab;
		}
		return tabs.isEmpty() ? null : (Component) tabs.get(0);
	}

	public void selectTab(String name) {
		selectedTab = name;
	}

	public void render(Writer out, String url) throws IOException {
		Component selected = getSelectedTab();
		List tabs = getComponents();
		out.write("<div class=\"abxTabs\">");
		for (int i = 0; i < tabs.size(); i++) {
			Component tab = (Component) tabs.get(i);
			out.write(link(url, "&tab=" + encode(tab.getName()), tab.getTitle(), tab == selected) + " ");
		}
		out.write("</div>");
		if (selected != null)
			selected.render(out, url);
	}

	public void processRequest(HttpServletRequest request) throws Exception {
		selectTab(request.getParameter("tab"));
		fireEvent(new SelectionChangedEvent(this));
	}
}
