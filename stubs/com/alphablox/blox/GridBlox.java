/* Stand-in for the Alphablox host's class com.alphablox.blox.GridBlox: the bean properties the Blox Builder proxies read and write. */
package com.alphablox.blox;

public class GridBlox extends AbstractBlox {

	private boolean expandCollapseMode;
	private boolean rowHeadersWrapped;
	private boolean columnHeadersWrapped;
	private ToolbarBlox toolbarBlox = new ToolbarBlox();

	public boolean isExpandCollapseMode() {
		return expandCollapseMode;
	}

	public void setExpandCollapseMode(boolean expandCollapseMode) {
		this.expandCollapseMode = expandCollapseMode;
	}

	public boolean isRowHeadersWrapped() {
		return rowHeadersWrapped;
	}

	public void setRowHeadersWrapped(boolean rowHeadersWrapped) {
		this.rowHeadersWrapped = rowHeadersWrapped;
	}

	public boolean isColumnHeadersWrapped() {
		return columnHeadersWrapped;
	}

	public void setColumnHeadersWrapped(boolean columnHeadersWrapped) {
		this.columnHeadersWrapped = columnHeadersWrapped;
	}

	public ToolbarBlox getToolbarBlox() {
		return toolbarBlox;
	}
}
