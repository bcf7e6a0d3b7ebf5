/*
 * Supplies the action-specific parts of a generated plugin extension: the opening and closing tags
 * that bracket a block of entries, the folder holding action descriptors, and one tab-indented
 * action entry per oplib id whose descriptor attribute is the class name read from that id's
 * loaded action descriptor.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator;

import com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.tooling.transform.IPluginExtension;
import com.ibm.alphablox.bloxbuilder.tooling.transform.TransformUtil;

public class ActionExtensionGenerator implements IPluginExtension {

	// Start and end markers of the generated descriptor extension block
	public static final String ACTION_GENERATED_DESCRIPTORS_START = "<extension point=\"com.ibm.alphablox.atp.sqw.ActionDescriptor\">";
	public static final String ACTION_GENERATED_DESCRIPTORS_END = "</extension>";
	
	public Object getDescriptorElement(String oplibId) throws Exception{
		return TransformUtil.getActionDescriptor(oplibId);
	}

	public String getDescriptorExtensionEnd() {
		return ACTION_GENERATED_DESCRIPTORS_END;
	}

	public String getDescriptorExtensionStart() {
		return ACTION_GENERATED_DESCRIPTORS_START;
	}

	public String getOplibBase() {
		return "etc/descriptors/action/";
	}

	public String getClassname(Object descriptorElement, String baseClassname) {
		return ((ActionDescriptorElement)descriptorElement).getClassname();
	}

	public String getPluginDescription(String path, String oplibId)
			throws Exception {
		StringBuffer sb = new StringBuffer(256);
		// The base class name is ignored for actions, and any exception from loading the
		// descriptor reaches the caller.
		String idClass = getClassname(getDescriptorElement(oplibId),null);
		sb.append("\t");
		sb.append("<action descriptor=\"");
		sb.append(idClass);
		sb.append("\"").append("\t");
		sb.append("path=\"");
		sb.append(path);
		// For path p and class name C the result is a tab, then action descriptor="C", a tab, then
		// path="p" and a self-closing end.
		sb.append("\"/>");
		return sb.toString();
	}

}
