/* Stand-in for the Alphablox host's response type of com.alphablox.blox.BloxRequest.getBloxResponse(). */
package com.alphablox.blox;

public interface BloxResponse {

	void setContentType(String type) throws ServerBloxException;
}
