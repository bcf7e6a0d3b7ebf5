/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.ToolbarButton: a link that can be checked or disabled. */
package com.alphablox.blox.uimodel.core;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

public class ToolbarButton extends Button {

	private boolean checked;
	private boolean disabled;

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void render(Writer out, String url) throws IOException {
		String mark = checked ? "&#x2713; " : "";
		if (disabled)
			out.write("<span class=\"abxDisabled\">[" + mark + escape(getTitle()) + "]</span> ");
		else
			out.write("[" + mark + link(url, "", getTitle(), false) + "] ");
	}

	public void processRequest(HttpServletRequest request) throws Exception {
		if (!disabled)
			super.processRequest(request);
	}
}
