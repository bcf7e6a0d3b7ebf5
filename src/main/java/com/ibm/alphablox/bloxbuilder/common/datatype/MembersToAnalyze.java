/*
 * Two choices for which members to analyze, "leaf" or "displayed", both listed in VALUES for
 * DataTypeFactory lookups by key.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class MembersToAnalyze extends AbstractDataType
{

    public static final MembersToAnalyze LEAF = new MembersToAnalyze("leaf");
    public static final MembersToAnalyze DISPLAYED = new MembersToAnalyze("displayed");
    public static final MembersToAnalyze[] VALUES = {LEAF, DISPLAYED};

    private MembersToAnalyze(String key) {
        super(key);
    }
}
