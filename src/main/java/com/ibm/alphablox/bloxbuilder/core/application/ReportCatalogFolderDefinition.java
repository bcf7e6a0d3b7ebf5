package com.ibm.alphablox.bloxbuilder.core.application;

/**
 * This class represents data model for a application definition Report Folder.
 * For information about object associated with a running instance of
 * a application, see ReportCatalogFolder.
 */
public class ReportCatalogFolderDefinition extends ReportCatalogEntityDefinition
{
	/**
	 * Array of sub-folders contained within this folder.
	 */
	private ReportCatalogFolderDefinition[] subFolders;
	
	/**
	 * Array of report contained within this folder.
	 */
	private ReportCatalogReportDefinition[] subReports;
	
	/**
	 * Public constructor
	 */
	public ReportCatalogFolderDefinition()
	{
		// Both arrays start empty rather than null, so callers can iterate without a null check
		// until a setter is passed null.
		subFolders = new ReportCatalogFolderDefinition[0];
		subReports = new ReportCatalogReportDefinition[0];
	}
	
	/**
	 * Get a list of all sub-folders contained in this folder
	 */
	public ReportCatalogFolderDefinition[] getSubFolders()
	{
		return subFolders;
	}
	
	/**
	 * Set the lists of sub-folders for this folder
	 */
	public void setSubFolders( ReportCatalogFolderDefinition[] d )
	{
		// The array is stored as given, not copied, so later changes by the caller are visible
		// here.
		subFolders = d;
	}
	
	/**
	 * Get a list of all reports contained in this folder.
	 */
	public ReportCatalogReportDefinition[] getReports()
	{
		return subReports;
	}
	
	/**
	 * Set the lists of reports for this folder.
	 */
	public void setReports( ReportCatalogReportDefinition[] d )
	{
		subReports = d;
	}
	
	/**
	 * Override to indicate specifically 'folder'
	 */
	protected String getType()
	{
		return "Folder";
	}
}
