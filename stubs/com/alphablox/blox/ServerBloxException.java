/* Stand-in for the Alphablox host's class com.alphablox.blox.ServerBloxException: a blox failed on the
 * server. */
package com.alphablox.blox;

import com.alphablox.util.ILocalizedException;

import java.util.Locale;

public class ServerBloxException extends Exception implements ILocalizedException {

	public ServerBloxException(String message) {
		super(message);
	}

	public String getLocalizedMessage(Locale[] locales) {
		return getMessage();
	}

	public void setLocales(Locale[] locales) {
	}
}
