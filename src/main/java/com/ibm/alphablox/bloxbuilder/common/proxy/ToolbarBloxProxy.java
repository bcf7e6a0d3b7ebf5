/*
 * Proxy whose blox type is ToolbarBlox; its constructor adds a property mapping from
 * ToolbarsVisible to Visible.
 */
package com.ibm.alphablox.bloxbuilder.common.proxy;

public class ToolbarBloxProxy extends BloxProxy {

	private static final long serialVersionUID = 8433412600931471529L;

	public ToolbarBloxProxy(String uniqueName, BloxProxy parentProxy ) {
		super(uniqueName, parentProxy);
		this.addPropertyMapping("ToolbarsVisible", "Visible");
	}

	@Override
	public String getBloxType() {
		return "ToolbarBlox";
	}	
}
