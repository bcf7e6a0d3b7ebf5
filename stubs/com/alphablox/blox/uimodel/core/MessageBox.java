/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.MessageBox: an error box shown on the page of the anchor's model. */
package com.alphablox.blox.uimodel.core;

public class MessageBox {

	public static void message(Component anchor, String title, Exception e) {
		IModelDispatcher dispatcher = anchor.getDispatcher();
		if (dispatcher != null)
			dispatcher.showMessage(title, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
	}
}
