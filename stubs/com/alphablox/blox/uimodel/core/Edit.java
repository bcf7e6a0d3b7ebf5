/* Stand-in for the Alphablox host's text-edit component (the result of Dialog.getEdit); its value comes back as request parameter value.<name>. */
package com.alphablox.blox.uimodel.core;

import java.io.IOException;
import java.io.Writer;

public class Edit extends Component {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void render(Writer out, String url) throws IOException {
		out.write("<textarea name=\"value." + escape(getName()) + "\" rows=\"4\" cols=\"60\">" + escape(value) + "</textarea> ");
	}
}
