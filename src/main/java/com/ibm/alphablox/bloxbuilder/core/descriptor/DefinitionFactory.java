package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public interface DefinitionFactory extends Factory
{
	/**
	 * Retrieve the array of available definition names.
	 * 
	 * @return String array of definition names
	 * @throws BloxBuilderException
	 */
	public String[] getDefinitionIDs() throws BloxBuilderException;

	/**
	 * Retrieve the specified definition.
	 * 
	 * @param definitionName the name of the definition to retrieve
	 * @return The specified definition
	 * @throws BloxBuilderException
	 */
	public Definition getDefinition(String definitionName) 
		throws BloxBuilderException;
	
	/**
	 * Delete the specified definition.
	 * 
	 * @param definitionName The name of the definition to delete
	 * @throws BloxBuilderException
	 */
	public void deleteDefinition(String definitionName) 
		throws BloxBuilderException;	
}
