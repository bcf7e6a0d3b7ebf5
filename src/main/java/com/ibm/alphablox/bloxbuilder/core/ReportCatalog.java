package com.ibm.alphablox.bloxbuilder.core;

/**
 * The ReportCatalog interface provides navigational access to the
 * folder and report object hierarchy.
 */
public interface ReportCatalog 
{
	
	/**
	 * Returns the display name for the catalog.
	 * @return The display name of the catalog
	 */
	public String getDisplayName();
	
	/**
	 * Returns the description for the catalog.
	 * @return The catalog description
	 */
	public String getDescription();
	
	/**
	 * Returns an array of ReportCatalogFolder for the folders in the root.
	 * @return The folders in the root
	 */
	public ReportCatalogFolder[] getSubFolders();
	
	/**
	 * Returns an array of ReportCatalogReport for the reports in the root.
	 * @return The reports in the root
	 */
	public ReportCatalogReport[] getReports();
	
}
