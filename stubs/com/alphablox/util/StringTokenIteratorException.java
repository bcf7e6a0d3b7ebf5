/* Stand-in for the Alphablox host's class com.alphablox.util.StringTokenIteratorException: text that
 * StringTokenIterator cannot split. */
package com.alphablox.util;

public class StringTokenIteratorException extends Exception {

	public StringTokenIteratorException(String message) {
		super(message);
	}
}
