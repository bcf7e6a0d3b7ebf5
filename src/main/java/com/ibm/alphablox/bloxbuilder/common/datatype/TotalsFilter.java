/*
 * Totals filter choices stored as Integer values 0 to 2, matching their order in VALUES.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class TotalsFilter extends AbstractDataType
{

    public static final TotalsFilter ALL_GENERATIONS = new TotalsFilter("ALL_GENERATIONS", 0);
    public static final TotalsFilter LAST_GENERATION = new TotalsFilter("LAST_GENERATION", 1);
    public static final TotalsFilter SPECIFIED_GENERATION = new TotalsFilter("SPECIFIED_GENERATION", 2);
    public static final TotalsFilter[] VALUES = {ALL_GENERATIONS, LAST_GENERATION, SPECIFIED_GENERATION};

    /**
     * Private, so VALUES lists every instance.
     */
    private TotalsFilter(String key, int value) {
        super(key, Integer.valueOf(value));
    }

    /**
     * Returns the TotalsFilter in Integer form.
     * 
     * @return the Integer form of the TotalsFilter.
     */
    public int getIntValue() {
        // The cast holds because the only constructor boxes an int; e.g. LAST_GENERATION yields 1.
        return ((Integer) getValue()).intValue();
    }
}
