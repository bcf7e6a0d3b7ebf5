/*
 * A distinct BloxBuilderException subtype. Each of its four constructors passes a numeric code,
 * message parameters, a cause, or any combination of them directly to the matching superclass
 * constructor.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public class CreationFailedException extends BloxBuilderException {
	
	public CreationFailedException(int code) {
		super(code);
	}

	public CreationFailedException(int code, Object[] parms) {
		super(code, parms);
	}
	
	public CreationFailedException(Exception ex) {
		super(ex);
	}
	
	public CreationFailedException(int code, Object[] parms, Exception ex) {
		super(code, parms, ex);
	}

}
