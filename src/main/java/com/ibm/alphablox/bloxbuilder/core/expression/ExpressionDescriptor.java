package com.ibm.alphablox.bloxbuilder.core.expression;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;

/**
 * The expression descriptor.
 *
 */
public class ExpressionDescriptor extends Descriptor
{
    private PropertyDescriptor inputType;

    /**
     * Returns the input type expected by this expression.
     */
    public PropertyDescriptor getInputType()
    {
        return inputType;
    }
    
    /**
     * Sets the input type for this expression.
     */
    public void setInputType(PropertyDescriptor propertyDescriptor)
    {
        inputType = propertyDescriptor;
    }
	
	/*
	 * (non-javadoc)
	 * @see java.lang.Object#toString()
	 */
    public String toString()
    {
    	StringBuffer sb = new StringBuffer();
    	// Shows only the descriptor ID, not the input type.
    	sb.append("ExpressionDescriptor:  ").append(getID());
    	
    	return sb.toString();
    }
}
