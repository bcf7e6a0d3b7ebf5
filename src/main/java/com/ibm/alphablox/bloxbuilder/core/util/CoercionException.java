/*
 * A BloxBuilderException subtype. Its two constructors forward a numeric code, message parameters
 * and an optional cause to the superclass.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public class CoercionException extends BloxBuilderException {

	public CoercionException(int code, Object[] parms) {
		super(code, parms);
	}
	

	public CoercionException(int code, Object[] parms, Exception ex) {
		super(code, parms, ex);
	}

}
