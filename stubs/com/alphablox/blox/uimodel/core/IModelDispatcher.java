/* Stand-in for the Alphablox host's interface com.alphablox.blox.uimodel.core.IModelDispatcher: what a model sends to the browser besides itself. */
package com.alphablox.blox.uimodel.core;

public interface IModelDispatcher {

	/** Shows the text on the next page, ready to be copied. */
	void copyToClipboard(String format, String text);

	void showDialog(Dialog dialog);

	/** Shows a message box on the next page. */
	void showMessage(String title, String text);
}
