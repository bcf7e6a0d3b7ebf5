package com.ibm.alphablox.bloxbuilder.common.parser.tree;

/**
 * A property reference: "${scope:name = (Type) default}.expression(args)...", where the scope,
 * the default, its type and the expressions are optional.
 */
public class PropertyReference {

    private String scope;
    private String name;
    private String type;
    private Object[] defaultValue;
    private Object[] expressions;

    /**
     * @param scope the scope, or null for the default scope
     * @param name the property name
     * @param type the type name of the default value, or null
     * @param defaultValue the default value: the pieces of one value (Object[]), one row of
     *        pieces per element for a list (Object[][]), or null
     * @param expressions the Expressions, or null if there are none
     */
    public PropertyReference(String scope, String name, String type, Object[] defaultValue, Object[] expressions) {
        this.scope = scope;
        this.name = name;
        this.type = type;
        // Only the array shape tells a list from a single value. A list is Object[][] and may be
        // empty. A single value from Parser always has at least one piece. All arrays are stored
        // as given.
        this.defaultValue = defaultValue;
        this.expressions = expressions;
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Object[] getDefaultValue() {
        return defaultValue;
    }

    public Object[] getExpressions() {
        return expressions;
    }
}
