/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.tree.TreeNode: a node of a Tree,
 * with child nodes, an expanded state and an id by which a request names it. */
package com.alphablox.blox.uimodel.core.tree;

import com.alphablox.blox.uimodel.core.Component;
import com.alphablox.blox.uimodel.core.event.ExpandCollapseEvent;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class TreeNode extends Component {

	private boolean leaf;
	private boolean expanded;
	private String nodeImageURL;
	private List nodes = new ArrayList();

	public TreeNode(String name, String title, boolean leaf) {
		setName(name);
		setTitle(title);
		this.leaf = leaf;
	}

	public void setNodeImageURL(String url) {
		nodeImageURL = url;
	}

	public void add(TreeNode node) {
		node.setParent(this);
		nodes.add(node);
	}

	public TreeNode[] getNodes() {
		return (TreeNode[]) nodes.toArray(new TreeNode[nodes.size()]);
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public TreeNode getNode(int index) {
		return (TreeNode) nodes.get(index);
	}

	public void removeNode(TreeNode node) {
		nodes.remove(node);
		node.setParent(null);
	}

	public void removeAllNodes() {
		while (!nodes.isEmpty())
			removeNode(getNode(0));
	}

	public TreeNode getParentNode() {
		return getParent() instanceof TreeNode ? (TreeNode) getParent() : null;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	void toggle() throws Exception {
		expanded = !expanded;
		fireEvent(new ExpandCollapseEvent(this));
	}

	/** The node with that id in this subtree, or null. */
	public TreeNode findNode(int nodeId) {
		if (getId() == nodeId)
			return this;
		for (int i = 0; i < nodes.size(); i++) {
			TreeNode found = getNode(i).findNode(nodeId);
			if (found != null)
				return found;
		}
		return null;
	}

	void renderNode(Writer out, String url, String treeName, TreeNode selected) throws IOException {
		String node = "&component=" + encode(treeName) + "&node=" + getId();
		out.write("<li>");
		if (!leaf)
			out.write("<a class=\"abxToggle\" href=\"" + escape(url + node + "&op=expand") + "\">" + (expanded ? "[-]" : "[+]") + "</a> ");
		String title = "<a href=\"" + escape(url + node) + "\">" + escape(getTitle()) + "</a>";
		out.write(this == selected ? "<b>" + title + "</b>" : title);
		if (expanded && !nodes.isEmpty()) {
			out.write("<ul>");
			for (int i = 0; i < nodes.size(); i++)
				getNode(i).renderNode(out, url, treeName, selected);
			out.write("</ul>");
		}
		out.write("</li>");
	}
}
