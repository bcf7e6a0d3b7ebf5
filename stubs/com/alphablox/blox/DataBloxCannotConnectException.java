/* Stand-in for the Alphablox host's class com.alphablox.blox.DataBloxCannotConnectException. */
package com.alphablox.blox;

public class DataBloxCannotConnectException extends ServerBloxException {

	public DataBloxCannotConnectException(String message) {
		super(message);
	}
}
