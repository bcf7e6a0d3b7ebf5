package com.ibm.alphablox.bloxbuilder.core.application;

/**
 * Runtime state shared by a report catalog folder and report: the display name and description
 * resolved for the application's locale, and the hidden flag. For the definition this is built
 * from, see ReportCatalogEntityDefinition.
 */
public abstract class ReportCatalogEntity
{
	/**
	 * The display name and description are null until set. The hidden flag starts false, so an
	 * entity is shown until setHidden(true).
	 */
	private String displayName;
	private String description;
	private boolean hidden;
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public void setDisplayName(String name)
	{
		displayName = name;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String desc)
	{
		description = desc;
	}
	
	public boolean isHidden()
	{
		return hidden;
	}
	
	public void setHidden(boolean h)
	{
		hidden = h;
	}
}
