package com.ibm.alphablox.bloxbuilder.common.proxy;

/**
 * The ChartBloxProxy represents the state of a ChartBlox to the BloxBuilder.  
 * A ChartBloxProxy shouldn't instantiate any Blox models directly until the
 * setBlox() method is called with a ChartBlox instance.
 */
public class ChartBloxProxy extends BloxProxy {
	
	// for serialization
	private static final long serialVersionUID = -3447694403286137954L;

	/**
	 * Constructor for the ChartBloxProxy
	 */
	public ChartBloxProxy() {
		// The toolbar child is only attached when this proxy is top level. A nested ChartBloxProxy
		// has no ToolbarBlox child.
		new ToolbarBloxProxy("ToolbarBlox", this);
		addPropertyMapping();
	}
	
    public ChartBloxProxy( String name, BloxProxy parent ) {
        super(name, parent);
        
        // These prefixed names keep a nested chart's Visible property from clashing with the same
        // name on the parent or its siblings.
        addPropertyMapping("ChartVisible", "Visible");
        addPropertyMapping("ChartGridLinesVisible", "GridLinesVisible");
        
        addPropertyMapping();
    }
    
    /**
     * Adds specific properties mappings.
     */
    private void addPropertyMapping() {
        addPropertyMapping("SeriesFill", "SeriesFillArray");
        
        ignoreProperty("ChartBloxModel");
    }

	public String getBloxType() {
		return "ChartBlox";
	}
}
