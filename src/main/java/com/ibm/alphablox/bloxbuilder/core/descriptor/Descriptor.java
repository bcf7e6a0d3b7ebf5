package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;

/**
 * Descriptor specifies metadata about objects (primarily beans)
 */
public abstract class Descriptor 
{
	private String id;
	private Class instanceClass;
	/**
	 * Starts empty, so getProperty returns null rather than throwing before properties are set.
	 */
	private PropertyDescriptor[] properties = new PropertyDescriptor[0];

	/**
	 * Returns the id of the object being described
	 */
	public String getID()
	{
		return id;
	}
	
	/**
	 * Sets the id of the object being described
	 */
	public void setID(String id)
	{
		this.id = id;
	}
	
	/**
	 * Returns the instance class of the object being described
	 */
	public Class getInstanceClass()
	{
		return instanceClass;
	}

	/**
	 * Sets the instance class of the object being described
	 */
	public void setInstanceClass(Class instanceClass)
	{
		this.instanceClass = instanceClass;
	}
	
	/**
	 * Returns the PropertyDescriptors associated with this Descriptor
	 */
	public PropertyDescriptor[] getProperties()
	{
		return properties;
	}
	
	/**
	 * Sets the PropertyDescriptors associated with this Descriptor
	 */
	public void setProperties(PropertyDescriptor[] properties)
	{
		this.properties = properties;
	}
	
	/**
	 * Returns a property with the given name, null if not found
	 */
	public PropertyDescriptor getProperty(String name)
	{
		for (int i=0; i < properties.length; i++)
		{
			if (properties[i].getName().equals(name))
				return properties[i];
		}
		
		return null;
	}
	
	/**
	 * An event descriptor
	 */
	public static class Event extends Descriptor
	{
		/**
		 * Returns the event type
		 */
		public String getType()
		{
			return getID();
		}		
			
		/**
		 * Sets the event type
		 */
		public void setType(String type)
		{
			setID(type);
		}		
	}
}
