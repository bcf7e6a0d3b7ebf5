/*
 * Five legend positions with capitalized keys and lowercase string values, e.g. key "Top" and
 * value "top".
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * LegendPosition class. The legendPosition values are strings.
 */

public class LegendPosition extends AbstractDataType
{
    public static final LegendPosition LEFT = new LegendPosition("Left", "left");
    public static final LegendPosition RIGHT = new LegendPosition("Right", "right");
    public static final LegendPosition TOP = new LegendPosition("Top", "top");
    public static final LegendPosition BOTTOM = new LegendPosition("Bottom", "bottom");
    public static final LegendPosition NONE = new LegendPosition("None", "none");
    /**
     * Because valueOf ignores case, "TOP" resolves by key. getDataType compares values with
     * equals, though, so "Top" passed as a value finds nothing and throws a DataTypeException.
     */
    public static final LegendPosition[] VALUES = {LEFT, RIGHT, TOP, BOTTOM, NONE};

    private LegendPosition(String key, Object value) {
        super(key, value);
    }

}
