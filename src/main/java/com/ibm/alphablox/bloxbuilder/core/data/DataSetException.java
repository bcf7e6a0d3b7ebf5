package com.ibm.alphablox.bloxbuilder.core.data;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * An exception raised by a DataSet
 */
public class DataSetException extends BloxBuilderException {
	/**
	 * Constructor which sets both the error code (i.e. message number) and the message parameters.
	 */    
	public DataSetException(int messageNumber, Object[] messageParameters) {
		// The message number selects the error text and the parameters fill its placeholders; both
		// are handed to BloxBuilderException unchanged.
		super(messageNumber, messageParameters);
	}
	
	/**
	 * Constructor which sets both the error code (i.e. message number), the message parameters,
	 * and the originating exception.
	 */    
	public DataSetException(int messageNumber, Object[] messageParameters, Exception originalException) {
		// Keeps the causing exception alongside the message number so the underlying failure is
		// not lost when this is thrown.
		super(messageNumber, messageParameters, originalException);
	}
	

}
