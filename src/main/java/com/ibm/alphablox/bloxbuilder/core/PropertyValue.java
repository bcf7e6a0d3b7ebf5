/*
 * Pairs a Property with the value it should take, so PropertyBroker.changedProperties can receive
 * a batch of property changes as one array.
 */
package com.ibm.alphablox.bloxbuilder.core;

/**
 * Encapsulates a property and its new value
 */
public class PropertyValue
{
	private Property pbProperty;
	private Object   value;
	
	public PropertyValue(Property pbProperty, Object value)
	{
		this.pbProperty = pbProperty;
		this.value = value;
	}
	
	public Property getProperty()
	{
		return this.pbProperty;
	}
	
	public Object getNewValue()
	{
		return this.value;
	}
}
