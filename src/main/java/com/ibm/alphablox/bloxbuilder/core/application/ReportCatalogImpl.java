package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.ReportCatalog;

/**
 * This class represents the top level (root) folder within the Report Catalog.
 */
public class ReportCatalogImpl extends ReportCatalogFolderImpl implements ReportCatalog
{
	/**
	 * Debugging friendly version of 'toString'
	 */
	public String toString()
	{
		// Overrides the folder form and omits the hidden marker for the root catalog.
		String displayName = getDisplayName();
		if ( displayName != null )
			return new StringBuffer( "Report Catalog: " ).append( displayName ).toString();
		else
			return "Report Catalog";		
	}
}
