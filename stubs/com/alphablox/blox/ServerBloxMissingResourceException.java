/* Stand-in for the Alphablox host's class com.alphablox.blox.ServerBloxMissingResourceException. */
package com.alphablox.blox;

public class ServerBloxMissingResourceException extends ServerBloxException {

	public ServerBloxMissingResourceException(String message) {
		super(message);
	}
}
