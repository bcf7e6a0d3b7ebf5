/* Stand-in for the Alphablox host's class com.alphablox.blox.form.TreeFormBlox: a tree of folders and linked
 * items, rendered as nested HTML lists; folders open and close with <details>, items are plain links. */
package com.alphablox.blox.form;

import com.alphablox.blox.AbstractBlox;
import com.alphablox.blox.BloxRequest;
import com.alphablox.blox.ServerBloxException;
import com.alphablox.blox.uimodel.core.Component;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class TreeFormBlox extends AbstractBlox {

	private Folder root;

	public void setRoot(Folder root) {
		this.root = root;
	}

	protected void renderInternal(BloxRequest request, Writer out, String qualifiedName, String parent, String fragmentName) throws ServerBloxException {
		try {
			out.write("<ul class=\"abxTree\">");
			if (root != null)
				root.render(out);
			out.write("</ul>");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Item {

		private String name;
		private String title;
		private String description;
		private String href;

		public Item(String name, String title, String description, String href, String target, String icon) {
			this.name = name;
			this.title = title;
			this.description = description;
			this.href = href;
		}

		public String getName() {
			return name;
		}

		void render(Writer out) throws IOException {
			out.write("<li><a href=\"" + Component.escape(href) + "\" title=\"" + Component.escape(description) + "\">" + Component.escape(title) + "</a></li>");
		}

		void renderTitle(Writer out) throws IOException {
			out.write("<span title=\"" + Component.escape(description) + "\">" + Component.escape(title) + "</span>");
		}
	}

	public static class Folder extends Item {

		private List items = new ArrayList();
		private boolean expanded;

		public Folder(String name, String title, String description, String target, String icon) {
			super(name, title, description, null, target, icon);
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}

		public void add(Item item) {
			items.add(item);
		}

		/** The direct child of that name, or null. */
		public Item find(String name) {
			for (int i = 0; i < items.size(); i++) {
				Item item = (Item) items.get(i);
				if (name.equals(item.getName()))
					return item;
			}
			return null;
		}

		void render(Writer out) throws IOException {
			out.write(expanded ? "<li><details open><summary>" : "<li><details><summary>");
			renderTitle(out);
			out.write("</summary><ul>");
			for (int i = 0; i < items.size(); i++)
				((Item) items.get(i)).render(out);
			out.write("</ul></details></li>");
		}
	}
}
