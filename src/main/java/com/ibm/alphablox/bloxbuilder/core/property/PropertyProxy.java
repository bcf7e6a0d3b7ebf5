package com.ibm.alphablox.bloxbuilder.core.property;

/**
 * Implemented by Blox to delegate the callback for property values to another instance.
 * 
 */
public interface PropertyProxy {
	
	/**
	 * Called to set the value for a property of a Blox.
	 * 
	 * @param name the name of the property
	 * @param value the value(s) for the property
	 * @throws PropertyException if the property cannot be set
	 */
	public void setPropertyValue(String name, Object value) throws PropertyException;
	
	/**
	 * Called to retrieve the value of a property from a Blox.
	 * 
	 * @param name the name of the property
	 * @return the value(s) of the given property
	 * @throws PropertyException if the property value cannot be retrieved
	 */
	public Object getPropertyValue(String name) throws PropertyException;

}
