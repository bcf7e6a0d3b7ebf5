/*
 * Summarizes one definition as either valid, with display name and description, or invalid, with
 * the exception that stopped it and an error message. The constructor that is called decides which
 * state holds, and the error text is localized once at construction for the given locale.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.alphablox.util.ILocalizedException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;

import java.util.Locale;

public class DefinitionInfoImpl implements DefinitionInfo
{
	private String id;
	private String description;
	private String displayName;
	private Locale locale;
	
	private boolean isValid;
	private BloxBuilderException exception;
	private String errorMessage;
	
	public DefinitionInfoImpl(String id, String displayName, String description, Locale locale)
	{
		this.id = id;
		this.displayName = displayName;
		this.description = description;
		this.locale = locale;
		
		this.isValid = true;
	}
	
	/**
	 * The error text comes from the exception's cause, which must not be null, and is localized
	 * according to the cause's type.
	 */
	public DefinitionInfoImpl(String id, BloxBuilderException exception, Locale locale)
	{
		this.id = id;
		isValid = false;
		this.locale = locale;
		
		this.exception = exception;
		Throwable t = this.exception.getCause();
		if ( t instanceof ILocalizedException )
		{
			errorMessage = ((ILocalizedException) t).getLocalizedMessage(new Locale[]{ this.locale });
		}
		else if ( t instanceof BloxBuilderException )
		{
			errorMessage = ((BloxBuilderException) t).getLocalizedMessage(this.locale);
		}
		else
		{
			errorMessage = t.getLocalizedMessage();
		}
	}
		
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#getID()
	 */
	public String getID() {
		return id;
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#getDisplayName()
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#getLocale()
	 */
	public Locale getLocale() {
		return locale;
	}
		
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#isValid()
	 */
	public boolean isValid() {
		return isValid;
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#getException()
	 */
	public Exception getException() {
		return exception;
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.DefinitionInfo#getError()
	 */
	public String getError() {
		return errorMessage;
	}
	
	/**
	 * Valid entries show ID and display name; invalid ones show ID and error text.
	 */
	public String toString()
	{
		if ( isValid )
		{
			return "DefinitionInfo(" + id + "):  " + displayName;
		}
		else
		{
			return "Invalid Definition(" + id + ")" + errorMessage;
		}
	}
}
