package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;

/**
 * Factory interface extended by supporting factories (e.g. DefinitionFactory and DescriptorFactory)
 */
public interface Factory 
{
	/**
	 * Get the blox builder manager of this factory.
	 * 
	 */
	public BloxBuilderManager getBloxBuilderManager();
	
	/**
	 * Create a context using the specified id, definition and parent context.
	 */
	public Context createContext(String id, Definition definition, Context parentContext) 
		throws BloxBuilderException;
		
	/**
	 * Create a new instance for the given context.
	 */
	public Object createInstance(Context parentContext) 
		throws BloxBuilderException;
	
	/**
	 * Clear the factory cache
	 */
	public void clearCache();
	
	/**
	 * @param setting true to cache
	 */
	public void setCacheEnabled(boolean setting);
	
	/**
	 * @return true if caching is enabled
	 */
	public boolean getCacheEnabled();
}
