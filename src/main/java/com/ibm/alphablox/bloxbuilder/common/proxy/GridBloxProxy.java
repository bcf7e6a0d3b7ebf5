package com.ibm.alphablox.bloxbuilder.common.proxy;

/**
 * The GridBloxProxy represents the state of a GridBlox to the BloxBuilder.  
 * A GridBloxProxy shouldn't instantiate any Blox models directly until the
 * setBlox() method is called with a GridBlox instance.
 */
public class GridBloxProxy extends BloxProxy {
	
	// for serialization
	private static final long serialVersionUID = 8433412600931471525L;

	/**
	 * Constructor for the GridBloxProxy
	 */
	public GridBloxProxy() {
		// A top-level grid owns a toolbar child. A nested grid, as inside PresentBlox, does not.
		new ToolbarBloxProxy("ToolbarBlox", this);
		addPropertyMaps();
	}//end GridBloxProxy
	
    public GridBloxProxy( String name, BloxProxy parent ) {
        super(name, parent);
	    
        // When nested, this becomes GridVisible so it doesn't collide with the Visible of the
        // parent or sibling proxies.
        addPropertyMapping("GridVisible", "Visible");
        addPropertyMaps();
    }

	/**
     * Convenience method for adding get/set properties 
     */
    private void addPropertyMaps() {
        addPropertyMapping("ExpandCollapseModeEnabled", "ExpandCollapseMode");
        addPropertyMapping("HtmlRowHeadersWrapped", "RowHeadersWrapped");
        addPropertyMapping("HtmlColumnHeadersWrapped", "ColumnHeadersWrapped");

        ignoreProperty("GridBloxModel");
        
        // The changed-cell properties are runtime edit state and are never stored or serialized.
        ignoreProperty("ChangedCellValues");
        ignoreProperty("ChangedCellList");
        ignoreProperty("ChangedCellData");
    }

    public String getBloxType() {
        return "GridBlox";
    }
}
