/* Stand-in for the Alphablox host's class com.alphablox.blox.InvalidParameterException. */
package com.alphablox.blox;

public class InvalidParameterException extends ServerBloxException {

	public InvalidParameterException(String message) {
		super(message);
	}
}
