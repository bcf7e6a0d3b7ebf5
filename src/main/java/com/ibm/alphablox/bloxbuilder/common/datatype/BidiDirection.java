/*
 * Two-value data type for text direction, LTR and RTL; the private constructor limits instances to
 * these two constants.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class BidiDirection extends AbstractDataType {

	////////////////////////////////////////////////////////////
	// Public Constants
	////////////////////////////////////////////////////////////

	public final static BidiDirection LTR = new BidiDirection("LTR");
	public final static BidiDirection RTL = new BidiDirection("RTL");
	/**
	 * Must stay below both constants, or the array would capture nulls during class
	 * initialization.
	 */
	public final static BidiDirection[] VALUES = {LTR, RTL};

	////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////

	/**
	 * constructor
	 * @param string
	 */
	private BidiDirection(String string) {
		super(string);
	}
}
