package com.ibm.alphablox.bloxbuilder.core;

/**
 * The ReportCatalogReport interface provides access to basic
 * metadata attributes about the Report.
 */
public interface ReportCatalogReport
{
   /**
	* Returns the report's unique ID.
	*
	* @return The report id
	*/
   public String getID();

   /**
	* Returns the report's name.
	*
	* @return the report name
	*/
   public String getReportName();

   /**
	* Returns the report's display name.
	*
	* @return the displayName
	*/
   public String getDisplayName();

   /**
	* Returns the description.
	*
	* @return The report description
	*/
   public String getDescription();

   /**
	* Return true is the report is hidden from the user
	*
	* @return true if the report is hidden
	*/
   public boolean isHidden();
}
