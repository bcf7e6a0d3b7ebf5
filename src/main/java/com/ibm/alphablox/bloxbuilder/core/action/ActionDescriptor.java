package com.ibm.alphablox.bloxbuilder.core.action;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;

/**
 * The ActionDescriptor class stores metadata information for an action
 */
public class ActionDescriptor 
	extends Descriptor
{
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Uses the action ID so log lines show which action descriptor is meant.
		return "ActionDescriptor: " + getID();
	}
}
