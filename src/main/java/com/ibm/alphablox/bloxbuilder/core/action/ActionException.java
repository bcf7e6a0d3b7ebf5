/*
 * Gives actions a BloxBuilderException subtype whose constructors forward an error code, message
 * arguments and cause to the base class; the code-only form passes null arguments.
 */
package com.ibm.alphablox.bloxbuilder.core.action;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
  * BloxBuilder Exception subclass for actions
*/
public class ActionException extends BloxBuilderException 
{
	
    public ActionException(int errCode) {
		super(errCode,null);
	}
    public ActionException(Exception ex) {
		super(ex);
	}
	public ActionException(int errCode, Object args[]) {
		super(errCode,args);
	}
	public ActionException(int errCode, Object args[], Exception ex) {
		super(errCode,args,ex);
	}
}
