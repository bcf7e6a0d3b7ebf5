package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * ParentPosition class. The ParentPosition values are integers.
 */
public class ParentPosition extends AbstractDataType
{

    public static final ParentPosition PARENT_DEFAULT = new ParentPosition("PARENT_DEFAULT", 0);
    public static final ParentPosition PARENT_FIRST = new ParentPosition("PARENT_FIRST", 1);
    public static final ParentPosition PARENT_LAST = new ParentPosition("PARENT_LAST", 2);
    /**
     * PARENT_DEFAULT has value 0 but is listed last, so search order and getValues order differ
     * from numeric order.
     */
    public static final ParentPosition[] VALUES = {PARENT_FIRST, PARENT_LAST, PARENT_DEFAULT};

    private ParentPosition(String key, int value) {
        super(key, Integer.valueOf(value));
    }

    /**
     * Returns the parentPosition as an Integer.
     * 
     * @return the parentPosition as an Integer.
     */
    public int getIntValue() {
        return ((Integer) getValue()).intValue();
    }

}
