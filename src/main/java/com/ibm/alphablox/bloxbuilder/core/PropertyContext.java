package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxContext;

import java.util.Locale;

/**
 * A property context is used by the property broker for determining defaults
 * and acquiring propagating property values from/to its parents. 
 */
public interface PropertyContext
{	
	String getUser();
	Locale getLocale();
	PropertyBroker getPropertyBroker();
	String getDefaultScope();
	/**
	 * Maps a scope name such as EVENT to the concrete scope key this context uses; action contexts
	 * resolve EVENT to their list's event type.
	 */
	String getPropertyScope(String scope);
	BloxContext getBloxContext();
}
