/*
 * Row indentation choices, each pairing an upper-case key with a camel-case string value, so
 * DataTypeFactory can resolve "PARENT_LEFT" by key or "parentLeft" by value.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * 
 * GridRowIndentation class. The rowIndentation values are strings.
 */

public class GridRowIndentation extends AbstractDataType
{
    public static final GridRowIndentation NONE = new GridRowIndentation("NONE", "none");
    public static final GridRowIndentation PARENT_LEFT = new GridRowIndentation("PARENT_LEFT", "parentLeft");
    public static final GridRowIndentation PARENT_RIGHT = new GridRowIndentation("PARENT_RIGHT", "parentRight");
    public static final GridRowIndentation[] VALUES = {NONE, PARENT_LEFT, PARENT_RIGHT};

    /**
     * Private, so these three constants are the only instances.
     */
    private GridRowIndentation(String key, String value) {
        super(key, value);
    }

}
