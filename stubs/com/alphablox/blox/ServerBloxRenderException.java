/* Stand-in for the Alphablox host's class com.alphablox.blox.ServerBloxRenderException. */
package com.alphablox.blox;

public class ServerBloxRenderException extends ServerBloxException {

	public ServerBloxRenderException(String message) {
		super(message);
	}
}
