package com.ibm.alphablox.bloxbuilder.common.datatype;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * Represents a few common exceptions thrown by DataTypes
 */
public class DataTypeException extends BloxBuilderException {

	/**
	 * @param errorId
	 */
	public DataTypeException(int errorId) {
		// Builds the exception from a numeric error id alone, with no message parameters.
		super(errorId);
	}

	/**
	 * @param errorId
	 * @param params
	 */
	public DataTypeException(int errorId, Object[] params) {
		// The params fill in placeholders of the message that belongs to errorId.
		super(errorId, params);
	}

	/**
	 * @param cause
	 */
	public DataTypeException(Exception cause) {
		// Wraps an underlying exception without an error id.
		super(cause);
	}

	/**
	 * @param errorId
	 * @param params
	 * @param cause
	 */
	public DataTypeException(int errorId, Object[] params, Exception cause) {
		super(errorId, params, cause);
	}

}
