/* Stand-in for the Alphablox host's container component (the result of Dialog.getComponentContainer): holds child components. */
package com.alphablox.blox.uimodel.core;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class ComponentContainer extends Component {

	private List components = new ArrayList();

	public void add(Component component) {
		component.setParent(this);
		components.add(component);
	}

	List getComponents() {
		return components;
	}

	/** This container or the component of that name anywhere inside it, or null. */
	public Component findComponent(String name) {
		if (name.equals(getName()))
			return this;
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.get(i);
			Component found = c instanceof ComponentContainer ? ((ComponentContainer) c).findComponent(name) : name.equals(c.getName()) ? c : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public void render(Writer out, String url) throws IOException {
		out.write("<div class=\"abxContainer\"" + styleAttribute() + ">");
		renderComponents(out, url);
		out.write("</div>");
	}

	protected void renderComponents(Writer out, String url) throws IOException {
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.get(i);
			if (c.isVisible())
				c.render(out, url);
		}
	}
}
