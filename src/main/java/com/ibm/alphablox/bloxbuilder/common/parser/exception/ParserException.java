package com.ibm.alphablox.bloxbuilder.common.parser.exception;

/**
 * Thrown by the Parser when a property value does not follow the property syntax.
 */
public class ParserException extends Exception {

    /**
     * Parser messages give a 1-based column and the whole input, except the one for unreadable
     * input.
     */
    public ParserException(String message) {
        super(message);
    }
}
