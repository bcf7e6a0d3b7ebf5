package com.ibm.alphablox.bloxbuilder.common.parser.tree;

/**
 * An argument of an Expression: "(Type) value" with the type optional.
 */
public class Argument extends Value {

    private String type;

    /**
     * @param type the type name given in parentheses, or null
     */
    public Argument(String type) {
        // Only the type is kept here; the argument's pieces are added through Value.add.
        this.type = type;
    }

    /**
     * @return the type name given in parentheses, or null
     */
    public String getType() {
        return type;
    }
}
