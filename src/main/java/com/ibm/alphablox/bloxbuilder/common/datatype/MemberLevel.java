/*
 * Member levels stored as boxed Integer values 1 to 6; there is no int accessor here.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class MemberLevel extends AbstractDataType
{
    public static final MemberLevel CHILDREN = new MemberLevel("Children", 1);
    public static final MemberLevel DESCENDANTS = new MemberLevel("Descendants", 2);
    public static final MemberLevel SIBLINGS = new MemberLevel("Siblings", 3);
    public static final MemberLevel GENERATION = new MemberLevel("Generation", 4);
    public static final MemberLevel LEAVES = new MemberLevel("Leaves", 5);
    public static final MemberLevel SELF = new MemberLevel("Self", 6);

    /**
     * A value lookup must pass an Integer: getDataType(Integer.valueOf(3)) returns SIBLINGS, but a
     * Long 3 is not equal, so it throws.
     */
    public static final MemberLevel[] VALUES = {CHILDREN, DESCENDANTS, SIBLINGS, GENERATION, LEAVES, SELF};

    private MemberLevel(String key, int value) {
        super(key, Integer.valueOf(value));
    }

}
