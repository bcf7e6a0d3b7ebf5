package com.ibm.alphablox.bloxbuilder.core.data;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * An exception raised during a filter.
 */
public class FilterException extends BloxBuilderException {
	
	/**
	 * Constructor which sets the error code.
	 */    
	public FilterException(int errorCode) {
		// Passes null parameters, so the message for this code must not expect any substitutions.
		super(errorCode, null);
	}
	
	/**
	 * Constructor which sets the original exception.
	 */    
	public FilterException(Exception originalException) {
		// No error code is set here; the message comes from the original exception as
		// BloxBuilderException handles it.
		super(originalException);
	}
	
	/**
	 * Constructor which sets both the error code and the parameters.
	 */    
	public FilterException(int errorCode, Object[] parameters) {
		super(errorCode, parameters);
	}
	
	/**
	 * Constructor which sets both the error code, the parameters, and original exception.
	 */    
	public FilterException(int errorCode, Object[] parameters, Exception originalException) {
		// Carries the causing exception so the filter failure keeps its root cause.
		super(errorCode, parameters, originalException);
	}
}
