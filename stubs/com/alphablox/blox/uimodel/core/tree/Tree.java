/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.tree.Tree: the root of a tree of nodes,
 * with its own controller; a request selects a node (SelectionChangedEvent) or opens or closes it (ExpandCollapseEvent). */
package com.alphablox.blox.uimodel.core.tree;

import com.alphablox.blox.uimodel.core.Controller;
import com.alphablox.blox.uimodel.core.event.SelectionChangedEvent;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

public class Tree extends TreeNode {

	private TreeNode selected;

	public Tree() {
		super(null, null, false);
		setExpanded(true);
		setController(new Controller());
	}

	/** The selected node while it is still in this tree, or null. */
	public TreeNode getSelected() {
		for (TreeNode n = selected; n != null; n = n.getParentNode()) {
			if (n == this)
				return selected;
		}
		return null;
	}

	public void render(Writer out, String url) throws IOException {
		out.write("<ul class=\"abxTree\"" + styleAttribute() + ">");
		for (int i = 0; i < getNodeCount(); i++)
			getNode(i).renderNode(out, url, getName(), getSelected());
		out.write("</ul>");
	}

	public void processRequest(HttpServletRequest request) throws Exception {
		TreeNode node = findNode(Integer.parseInt(request.getParameter("node")));
		if (node == null || node == this)
			return;
		if ("expand".equals(request.getParameter("op"))) {
			node.toggle();
		} else {
			selected = node;
			fireEvent(new SelectionChangedEvent(this));
		}
	}
}
