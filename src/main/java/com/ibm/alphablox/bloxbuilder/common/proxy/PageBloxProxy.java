package com.ibm.alphablox.bloxbuilder.common.proxy;

/**
 * The PageBloxProxy represents the state of a PageBlox to the BloxBuilder.  
 * A PageBloxProxy shouldn't instantiate any Blox models directly until the
 * setBlox() method is called with a PageBlox instance.
 */
public class PageBloxProxy extends BloxProxy {
	
	// for serialization
	private static final long serialVersionUID = 8433412600931471526L;

	/**
	 * Constructor for the PageBloxProxy
	 */
	public PageBloxProxy() {
	}
	
    public PageBloxProxy( String name, BloxProxy parent ) {
        super(name, parent);
        
	    // These mappings and ignores apply only to a nested page. A top-level PageBloxProxy
	    // exposes every property as it is.
	    addPropertyMapping("PageVisible", "Visible");

	    ignoreProperty("PageBloxModel");
	    ignoreProperty("ToolbarBlox");

    }

	public String getBloxType() {
		return "PageBlox";
	}
}
