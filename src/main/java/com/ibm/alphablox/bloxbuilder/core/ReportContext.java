/*
 * Exposes a report's names, description, Report instance, layout file and the component contexts
 * it holds, and renders the report to a writer for a given device.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;

import java.io.Writer;

/**
 * The report context is a wrapper for the report instance.
 */
public interface ReportContext extends Context {
    public String getReportName();
	public String getDisplayName();
	public String getDescription();
	public Report getReport();
    public ComponentContext[] getComponentContexts();
    public ComponentContext getComponentContext(String objectID);
    public LayoutFile getLayoutFile() throws BloxBuilderException;
    public void render(BloxRequest request, Writer writer, String device)
		throws Exception;
}
