package com.ibm.alphablox.bloxbuilder.common.proxy;

/**
 * The DataLayoutBloxProxy represents the state of a DataLayoutBlox to the BloxBuilder.  
 * A DataLayoutBloxProxy shouldn't instantiate any Blox models directly until the
 * setBlox() method is called with a DataLayoutBlox instance.
 */
public class DataLayoutBloxProxy extends BloxProxy {
	
	// for serialization
	private static final long serialVersionUID = 8433412600931471524L;

	/**
	 * Constructor for the DataLayoutBloxProxy
	 */
	public DataLayoutBloxProxy() {
		ignoreProperties();
	}//end DataLayoutBloxProxy
	
    public DataLayoutBloxProxy( String name, BloxProxy parent ) {
        super(name, parent);
        
        // When nested, Visible is exposed as DataLayoutVisible to avoid clashing with the parent's
        // Visible.
        addPropertyMapping("DataLayoutVisible", "Visible");
        
        ignoreProperties();
	}
    
    private void ignoreProperties() {
	    ignoreProperty("DataLayoutBloxModel");
	    // The toolbar of a data layout is never proxied, whether the proxy is nested or top level.
	    ignoreProperty("ToolbarBlox");
    }

	public String getBloxType() {
		return "DataLayoutBlox";
	}
}
