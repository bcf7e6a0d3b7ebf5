/*
 * Split pane orientations with lowercase string values; DEFAULT shares "vertical" with VERTICAL.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class SplitPaneOrientation extends AbstractDataType
{

    public static final SplitPaneOrientation VERTICAL = new SplitPaneOrientation("VERTICAL", "vertical");
    public static final SplitPaneOrientation HORIZONTAL = new SplitPaneOrientation("HORIZONTAL", "horizontal");
    public static final SplitPaneOrientation DEFAULT = new SplitPaneOrientation("DEFAULT", "vertical");
    /**
     * DEFAULT is first, so getDataType("vertical") returns DEFAULT, not VERTICAL; key lookups
     * still tell them apart.
     */
    public static final SplitPaneOrientation[] VALUES = {DEFAULT, VERTICAL, HORIZONTAL};

    private SplitPaneOrientation(String key, Object value) {
        super(key, value);
    }

}
