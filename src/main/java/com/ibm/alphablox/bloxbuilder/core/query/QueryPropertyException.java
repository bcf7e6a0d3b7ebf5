/*
 * BloxBuilderException subtype that passes a numeric message ID and its arguments straight to the
 * base constructor.
 */
package com.ibm.alphablox.bloxbuilder.core.query;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public class QueryPropertyException extends BloxBuilderException {
	public QueryPropertyException(int messageID, Object[] messageArgs) {
		super(messageID, messageArgs);
	}	
	
}
