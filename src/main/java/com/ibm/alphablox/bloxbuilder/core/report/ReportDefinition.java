package com.ibm.alphablox.bloxbuilder.core.report;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ComponentContainerDefinition;

import java.io.InputStream;

/**
 * This class represents a generic report definition that is used to expose
 * the report ID and informational properties used to describe the definition or
 * instance.
 * 
 */
public class ReportDefinition extends ComponentContainerDefinition 
{

	/**
	 * Returns the identifier to associate with the report.
	 * 
	 * @return container identifier
	 */
	protected String getContainer() 
	{
        String id = getID();

        // Drops one leading '/', so "/a/b" and "a/b" both map to "reports/a/b"; an empty ID
        // throws.
        if(id.charAt(0) == '/')
            id = id.substring(1);

		return("reports/"+id); //$NON-NLS-1$
	}

    /**
     * Read an arbitrary file included within a Report.
     * @throws BloxBuilderException
     */
    public InputStream readFile(String fileName) throws BloxBuilderException
    {
    	// Reads from reports/<id>/; the two negative numbers are the message IDs used for
    	// failures.
    	return readFile(fileName, ReportDefinitionFactory.REPORTS_CONTAINER, ReportDefinitionFactory.REPORT_FILE, -50009, -50010);
    }


	/**
	 * @inheritDoc
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Report Definition: "); //$NON-NLS-1$
		sb.append(getID());
		
		return sb.toString();
	}
}
