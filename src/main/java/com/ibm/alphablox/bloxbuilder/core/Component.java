/*
 * Contract for a renderable component: it is initialized with its context, renders into a writer
 * using a named layout, and is destroyed.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;

import java.io.Writer;

public interface Component
{
	public void initialize (ComponentContext context) throws Exception;

	public void destroy () throws Exception;

	public void render (BloxRequest request, Writer writer, String layout) throws Exception;

}
