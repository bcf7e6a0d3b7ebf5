package com.ibm.alphablox.bloxbuilder.core;

/**
 * The ReportCatalogFolder interface provides navigational access to the
 * folders and reports objects in a folder.
 */
public interface ReportCatalogFolder
{
   /**
	* Returns the display name for the report folder.
	* @return The display name of the folder
	*/
   public String getDisplayName();

  /**
	* Returns the description for the report folder.
	* @return The folder description
	*/
   public String getDescription();

   /**
	* Returns an array of subfolders below this folder.
	*
	* @return The subfolders of this folder
	*/
   public ReportCatalogFolder[] getSubFolders();

   /**
	* Returns an array of reports within this folder.
	*
	* @return The reports in this folder
	*/
   public ReportCatalogReport[] getReports();

   /**
	* Return true if the folder is hidden.
	*
	* @return true if folder is hidden
	*/
   public boolean isHidden();
}
