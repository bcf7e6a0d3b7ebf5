/*
 * Label placement choices whose values are strings; DEFAULT carries the same "left" value as LEFT.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * 
 * LabelPlacement class. The labelPlacement values are strings.
 */
public class LabelPlacement extends AbstractDataType
{
    public static final LabelPlacement LEFT = new LabelPlacement("LEFT", "left");
    public static final LabelPlacement TOP = new LabelPlacement("TOP", "top");
    public static final LabelPlacement NONE = new LabelPlacement("NONE", "none");
    public static final LabelPlacement DEFAULT = new LabelPlacement("DEFAULT", "left");
    /**
     * DEFAULT comes first, so DataTypeFactory.getDataType("left") returns DEFAULT rather than
     * LEFT, while valueOf("LEFT") still returns LEFT.
     */
    public static final LabelPlacement[] VALUES = {DEFAULT, LEFT, TOP, NONE};

    private LabelPlacement(String key, Object value) {
        super(key, value);
    }

}
