/*
 * A separate BloxBuilderException subtype that callers can catch on its own. Its four constructors
 * pass a code, message parameters and an optional cause straight to the superclass.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public class ClassFormatException extends BloxBuilderException {

	public ClassFormatException(int code) {
		super(code);
	}

	public ClassFormatException(int code, Object[] parms) {
		super(code, parms);
	}
	
	public ClassFormatException(Exception ex) {
		super(ex);
	}
	
	public ClassFormatException(int code, Object[] parms, Exception ex) {
		super(code, parms, ex);
	}

}
