package com.ibm.alphablox.bloxbuilder.core.action;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;

/**
 * The ActionDefinition class contains definition-specific information
 * for actions.
 */
public class ActionDefinition 
	extends Definition
{
}
