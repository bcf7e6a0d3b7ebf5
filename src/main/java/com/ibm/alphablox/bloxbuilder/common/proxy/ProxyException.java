/*
 * Wraps proxy failures as a BloxBuilderException, built from a numeric code with optional message
 * parameters, a caught exception, or both.
 */
package com.ibm.alphablox.bloxbuilder.common.proxy;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * Exception that represents a proxy error
 */

public class ProxyException extends BloxBuilderException {


	private static final long serialVersionUID = 8433412600931471528L;

	public ProxyException(int code){
		// Passes null as the parameter array, so this code has no substitution values.
		super(code, null);
	}
	
	public ProxyException(Exception e){
		super(e);
	}
	
	public ProxyException(int code, Object[] parameters) {
		super(code, parameters);
	}
	
	public ProxyException(int code, Object[] parameters, Exception e){
		super(code, parameters, e);
	}

}
