/*
 * Describes an application to load: besides the inherited container data it stores a report
 * catalog folder definition and a theme, and it maps the application ID to a location under
 * "bloxbuilderapps".
 */
package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ComponentContainerDefinition;

import java.io.InputStream;

/**
 * An <i>ApplicationDefinition</i> contains the description needed to load a BloxBuilder Application.
 */
public class ApplicationDefinition extends ComponentContainerDefinition
{
	private ReportCatalogFolderDefinition reportCatalog;
	private String theme;
	
	public ReportCatalogFolderDefinition getReportCatalogDefinition()
	{
		return reportCatalog;
	}
	
	public void setReportCatalogDefinition(ReportCatalogFolderDefinition reportCatalog)
	{
		this.reportCatalog = reportCatalog;
	}
	
	public String getTheme()
	{
		return theme;
	}

	public void setTheme(String theme)
	{
		this.theme = theme;
	}

	protected String getContainer()
	{
		String id = getID();
		// A single leading slash is removed, so "/sales" and "sales" both give
		// "bloxbuilderapps/sales".
		if (id.charAt(0) == '/')
		{
			id = id.substring(1);
		}
		return "bloxbuilderapps/" + id;
	}
	
	public InputStream readFile(String fileName) throws BloxBuilderException
	{
		return readFile(fileName, "bloxbuilderapps", "application.xml", -53007, -53008);
	}
	
	public String toString()
	{
		return "Application Definition: " + getID();
	}

}
