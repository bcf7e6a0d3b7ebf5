package com.ibm.alphablox.bloxbuilder.common.proxy;

/**
 * The PresentBloxProxy represents the state of a PresentBlox to the BloxBuilder.  
 * A PresentBloxProxy shouldn't instantiate any Blox models directly until the
 * setBlox() method is called with a PresentBlox instance.
 */
public class PresentBloxProxy extends BloxProxy {
	
	// for serialization
	private static final long serialVersionUID = 8433412600931471527L;

	/**
	 * Constructor for the PresentBloxProxy
	 */
	public PresentBloxProxy() {
		// each child proxy registers itself with this proxy
		new ToolbarBloxProxy("ToolbarBlox", this);
		// Each child uses a distinct prefixed Visible name, so property lookups can be delegated
		// to it unambiguously. Only the first matching child is used for a name they share.
		new GridBloxProxy("GridBlox", this);
		new ChartBloxProxy("ChartBlox", this);
		new DataLayoutBloxProxy("DataLayoutBlox", this);
		new PageBloxProxy("PageBlox", this);
	}

    public String getBloxType() {
        return "PresentBlox";
    }
}
