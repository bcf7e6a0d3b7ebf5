/* Stand-in for the Alphablox host's class com.alphablox.server.ServerException: the server cannot serve. */
package com.alphablox.server;

import com.alphablox.util.ILocalizedException;

import java.util.Locale;

public class ServerException extends Exception implements ILocalizedException {

	public ServerException(String message) {
		super(message);
	}

	public String getLocalizedMessage(Locale[] locales) {
		return getMessage();
	}

	public void setLocales(Locale[] locales) {
	}
}
