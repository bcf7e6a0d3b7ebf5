package com.ibm.alphablox.bloxbuilder.core.expression;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * An ExpressionException is thrown when unexpected conditions occur during
 * Expression operations, such as creating a descriptor or instance.  All
 * parsing errors and Exceptions caught by the expressions factory 
 * implementations are converted to an ExpressionException.
 *
 */

public class ExpressionException extends BloxBuilderException {

	/**
	 * All constructors pass straight through to BloxBuilderException; the message ID selects the
	 * text and args fill in its placeholders.
	 */
	public ExpressionException(int messageID) {
		super(messageID);
	}

	public ExpressionException(int messageID, Object[] args) {
		super(messageID, args);
	}

	public ExpressionException(int messageID, Object[] args, Exception nestedException) {
		super(messageID, args, nestedException);
	}

	public ExpressionException(Exception nestedException) {
		super(nestedException);
	}
}
