/*
 * Signals a failure while processing a property; each constructor hands a numeric message id,
 * optional arguments and an optional cause straight to the base exception.
 */
package com.ibm.alphablox.bloxbuilder.core.property;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * Exception occurring during property processing.
 *
 */
public class PropertyException extends BloxBuilderException {

	public PropertyException(int msgId) {
		super(msgId);
	}
	public PropertyException(int msgId, Object[] args) {
		super(msgId, args);
	}
	public PropertyException(int msgId, Object[] args, Exception cause) {
		super(msgId, args, cause);
	}
    /**
     * Wraps another exception directly, with no message id of its own.
     */
    public PropertyException(Exception e) {
        super(e);
    }
}
