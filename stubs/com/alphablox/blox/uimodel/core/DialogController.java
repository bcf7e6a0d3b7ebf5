/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.DialogController: closes its dialog on OK or Cancel. */
package com.alphablox.blox.uimodel.core;

public class DialogController extends Controller {

	private Dialog dialog;

	public DialogController(Dialog dialog) {
		this.dialog = dialog;
	}

	public void actionOk() {
		dialog.close();
	}

	public void actionCancel() {
		dialog.close();
	}
}
