package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * Thrown if an object to be got or set is not found.
 *
 */
public class NotFoundException extends BloxBuilderException {
    /**
     * Constructs a NotFoundException with a specified errorCode.
     *
     * @param errorCode  int value containing the errorCode for
     *                   this exception.  This value is expected to
     *                   exist in the ResourceBundle used to resolve
     *                   messages.
     */
    public NotFoundException(int errorCode) {
        // Passes the code straight to BloxBuilderException.
        super(errorCode);
    }

    /**
     * Constructs a NotFoundException with a specified errorCode
     * and an array of tokens to be substituted into the error
     * message,
     *
     * @param errorCode  int value containing the errorCode for
     *                   this exception.  This value is expected to
     *                   exist in the ResourceBundle used to resolve
     *                   messages.
     * @param tokens  Object array of tokens to be substituted into
     *                the tokens of the error message.
     */
    public NotFoundException(int errorCode, Object[] tokens) {
        super(errorCode,tokens);
    }

    /**
     * Constructs a NotFoundException with a specified exception
     * that will be wrapped by this exception.
     *
     * @param e an exception to be wrapped and thrown
     */
    public NotFoundException(Exception e) {
        // Wraps the cause without an error code of its own.
        super(e);
    }

    /**
     * Constructs a NotFoundException with a specified errorCode
     * and an array of tokens to be substituted into the error message,
     * and an exception to be wrapped by this exception.
     *
     * @param errorCode  int value containing the errorCode for
     *                   this exception.  This value is expected to
     *                   exist in the ResourceBundle used to resolve
     *                   messages.
     * @param tokens  Object array of tokens to be substituted into
     *                the tokens of the error message.
     * @param e an exception to be wrapped and thrown
     */
    public NotFoundException(int errorCode, Object[] tokens, Exception e) {
        super(errorCode,tokens,e);
    }
}
