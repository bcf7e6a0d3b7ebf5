package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.ReportCatalogFolder;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport;

/**
 * This class represents all known information about a report catalog folder at runtime.
 * For information about the presentation definition of this ReportCatalogFolderImpl please see
 * ReportCatalogFolderDefinition.
 */
public class ReportCatalogFolderImpl extends ReportCatalogEntity implements ReportCatalogFolder
{
	private ReportCatalogFolder[] subFolders;
	private ReportCatalogReport[] subReports;
	
	public ReportCatalogFolderImpl()
	{
		super();
		
		// Children start as empty arrays; the setters store the caller's arrays directly.
		subFolders = new ReportCatalogFolder[0];
		subReports = new ReportCatalogReport[0];
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogFolder#getSubFolders()
	 */
	public ReportCatalogFolder[] getSubFolders()
	{
		return subFolders;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogFolder#setSubFolders( ReportCatalogFolder[] )
	 */
	public void setSubFolders( ReportCatalogFolder[] f )
	{
		subFolders = f;
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogFolder#getReports()
	 */
	public ReportCatalogReport[] getReports()
	{
		return subReports;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogFolder#setReports( ReportCatalogReport[] )
	 */
	public void setReports( ReportCatalogReport[] r )
	{
		subReports = r;
	}
	
	/**
	 * Debugging friendly version of 'toString'
	 */
	public String toString()
	{
		// Example output: "Report Catalog Folder (hidden): Sales".
		String hiddenStr = isHidden() ? " (hidden)" : "";
		
		if ( getDisplayName() != null )
			return new StringBuffer( "Report Catalog Folder" ).append(hiddenStr).append(": ").append( getDisplayName() ).toString();
		else
			return new StringBuffer( "Report Catalog Folder" ).append(hiddenStr).toString();
	}
}
