/*
 * Runs one expression at runtime. It validates the input against the descriptor's input type,
 * calls the Expression instance and shapes the result. For a single-valued input type, an input
 * array of two or more elements is split, and the expression runs once per element. A one-element
 * array result is unwrapped. Each run is wrapped in start and end traces on the runtime logger.
 * The listener installed at construction forwards property changes to the parent context's
 * listener, so setReference must be called before the first change arrives.
 */
package com.ibm.alphablox.bloxbuilder.core.expression;

import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.Expression;
import com.ibm.alphablox.bloxbuilder.core.ExpressionContext;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReferenceListener;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import org.apache.log4j.Logger;

/**
 * A runtime context used to evaluate expressions.
 */
public class ExpressionContextImpl extends ContextImpl implements ExpressionContext
{
	private static final Logger lifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.expression");
	private static final Logger runtimeLog = Logger.getLogger("bloxbuilder.runtime.expression");

	/**
	 * Names the parent's property that this expression feeds; the listener uses it to tell the
	 * parent which property changed.
	 */
	private PropertyReference.Reference reference;
	
    /**
     * Cached text of toString, built once and cleared by destroy.
     */
    private String toStringValue;

	/**
	 * Constructs a runtime expression context.
	 */
	protected ExpressionContextImpl(String context, Definition definition,
		Context parent)
	{
		super(context, definition, parent);
		// Installed here so property changes reach this context from the start.
		setListener(new ExpressionListener());
	}
	
    /*
     * (non-Javadoc)
     * @see com.ibm.alphablox.bloxbuilder.core.ExpressionContext#getExpression()
     */
    public Expression getExpression()
    {
        return (Expression) getInstance();
    }
	
	/**
	 * Returns the reference representing this expression context.
	 */
	public PropertyReference.Reference getReference()
	{
		return reference;
	}
	
	/**
	 * Sets the reference representing this expression context.
	 */
	public void setReference(PropertyReference.Reference reference)
	{
		this.reference = reference;
	}

    /*
     * (non-Javadoc)
     * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#destroy()
     */
    public void destroy() {
        // Read before teardown so the start and end traces carry the same ID and parent.
        String contextID = getID();
        Context parentContext = getParentContext();
        Expression expression = getExpression();
        BloxBuilderLogger.startTrace(lifecycleLog, "expression", expression, "trace_start_expression_destroyed", contextID, parentContext);
        super.destroy();
        // A failing expression destroy only produces a warning, so the fields below are still
        // cleared and the end trace is still written.
        try {
            expression.destroy();
        }
        catch (Exception e) {
            warn(e);
        }
        reference = null;
        toStringValue = null;
        BloxBuilderLogger.endTrace(lifecycleLog, "expression", "trace_end_expression_destroyed", contextID, parentContext);
    }

	/*
	 * (non-Javadoc)
	 * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getMDCContext()
	 */
	protected String getMDCContext()
	{
		return "expressionContext";
	}

	/* (non-Javadoc)
	 * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getMDCObject()
	 */
	protected String getMDCObject()
	{
		return "expression";
	}

	/* (non-Javadoc)
	 * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getRuntimeLog()
	 */
	protected Logger getRuntimeLog()
	{
		return runtimeLog;
	}

	/* (non-Javadoc)
     * @see com.ibm.alphablox.bloxbuilder.core.ExpressionContext#getName()
     */
    public String getName()
    {
    	return ((ExpressionDefinition) getDefinition()).getName();
    }
	
    /**
     * Evaluates this expression with the specified input value.
     */
	public Object evaluate(Object input)
		throws ExpressionException
	{
		// The input type decides what the input is validated against, and whether the input is
		// passed whole or one element at a time.
		PropertyDescriptor inputType =
			((ExpressionDescriptor)getDescriptor()).getInputType();
		Class type = inputType.getType();
		boolean multiValued = inputType.isMultiValued();
		
		Expression expr = getExpression();
		String contextID = getID();
		try {
		    BloxBuilderLogger.startTrace(runtimeLog, "expression", expr, "trace_start_evaluate_expression", contextID, getParentContext());
    		Object value;
    		
    		// A multi-valued input is validated as a whole and handed to the expression in a
    		// single call; a validation error becomes -51307 and an expression error becomes
    		// -51305.
    		if (multiValued) {
    			try {
    				input = inputType.validateValue(input, type, multiValued);
    			} catch (PropertyException e) {
    				throw new ExpressionException(
    					-51307,
    					new Object[] {
    						PrettyPrint.print(input),
    						getName(),
    						type}, e);
    			}
    			try {
    				value = expr.evaluate(input);
    			} catch (Exception e) {
    				throw new ExpressionException(
    					-51305,
    					new Object[] {getName()}, e);
    			}
    		} else {
    			// For a single-valued type, an array of two or more elements runs the expression
    			// once per element, so input {a, b} gives a two-element result array; a
    			// one-element array or a plain value takes one call.
    			if (input != null && input.getClass().isArray()
    				&& ((Object[])input).length > 1)
    			{
    				assert !type.isPrimitive() :
    					"Primitive types are not allowed as expression input types";
    				Object[] inputs = (Object[])input;
    				Object[] values = new Object[inputs.length];
    						
    				for (int i = 0; i < inputs.length; ++i) {
    					values[i] = evaluateExpression(inputType, inputs[i], type,
    						multiValued, expr);
    				}
    				
    				value = values;
    			} else {
    				value = evaluateExpression(inputType, input, type,
    					multiValued, expr);
    			}
    		}
    		
    		// A one-element array result is unwrapped, so a call returning {x} yields x; longer
    		// arrays are returned as they are.
    		if (value != null && value.getClass().isArray()
    			&& ((Object[])value).length == 1)
    		{
    			value = ((Object[])value)[0];
    		}
    		BloxBuilderLogger.endTrace(runtimeLog, "expression", "trace_end_evaluate_expression", contextID, getParentContext()); 
    		return value; 
		} catch (ExpressionException e) {
		    // The failure is traced before the same exception is rethrown to the caller.
		    BloxBuilderLogger.failedTrace(runtimeLog, "expression", e, "trace_evaluate_expression_failed", contextID, getParentContext());
			throw e;
		}
	}
	
	/**
	 * Evaluates the specified input and expression pair.
	 */
	private Object evaluateExpression(PropertyDescriptor inputType, Object input,
		Class type, boolean multiValued, Expression expr)
		throws ExpressionException
	{
		Object[] value;
		try{
			// Validation turns the input into an array; only its first element is passed to the
			// expression, or null when validation yields null.
			value = (Object[]) inputType.validateValue(input, type, multiValued);
		} catch (PropertyException e) {
			throw new ExpressionException(
				-51307,
				new Object[] {
					PrettyPrint.print(input),
					getName(),
					type}, e);
		}
		
		try {
			Object result;
			if (value != null) {
				result = expr.evaluate(value[0]);
			} else {
				result = expr.evaluate(null);
			}
			return result;
		} catch (Exception e) {
			// Any exception from the expression itself, checked or unchecked, becomes -51305
			// carrying the expression name.
			throw new ExpressionException(
				-51305,
				new Object[] {getName()}, e);
		}
	}
	
	/**
	 * Returns a string representation of this object.
	 */
	public String toString()
	{
	    // Built once from the name and the definition's arguments, each printed through
	    // PrettyPrint and separated by a comma and a space, then reused until destroy clears it.
	    if (toStringValue != null) return toStringValue;
		StringBuffer expression = new StringBuffer();
		
		expression.append(getName());
		expression.append("(");
		
		Object[] args = ((ExpressionDefinition) getDefinition()).getArguments();
		if (args != null) {
			for (int i = 0; i < args.length; ++i) {
				expression.append(PrettyPrint.print(args[i]));
				
				if (i < args.length - 1) {
					expression.append(", ");
				}
			}
		}
		
		expression.append(")");
		
		return toStringValue = expression.toString();
	}
	
	/**
	 * A property reference listener for expressions.
	 */
	private class ExpressionListener extends PropertyReferenceListener
	{
	    /**
	     * One-element array holding the parent's property that this expression feeds; it is
	     * resolved on the first change and dropped on destroy.
	     */
	    private Property[] owner;
	    
	    public void destroy() {
		    super.destroy();
		    owner = null;
		}

        /*
         * (non-Javadoc)
         * @see com.ibm.alphablox.bloxbuilder.core.property.PropertyReferenceListener#propertyChanged(com.ibm.alphablox.bloxbuilder.core.Property[])
         */
        public void propertyChanged(Property[] properties) throws Exception
        {
            // After the base handling, the change is passed on to the parent context's listener as
            // a change of the owning property.
            super.propertyChanged(properties);
            ContextImpl context = (ContextImpl) ExpressionContextImpl.this.getParentContext();
            PropertyReferenceListener propertyListener = context.getListener();
            if (owner == null) {
                owner = new Property[1];
                // Depends on setReference having run; the reference is resolved against the parent
                // context.
                owner[0] = ExpressionContextImpl.this.getReference().getProperty(context);
            }
            propertyListener.propertyChanged(owner);
        }

	}
}
