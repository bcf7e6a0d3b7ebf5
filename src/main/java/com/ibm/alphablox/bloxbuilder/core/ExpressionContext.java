/*
 * Context for one named expression that can evaluate it against a model.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface ExpressionContext extends Context
{
	public String getName ();
	
	public Expression getExpression ();
	
	public Object evaluate (Object model) throws Exception;

}
