/*
 * Gives layout file errors their own BloxBuilderException subtype, passing code, arguments and
 * optional cause to the superclass unchanged.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public class LayoutFileException extends BloxBuilderException
{
	public LayoutFileException(int code, Object[] args)
	{
		super(code, args);
	}
	
	public LayoutFileException(int code, Object[] args, Exception cause)
	{
		super(code, args, cause);
	}

}
