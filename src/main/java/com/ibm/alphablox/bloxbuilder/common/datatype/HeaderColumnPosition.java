/*
 * Two header column positions, "before" and "after", looked up by case-insensitive key through the
 * VALUES array that DataTypeFactory reads reflectively.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class HeaderColumnPosition extends AbstractDataType
{
    public static final HeaderColumnPosition BEFORE = new HeaderColumnPosition("before");
    public static final HeaderColumnPosition AFTER = new HeaderColumnPosition("after");
    public static final HeaderColumnPosition[] VALUES = { BEFORE, AFTER };

    private HeaderColumnPosition(String key) {
        super(key);
    }
}
