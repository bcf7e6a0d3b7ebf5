/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.ModelException: a failure in the UI model. */
package com.alphablox.blox.uimodel.core;

public class ModelException extends Exception {

	public ModelException(String message) {
		super(message);
	}
}
