/*
 * Expression lifecycle: initialize with its context, evaluate against a model object, then
 * destroy.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface Expression
{
	public void initialize (ExpressionContext context) throws Exception;
	
	public Object evaluate (Object model) throws Exception;

	public void destroy () throws Exception;
}
