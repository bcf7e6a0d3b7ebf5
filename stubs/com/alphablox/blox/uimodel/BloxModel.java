/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.BloxModel: a blox's UI model, its root
 * components with the model-wide controller, and what it dispatches to the next page (dialogs, messages, clipboard text). */
package com.alphablox.blox.uimodel;

import com.alphablox.blox.uimodel.core.Component;
import com.alphablox.blox.uimodel.core.ComponentContainer;
import com.alphablox.blox.uimodel.core.Controller;
import com.alphablox.blox.uimodel.core.Dialog;
import com.alphablox.blox.uimodel.core.IModelDispatcher;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class BloxModel implements IModelDispatcher {

	private List components = new ArrayList();
	private List dialogs = new ArrayList();
	private List messages = new ArrayList();
	private String clipboardText;
	private Controller controller;

	public void clear() {
		components.clear();
		dialogs.clear();
		messages.clear();
		clipboardText = null;
	}

	public void add(Component component) {
		component.attach(this);
		components.add(component);
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	/** The component of that name in the model (not in its dialogs), or null. */
	public Component searchForComponent(String name) {
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.get(i);
			Component found = c instanceof ComponentContainer ? ((ComponentContainer) c).findComponent(name) : name.equals(c.getName()) ? c : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public void copyToClipboard(String format, String text) {
		clipboardText = text;
	}

	public void showDialog(Dialog dialog) {
		dialog.attach(this);
		dialogs.add(dialog);
	}

	/** The open dialog with that id, or null. */
	public Dialog getDialog(int id) {
		for (int i = 0; i < dialogs.size(); i++) {
			if (((Dialog) dialogs.get(i)).getId() == id)
				return (Dialog) dialogs.get(i);
		}
		return null;
	}

	public void closeDialog(Dialog dialog) {
		dialogs.remove(dialog);
	}

	public void showMessage(String title, String text) {
		messages.add("<div class=\"abxMessage\"><b>" + Component.escape(title) + "</b>: " + Component.escape(text) + "</div>");
	}

	/** Writes the model, its open dialogs, and the messages and clipboard text not yet shown. */
	public void render(Writer out, String url) throws IOException {
		for (int i = 0; i < messages.size(); i++)
			out.write((String) messages.get(i));
		messages.clear();
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.get(i);
			if (c.isVisible())
				c.render(out, url);
		}
		for (int i = 0; i < dialogs.size(); i++)
			((Dialog) dialogs.get(i)).render(out, url);
		if (clipboardText != null) {
			out.write("<div class=\"abxClipboard\">Copy:<br><textarea rows=\"10\" cols=\"100\" readonly>");
			out.write(Component.escape(clipboardText));
			out.write("</textarea></div>");
			clipboardText = null;
		}
	}
}
