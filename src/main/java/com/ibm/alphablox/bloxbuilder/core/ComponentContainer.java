/*
 * Accepts component contexts added to it one at a time.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface ComponentContainer
{
	public void addComponent (ComponentContext componentContext);
}
