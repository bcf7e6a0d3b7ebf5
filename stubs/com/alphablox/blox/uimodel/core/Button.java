/* Stand-in for the Alphablox host's button component (the result of Dialog.getButton): a submit button in a dialog, a link elsewhere. */
package com.alphablox.blox.uimodel.core;

import java.io.IOException;
import java.io.Writer;

public class Button extends Component {

	public void render(Writer out, String url) throws IOException {
		Component c = this;
		while (c != null && !(c instanceof Dialog))
			c = c.getParent();
		if (c != null)
			out.write("<button type=\"submit\" name=\"component\" value=\"" + escape(getName()) + "\">" + escape(getTitle()) + "</button> ");
		else
			out.write("[" + link(url, "", getTitle(), false) + "] ");
	}
}
