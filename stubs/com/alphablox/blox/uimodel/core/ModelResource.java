/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.ModelResource: builds components from a
 * model resource. The resource a.b.Name is the XML file a/b/Name.xml on the class path (Name_<locale>.xml and
 * Name_<language>.xml first); each element is a component of the type its tag names (see TYPES), with the
 * attributes name, title, visible="false", disabled="true" (toolbar buttons), labels="A,B" (drop-down
 * entries) and width, height (dialogs); child elements are the components of a container. */
package com.alphablox.blox.uimodel.core;

import com.alphablox.blox.uimodel.core.grid.Grid;
import com.alphablox.blox.uimodel.core.tree.Tree;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelResource {

	private static final Map TYPES = new HashMap();

	static {
		TYPES.put("container", ComponentContainer.class);
		TYPES.put("tabbedContainer", TabbedContainer.class);
		TYPES.put("dialog", Dialog.class);
		TYPES.put("static", Static.class);
		TYPES.put("edit", Edit.class);
		TYPES.put("button", Button.class);
		TYPES.put("toolbarButton", ToolbarButton.class);
		TYPES.put("dropDownToolbarButton", DropDownToolbarButton.class);
		TYPES.put("listBox", ListBox.class);
		TYPES.put("tree", Tree.class);
		TYPES.put("grid", Grid.class);
	}

	public static Component loadResource(String resourceName, Locale locale) throws ModelException {
		Element root = parse(resourceName, locale);
		Component component = create(root.getTagName());
		fill(component, root);
		return component;
	}

	public static void loadResourceInto(String resourceName, Locale locale, Dialog target) throws ModelException {
		fill(target, parse(resourceName, locale));
	}

	private static Element parse(String resourceName, Locale locale) throws ModelException {
		String base = resourceName.replace('.', '/');
		String[] names = locale == null ? new String[] { base } : new String[] { base + "_" + locale, base + "_" + locale.getLanguage(), base };
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = ModelResource.class.getClassLoader();
		for (int i = 0; i < names.length; i++) {
			URL url = loader.getResource(names[i] + ".xml");
			if (url == null)
				continue;
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getDocumentElement();
			} catch (Exception e) {
				throw new ModelException("Cannot read model resource " + url + ": " + e);
			}
		}
		throw new ModelException("Model resource not found: " + resourceName);
	}

	private static Component create(String tag) throws ModelException {
		Class type = (Class) TYPES.get(tag);
		if (type == null)
			throw new ModelException("Unknown component type in model resource: " + tag);
		try {
			return (Component) type.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new ModelException("Cannot create " + type.getName() + ": " + e);
		}
	}

	private static void fill(Component component, Element element) throws ModelException {
		component.setName(attribute(element, "name"));
		component.setTitle(attribute(element, "title"));
		component.setVisible(!"false".equals(attribute(element, "visible")));
		if (component instanceof ToolbarButton)
			((ToolbarButton) component).setDisabled("true".equals(attribute(element, "disabled")));
		if (component instanceof DropDownToolbarButton && attribute(element, "labels") != null) {
			for (StringTokenizer st = new StringTokenizer(attribute(element, "labels"), ","); st.hasMoreTokens();)
				((DropDownToolbarButton) component).addLabel(st.nextToken().trim());
		}
		if (component instanceof Dialog) {
			if (attribute(element, "width") != null)
				((Dialog) component).setWidth(Integer.parseInt(attribute(element, "width")));
			if (attribute(element, "height") != null)
				((Dialog) component).setHeight(Integer.parseInt(attribute(element, "height")));
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if (!(component instanceof ComponentContainer))
				throw new ModelException("Component " + component.getName() + " cannot hold " + n.getNodeName());
			Component child = create(n.getNodeName());
			fill(child, (Element) n);
			((ComponentContainer) component).add(child);
		}
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
