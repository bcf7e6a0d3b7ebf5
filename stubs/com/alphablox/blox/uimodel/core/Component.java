/* Stand-in for the Alphablox host's UI-model component base (the type of searchForComponent, getStatic and
 * event components). Components render themselves as plain HTML; a user's action comes back as a request to
 * /abx/event naming the component, and processRequest turns it into the controller's action or event call. */
package com.alphablox.blox.uimodel.core;

import com.alphablox.blox.uimodel.BloxModel;
import com.alphablox.blox.uimodel.core.event.ModelEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class Component {

	private static final Object NOT_FOUND = new Object();
	private static int lastId;

	private final int id;

	private String name;
	private String title;
	private boolean visible = true;
	private Object userObject;
	private Controller controller;
	private Style style;
	private Component parent;
	BloxModel model;

	public Component() {
		synchronized (Component.class) {
			id = ++lastId;
		}
	}

	/** A number that names this component in a request. */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	/** The whole model is rendered on each page, so a change needs no separate update. */
	public void changed() throws ModelException {
	}

	protected Component getParent() {
		return parent;
	}

	protected void setParent(Component parent) {
		this.parent = parent;
	}

	/** Makes this root component part of the model, which dispatches for it. */
	public void attach(BloxModel model) {
		this.model = model;
	}

	public IModelDispatcher getDispatcher() {
		Component c = this;
		while (c.parent != null)
			c = c.parent;
		return c.model;
	}

	/** Writes the component as HTML; url is the event address, to which "&component=" and the name are added. */
	public void render(Writer out, String url) throws IOException {
		if (title != null)
			out.write("<span" + styleAttribute() + ">" + escape(title) + "</span> ");
	}

	/** Carries out the user's action on this component that the request names. */
	public void processRequest(HttpServletRequest request) throws Exception {
		fireAction(name);
	}

	/** Calls action<Name>(ModelEvent) or action<Name>() on the nearest controller that has it. */
	protected void fireAction(String action) throws Exception {
		String method = "action" + Character.toUpperCase(action.charAt(0)) + action.substring(1);
		ModelEvent event = new ModelEvent(this);
		for (Iterator i = controllers().iterator(); i.hasNext();) {
			if (call(i.next(), method, event) != NOT_FOUND)
				return;
		}
	}

	/** Calls handle<Kind>(event) on each controller from here up and on its handlers, until one returns true. */
	protected void fireEvent(ModelEvent event) throws Exception {
		String className = event.getClass().getName();
		String method = "handle" + className.substring(className.lastIndexOf('.') + 1);
		for (Iterator i = controllers().iterator(); i.hasNext();) {
			Controller c = (Controller) i.next();
			List targets = new ArrayList(c.handlers);
			targets.add(0, c);
			for (Iterator t = targets.iterator(); t.hasNext();) {
				if (Boolean.TRUE.equals(call(t.next(), method, event)))
					return;
			}
		}
	}

	private List controllers() {
		List list = new ArrayList();
		for (Component c = this; c != null; c = c.parent) {
			if (c.controller != null)
				list.add(c.controller);
			if (c.parent == null && c.model != null && c.model.getController() != null)
				list.add(c.model.getController());
		}
		return list;
	}

	private static Object call(Object target, String name, ModelEvent event) throws Exception {
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			Class[] types = m.getParameterTypes();
			if (!m.getName().equals(name) || types.length > 1 || (types.length == 1 && !types[0].isInstance(event)))
				continue;
			m.setAccessible(true);
			try {
				return m.invoke(target, types.length == 0 ? new Object[0] : new Object[] { event });
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof Exception)
					throw (Exception) e.getCause();
				throw (Error) e.getCause();
			}
		}
		return NOT_FOUND;
	}

	protected String styleAttribute() {
		return style == null ? "" : " style=\"" + escape(style.getCss()) + "\"";
	}

	/** A link that sends this component's action, with extra parameters such as "&index=2". */
	protected String link(String url, String parameters, String text, boolean selected) {
		String a = "<a href=\"" + escape(url + "&component=" + encode(name) + parameters) + "\">" + escape(text) + "</a>";
		return selected ? "<b>" + a + "</b>" : a;
	}

	protected static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String escape(String s) {
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
