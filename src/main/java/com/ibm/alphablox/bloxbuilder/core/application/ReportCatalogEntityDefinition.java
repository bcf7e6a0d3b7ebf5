package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;

/**
 * This class represents part of the data model for a application definition.  It
 * contains definition information for any Report Catalog Folder or Report from
 * a definition.  For information about object associated with a running instance of
 * a application, see ReportCatalogEntity.
 */
public abstract class ReportCatalogEntityDefinition
{
	/**
	 * Display name of the ReportCatalogEntityDefinition.
	 */
	private ResourceBundleStrings displayName;
	
	/**
	 * Description of this ReportCatalogEntityDefinition.
	 */
	private ResourceBundleStrings description;
	
	/**
	 * Is this ReportCatalogEntityDefinition hidden at the application level (for reports and folders)?
	 */
	private boolean hidden;
	
	/**
	 * Set the display name of this ReportCatalogEntityDefinition.
	 */
	public void setDisplayName(ResourceBundleStrings name)
	{
		displayName = name;
	}
	
	/**
	 * Get the display name of this ReportCatalogEntityDefinition.
	 */
	public ResourceBundleStrings getDisplayName()
	{
		return displayName;
	}
	
	/**
	 * Set the description of this ReportCatalogEntityDefinition.
	 */
	public void setDescription(ResourceBundleStrings desc)
	{
		description = desc;
	}
	/**
	 * Get the description of this ReportCatalogEntityDefinition
	 */
	public ResourceBundleStrings getDescription()
	{
		return description;
	}
	
	/**
	 * Get if this ReportCatalogEntityDefinition is explicity 'hidden'.
	 */
	public boolean isHidden()
	{
		return hidden;
	}
	
	/**
	 * Set if this ReportCatalogEntityDefinition is explicitly 'hidden'.
	 */
	public void setHidden(boolean h)
	{
		hidden = h;
	}
	
	/**
	 * Provides the type of this ReportCatalogEntityDefinition for overriding implementation.
	 */
	protected abstract String getType();
	
	/**
	 * Default 'toString' implementation.
	 */
	public String toString()
	{
		// Subclasses supply getType, e.g. "Report Catalog Folder Definition (hidden)".
		StringBuffer buf = new StringBuffer( "Report Catalog " );
		buf.append( getType() );
		buf.append( " Definition" );
		
		if ( isHidden() )
			buf.append( " (hidden)" );
		
		return buf.toString();
	}
}
