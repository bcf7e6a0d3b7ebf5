/*
 * Builds an ApplicationDefinition from a live BloxContext: the constructor stores the id, the
 * context's locale and an empty descriptor, and copies the application's display name and
 * description once, so every getter returns those snapshots whatever Context or PropertyMap is
 * passed.
 */
package com.ibm.alphablox.bloxbuilder.core.application;

import com.alphablox.blox.BloxContext;
import com.alphablox.server.application.Application;
import com.alphablox.server.bloxcontext.BloxContextImpl;
import com.alphablox.util.PropertyMap;
import com.ibm.alphablox.bloxbuilder.core.Context;

import java.util.Locale;

/**
 * This class serves up the default implementation for ApplicationDefinition.
 */
public class DefaultApplicationDefinition extends ApplicationDefinition
{
	private String displayName;
	private String description;
	
	/**
	 * Public constructor
	 */
	public DefaultApplicationDefinition( BloxContext bx, String id )
	{
		setID( id );
		// Only the single locale from getLocale() is recorded, not the full getLocales() list.
		setLocales( new Locale[] {bx.getLocale()} );
		setDescriptor( new ApplicationDescriptor() );
		
		// The cast requires bx to be a BloxContextImpl; any other BloxContext throws
		// ClassCastException here.
		Application app = ((BloxContextImpl)bx).getApplication();
		displayName = app.getDisplayName();
		description = app.getDescription();
	}
	
	/**
	 * @see	ApplicationDefinition#getDisplayName(Context)
	 */
	public String getDisplayName( Context ctx )
	{
		// The ctx argument is ignored, so this matches the PropertyMap overload.
		return displayName;
	}
	
	/**
	 * @see	ApplicationDefinition#getDescription(Context)
	 */
	public String getDescription( Context ctx )
	{
		return description;
	}
	
	/**
	 * @see	ApplicationDefinition#getDisplayName(PropertyMap)
	 */
	public String getDisplayName( PropertyMap tracker )
	{
		return displayName;
	}
	
	/**
	 * @see	ApplicationDefinition#getDescription(PropertyMap)
	 */
	public String getDescription( PropertyMap tracker )
	{
		return description;
	}

}
