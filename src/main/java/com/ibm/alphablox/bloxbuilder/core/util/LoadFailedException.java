package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * Thrown if something interferes with the operation to load an item.
 *
 */
public class LoadFailedException extends BloxBuilderException {
    /**
     * Constructs a LoadFailedException with a specified errorCode.
     *
     * @param errorCode  int value containing the errorCode for
     *                   this exception.  This value is expected to
     *                   exist in the ResourceBundle used to resolve
     *                   messages.
     */
    public LoadFailedException(int errorCode) {
        // Passes the code straight to BloxBuilderException.
        super(errorCode);
    }

    /**
     * Constructs a LoadFailedException with a specified errorCode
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
    public LoadFailedException(int errorCode, Object[] tokens) {
        super(errorCode,tokens);
    }

    /**
     * Constructs a LoadFailedException with a specified exception
     * that will be wrapped by this exception.
     *
     * @param e an exception to be wrapped and thrown
     */
    public LoadFailedException(Exception e) {
        // Wraps the cause without an error code of its own.
        super(e);
    }

    /**
     * Constructs a LoadFailedException with a specified errorCode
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
    public LoadFailedException(int errorCode, Object[] tokens, Exception e) {
        super(errorCode,tokens,e);
    }
}
