/*
 * Two-value data type, BEGIN and END; the private constructor limits instances to these constants.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class BeginEnd extends AbstractDataType {

	////////////////////////////////////////////////////////////
	// Class Constants
	////////////////////////////////////////////////////////////

	/** Beginning of one direction */
	public static BeginEnd BEGIN = new BeginEnd("BEGIN");

	/** End of one direction */
	public static BeginEnd END = new BeginEnd("END");

	/**
	 * Declared after both constants, so neither entry is null once the class is initialized.
	 */
	final public static BeginEnd[] VALUES = {BEGIN, END};

	////////////////////////////////////////
	// Constructor...
	////////////////////////////////////////

	private BeginEnd(String key) {
		super(key);
	}

}
