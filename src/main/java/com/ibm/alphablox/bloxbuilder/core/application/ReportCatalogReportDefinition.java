package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.broker.PBPropertyDefinition;

/**
 * This class represents the data model for a application definition report catalog report.
 * For information about object associated with a running instance of
 * a application, see ReportCatalogReport. 
 */
public class ReportCatalogReportDefinition extends ReportCatalogEntityDefinition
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
	public ReportCatalogReportDefinition()
	{
		// Starts empty so getPBProperties never returns null unless null is set.
		pbProperties = new PBPropertyDefinition[0];
	}
	
	/**
	 * Get the queried <code>id</code> for this report.
	 */
	public String getID()
	{
		return id;
	}
	
	/**
	 * Set the queried <code>id</code> for this report.
	 */
	public void setID( String s )
	{
		id = s;
	}
	
	/**
	 * Get the queried report <code>name</code> for this report.
	 */
	public String getReportName()
	{
		return name;
	}
	
	/**
	 * Set the queried report <code>name</code> for this report.
	 */
	public void setReportName( String s )
	{
		name = s;
	}
	
	/**
	 * An array of PBPropertyDefinition object that contain report level persistence
	 * and/or authoring property states.
	 */
	public PBPropertyDefinition[] getPBProperties()
	{
		return pbProperties;
	}
	
	/**
	 * Set the complete list of PBPropertyDefinition objects that contain report level
	 * persistence and/or authoring property states.
	 */
	public void setPBProperties( PBPropertyDefinition[] p )
	{
		// Stored as given; no copy is made.
		pbProperties = p;
	}

	/**
	 * Override to indicate specifically 'report'
	 */
	protected String getType()
	{
		return "Report";
	}
}
