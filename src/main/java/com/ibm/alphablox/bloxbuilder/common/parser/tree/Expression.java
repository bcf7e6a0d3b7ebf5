package com.ibm.alphablox.bloxbuilder.common.parser.tree;

/**
 * An expression applied to a property reference: ".name(arg, arg)".
 */
public class Expression {

    private String name;
    private Object[] arguments;

    /**
     * @param name the expression name
     * @param arguments the Arguments, or null if there are none
     */
    public Expression(String name, Object[] arguments) {
        this.name = name;
        // The array is stored as given, not copied. Parser passes null, never an empty array, when
        // there are none.
        this.arguments = arguments;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the Arguments, or null if there are none
     */
    public Object[] getArguments() {
        return arguments;
    }
}
