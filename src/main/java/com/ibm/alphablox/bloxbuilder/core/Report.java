package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;

import java.io.Writer;

/**
 * This is the base interface that any report class must extend. 
 */
public interface Report
	extends ComponentContainer
{
	/**
	 * Initialization method.  Called once before the report is used.
	 * 
	 * @param context 	the report context
	 */
	public void initialize(ReportContext context)
		throws Exception;
	
	/**
	 * Destructor method.  Called when the report no longer in use.
	 */
	public void destroy()
		throws Exception;
	
	/**
	 * Render the report.
	 * 
	 * @param request	current BloxRequest
	 * @param writer	output stream for rendering output 
	 * @param device	the target device code
	 */
	public void render(BloxRequest request, Writer writer, String device)
		throws Exception;
}
