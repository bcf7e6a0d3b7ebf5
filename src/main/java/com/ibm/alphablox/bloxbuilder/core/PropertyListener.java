package com.ibm.alphablox.bloxbuilder.core;

/**
 * Listeners that want to be notified when properties get changed 
 * need to implement this interface.
 */
public interface PropertyListener
{
	/**
	 * Notification that a property has changed.
	 * 
	 * @param newValues		the modified propeties
	 */
	public void propertyChanged(Property[] newValues) throws Exception;
}
