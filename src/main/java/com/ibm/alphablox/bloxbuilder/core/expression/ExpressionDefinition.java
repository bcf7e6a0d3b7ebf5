/*
 * Holds an expression's name and raw arguments and turns the arguments into typed property
 * definitions. setArguments matches the arguments by position against the property descriptors of
 * the ExpressionDescriptor, so the descriptor must be set first, and hands the built definitions
 * to the superclass.
 */
package com.ibm.alphablox.bloxbuilder.core.expression;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.PropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;

/**
 * The definition for an expression.
 *
 */
public class ExpressionDefinition extends Definition
{
    private String name;
    /**
     * Starts empty, so a definition whose arguments are never set counts as having zero arguments.
     */
    private Object[] arguments = new Object[0];

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Object[] getArguments()
    {
        return arguments;
    }

    public void setArguments(Object[] arguments) throws BloxBuilderException
    {
        // A null array keeps the current arguments; a non-null array is stored before the checks,
        // so it stays even if a check below throws.
        if (arguments != null) this.arguments = arguments;
        PropertyDescriptor[] pds = ((ExpressionDescriptor)getDescriptor()).getProperties();
        PropertyDefinition[] defs = new PropertyDefinition[pds.length];

        // Too many arguments are rejected with -51309, for example three arguments against two
        // descriptors.
        if (this.arguments.length > pds.length) {
            throw new ExpressionException(
                -51309,
                new Object[] {
                    new Integer(this.arguments.length),
                    new Integer(pds.length),
                    getName()
            });
        }

        for (int i = 0; i < pds.length; i++) {
            PropertyDescriptor pd = pds[i];
            // Every descriptor gets a definition, even one with no argument, so the array passed
            // on has one entry per descriptor.
            PropertyDefinition def = PropertyDefinition.createInstance(pd.getType());
            def.setDescriptor(pd);
            if (i < this.arguments.length) {
                try {
                    def.setValues(this.arguments[i]);
                } catch (BloxBuilderException e) {
                    throw new ExpressionException(
                        -51308,
                        new Object[] {
                            this.arguments[i],
                            pd.getType(),
                            new Integer(i + 1),
                            getName()}, e);
                }
            } else if (pd.isRequired()) {
                // Only an optional descriptor may lack an argument; two arguments against three
                // descriptors, with the third required, fail with -51310 naming position 3.
                throw new ExpressionException(
                    -51310,
                    new Object[] {
                        new Integer(i + 1),
                        pd.getName(),
                        getName()});
            }
            defs[i] = def;
        }
        // apply to list of property definitions held by superclass
        setProperties(defs);
    }

    public String toString()
    {
        StringBuffer s = new StringBuffer();
        // Arguments are joined with a bare comma, giving for example name(1,2).
        s.append(name).append('(');
        if (arguments != null) {
            for (int i = 0; i < arguments.length; i++) {
                s.append(arguments[i]);
                if (i + 1 < arguments.length) {
                    s.append(',');
                }
            }
        }
        s.append(')');
        return s.toString();
    }
}
