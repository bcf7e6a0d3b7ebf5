package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.Context;

/**
 * Context of a definition stored in the repository (application, report or query). Its display
 * name and description are resolved from the definition in this context's locale and resource
 * bundle unless they were set explicitly, e.g. by a report catalog entry.
 */
public abstract class ExternalContext extends ContextImpl
{
	private String displayName;
	private String description;
	
	/**
	 * The definition must be an ExternalDefinition; both getters cast it when no explicit value is
	 * set.
	 */
	protected ExternalContext(String id, Definition definition, Context parentContext)
	{
		super(id, definition, parentContext);
	}
	
	public String getDisplayName()
	{
		// A set value wins; setting null falls back to the definition.
		if (displayName != null)
			return displayName;
		// Not cached: the definition is asked again on every call.
		return ((ExternalDefinition) getDefinition()).getDisplayName(this);
	}
	
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	public String getDescription()
	{
		if (description != null)
			return description;
		return ((ExternalDefinition) getDefinition()).getDescription(this);
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
}
