/*
 * Three hide-others choices keyed "all", "none" and "unranked". VALUES lists every constant, so
 * DataTypeFactory key lookups can reach each one.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class HideOthers extends AbstractDataType
{

    public static final HideOthers ALL = new HideOthers("all");
    public static final HideOthers NONE = new HideOthers("none");
    public static final HideOthers UNRANKED = new HideOthers("unranked");
    public static final HideOthers[] VALUES = {ALL, NONE, UNRANKED};

    private HideOthers(String key) {
        super(key);
    }
}
