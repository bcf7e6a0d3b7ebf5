package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport;
import com.ibm.alphablox.bloxbuilder.core.broker.PBPropertyDefinition;

/**
 * This class represents all known information about a report catalog report at runtime.
 * For information about the presentation definition of this ReportCatalogReportImpl please see
 * ReportCatalogReportDefinition.
 */
public class ReportCatalogReportImpl extends ReportCatalogEntity implements ReportCatalogReport
{
	/**
	 * Report ID
	 */
	private String id;
	
	/**
	 * Report name
	 */
	private String name;
		
	/**
	 * PB Properties associated with this report
	 */
	private PBPropertyDefinition[] pbProperties;
	
	/**
	 * Public Constructor
	 */
	public ReportCatalogReportImpl()
	{
		super();
		
		// Starts empty so getPBProperties never returns null unless null is set.
		pbProperties = new PBPropertyDefinition[0];
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport#getID()
	 */
	public String getID()
	{
		return id;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport#setID( String )
	 */
	public void setID( String s )
	{
		id = s;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport#getReportName()
	 */
	public String getReportName()
	{
		return name;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport#setReportName( String )
	 */
	public void setReportName( String s )
	{
		name = s;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport#getPBProperties()
	 */
	public PBPropertyDefinition[] getPBProperties()
	{
		return pbProperties;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport#setPBProperties( PBPropertyDefinition[] )
	 */
	public void setPBProperties( PBPropertyDefinition[] p )
	{
		// The array is kept by reference, as passed.
		pbProperties = p;
	}

	/**
	 * Debugging friendly version of 'toString'
	 */
	public String toString()
	{
		// Example output: "Report Catalog Report (hidden): Q1".
		String hiddenStr = isHidden() ? " (hidden)" : "";
		
		if ( getDisplayName() != null )
			return new StringBuffer( "Report Catalog Report" ).append(hiddenStr).append(": ").append( getDisplayName() ).toString();
		else
			return new StringBuffer( "Report Catalog Report" ).append(hiddenStr).toString();
	}
}
