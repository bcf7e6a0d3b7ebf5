/* Stand-in for the Alphablox host's class com.alphablox.blox.AbstractBlox: a blox bound by name to a BloxContext,
 * rendered as plain HTML. Its UI model's controls link to <contextPath>/abx/event?bloxName=<name>&back=<page>&component=<name>,
 * and the host's /abx/event servlet hands such a request to dispatchEvent. Bean properties common to all blox. */
package com.alphablox.blox;

import com.alphablox.blox.uimodel.BloxModel;
import com.alphablox.blox.uimodel.core.Component;
import com.alphablox.blox.uimodel.core.Dialog;
import com.alphablox.blox.uimodel.core.Edit;
import com.alphablox.util.Message;

import java.io.Writer;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractBlox implements Blox {

	private static final String HEADER = "<style type=\"text/css\">\n"
			+ ".abxBlox{font:12px sans-serif} .abxTabs{border-bottom:1px solid #888;margin:4px 0}\n"
			+ ".abxList{height:200px;overflow:auto;border:1px solid #888;font-family:monospace;white-space:pre}\n"
			+ ".abxTree,.abxTree ul{list-style:none;padding-left:16px} .abxToggle{text-decoration:none;font-family:monospace}\n"
			+ ".abxDisabled{color:#999} .abxMessage{border:1px solid #c00;background:#fee;padding:4px;margin:4px 0}\n"
			+ ".abxDialog{border:2px solid #666;background:#f4f4f4;margin:8px 0} .csClmnHdrs{background:#ddd}\n"
			+ "</style>";

	private BloxContext bloxContext;
	private String bloxName;
	private BloxModel bloxModel;
	private boolean modelInitialized;
	private boolean visible = true;
	private boolean enablePoppedOut;

	/** The page-head HTML every page that shows a blox needs: the blox style sheet. */
	public static String renderHtmlHeader(BloxRequest request, BloxResponse response, String contextPath, String theme, String scriptPath) {
		return HEADER;
	}

	public void init(BloxContext context, String name) {
		bloxContext = context;
		bloxName = name;
		context.setBlox(name, this);
	}

	public void deleteBlox() throws ServerBloxException {
		if (bloxContext != null)
			bloxContext.setBlox(bloxName, null);
		if (bloxModel != null)
			bloxModel.clear();
	}

	public String getBloxName() {
		return bloxName;
	}

	public BloxContext getBloxContext() {
		return bloxContext;
	}

	public BloxModel getBloxModel() throws ServerBloxException {
		if (bloxModel == null)
			bloxModel = new BloxModel();
		return bloxModel;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnablePoppedOut() {
		return enablePoppedOut;
	}

	public void setEnablePoppedOut(boolean enablePoppedOut) {
		this.enablePoppedOut = enablePoppedOut;
	}

	public void render(BloxRequest request, Writer out) throws Exception {
		render(request, out, "dhtml");
	}

	/** Every mode is rendered as plain HTML. The model is initialised before the first render. */
	public void render(BloxRequest request, Writer out, String mode) throws Exception {
		if (!modelInitialized) {
			initializeBloxModel();
			modelInitialized = true;
		}
		renderInternal(request, out, bloxName, null, null);
	}

	protected void initializeBloxModel() throws Exception {
	}

	protected void renderInternal(BloxRequest request, Writer out, String qualifiedName, String parent, String fragmentName) throws ServerBloxException {
	}

	/**
	 * Carries out a user's action sent to /abx/event: parameters value.<edit> set the named edits, then the component
	 * named by parameter component (in the open dialog that parameter dialog names, if any) handles the request (with index, tab, node and op as it needs) and calls the
	 * controller's action or event handler. A failure is logged and shown in a message box on the next render.
	 */
	public void dispatchEvent(HttpServletRequest request) {
		try {
			BloxModel model = getBloxModel();
			String dialogId = request.getParameter("dialog");
			Dialog dialog = dialogId == null ? null : model.getDialog(Integer.parseInt(dialogId));
			if (dialogId != null && dialog == null)
				return;
			for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
				String parameter = (String) e.nextElement();
				Component c = parameter.startsWith("value.") ? find(model, dialog, parameter.substring(6)) : null;
				if (c instanceof Edit)
					((Edit) c).setValue(request.getParameter(parameter));
			}
			String name = request.getParameter("component");
			Component component = name == null ? null : find(model, dialog, name);
			if (component != null)
				component.processRequest(request);
		} catch (Exception e) {
			new Message(5, getClass().getName(), e).send();
			if (bloxModel != null)
				bloxModel.showMessage(bloxName, e.toString());
		}
	}

	private static Component find(BloxModel model, Dialog dialog, String name) {
		return dialog != null ? dialog.findComponent(name) : model.searchForComponent(name);
	}
}
