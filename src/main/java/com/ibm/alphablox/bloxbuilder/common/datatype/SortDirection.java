package com.ibm.alphablox.bloxbuilder.common.datatype;

public class SortDirection extends AbstractDataType
{

    public static final SortDirection ASCENDING = new SortDirection("ascending", 1);
    public static final SortDirection DESCENDING = new SortDirection("descending", -1);
    public static final SortDirection NONE = new SortDirection("none", 0);

    public static final SortDirection[] VALUES = {SortDirection.ASCENDING, SortDirection.DESCENDING,
            SortDirection.NONE};

    /**
     * Don't create instances of SortDirection. Use the SortDirection constants.
     * 
     * @param key
     * @param id
     */
    private SortDirection(String key, int id) {
        super(key, Integer.valueOf(id));
    }

    /**
     * @return an int that can be used to multiply a comparator 
     */
    public int getDirectionFactor() {
        // 1, -1 or 0; multiplying a comparator result keeps, reverses or flattens the order, e.g.
        // 5 times -1 gives -5.
        return ((Integer) getValue()).intValue();
    }
}
