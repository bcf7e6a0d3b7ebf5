/*
 * Locale-specific layout that renders an array of component contexts into a writer for one
 * request, starting from a root XPath and its id.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;
import com.ibm.alphablox.bloxbuilder.core.descriptor.LayoutFileException;

import java.io.Writer;
import java.util.Locale;

public interface LayoutFile
{
	public Locale getLocale ();

	public void render (ComponentContext[] components, BloxRequest request, Writer writer, String rootXPath, String rootXPathId) throws LayoutFileException;
}
