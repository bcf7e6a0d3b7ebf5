package com.ibm.alphablox.bloxbuilder.core.descriptor;

/**
 * A Definition configures one instance: its id, the Descriptor of its class and the
 * PropertyDefinitions holding the values set for it.
 */
public abstract class Definition 
{
	private String id;
	private Descriptor descriptor;
	/**
	 * Starts empty, since definitions that set no properties are still walked for them.
	 */
	private PropertyDefinition[] properties = new PropertyDefinition[0];

	/**
	 * Returns the id of the configured instance
	 */
	public String getID()
	{
		return id;
	}
	
	/**
	 * Sets the id of the configured instance
	 */
	public void setID(String id)
	{
		this.id = id;
	}
	
	/**
	 * Returns the Descriptor of the configured instance
	 */
	public Descriptor getDescriptor()
	{
		return descriptor;
	}
	
	/**
	 * Sets the Descriptor of the configured instance
	 */
	public void setDescriptor(Descriptor descriptor)
	{
		this.descriptor = descriptor;
	}
	
	/**
	 * Returns the PropertyDefinitions set for this instance
	 */
	public PropertyDefinition[] getProperties()
	{
		return properties;
	}
	
	/**
	 * Sets the PropertyDefinitions for this instance
	 */
	public void setProperties(PropertyDefinition[] properties)
	{
		// The array is stored as given, so later changes to it show through getProperties and
		// getProperty.
		this.properties = properties;
	}
	
	/**
	 * Returns the property definition with the given name, null if none was set
	 */
	public PropertyDefinition getProperty(String name)
	{
		// Scanned in array order; if names repeat, the first match wins.
		for (int i=0; i < properties.length; i++)
		{
			if (properties[i].getName().equals(name))
				return properties[i];
		}
		
		return null;
	}
}
