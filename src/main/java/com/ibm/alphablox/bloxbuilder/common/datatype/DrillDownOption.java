package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * DrillDownOption class. The drillDownOption values are integers.
 * 
 */
public class DrillDownOption extends AbstractDataType
{

    public static final DrillDownOption NEXT_GENERATION = new DrillDownOption("NEXT_GENERATION", 1);
    public static final DrillDownOption ALL_DESCENDANTS = new DrillDownOption("ALL_DESCENDANTS", 2);
    public static final DrillDownOption LEAF_MEMBER = new DrillDownOption("LEAF_MEMBER", 3);
    public static final DrillDownOption SIBLINGS = new DrillDownOption("SIBLINGS", 4);
    public static final DrillDownOption SAME_GENERATION = new DrillDownOption("SAME_GENERATION", 5);
    /**
     * DEFAULT shares value 1 with NEXT_GENERATION but is left out of VALUES, so the factory never
     * returns it: valueOf("DEFAULT") fails and value 1 gives NEXT_GENERATION.
     */
    public static final DrillDownOption DEFAULT = new DrillDownOption("DEFAULT", 1);
    public static final DrillDownOption[] VALUES = {NEXT_GENERATION, ALL_DESCENDANTS, LEAF_MEMBER, SIBLINGS,
            SAME_GENERATION};

    /**
     * Private constructor to specify the key and value.
     * 
     * @param key
     *            the String that uniquely identifies the DataType.
     * @param value
     *            the value of the DataType.
     */
    private DrillDownOption(String key, int value) {
        super(key, Integer.valueOf(value));
    }

    /**
     * Returns the DrillDownOption in Integer form.
     * 
     * @return the Integer form of the DrillDownOption.
     */
    public int getIntValue() {
        return ((Integer) getValue()).intValue();
    }

}
