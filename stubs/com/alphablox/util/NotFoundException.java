/* Stand-in for the Alphablox host's class com.alphablox.util.NotFoundException: something looked up by
 * name (a service) is not there. */
package com.alphablox.util;

import com.alphablox.resource.Messages;

import java.util.Locale;

public class NotFoundException extends Exception implements ILocalizedException {

	private int messageId;
	private Object[] args;

	public NotFoundException(int messageId, Object[] args, Throwable cause) {
		super(Messages.getLocalizedMessage(null, messageId, args), cause);
		this.messageId = messageId;
		this.args = args;
	}

	public String getLocalizedMessage(Locale[] locales) {
		return Messages.getLocalizedMessage(locales, messageId, args);
	}

	public void setLocales(Locale[] locales) {
	}
}
