package com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator;

import com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement;
import com.ibm.alphablox.bloxbuilder.tooling.transform.IPluginExtension;
import com.ibm.alphablox.bloxbuilder.tooling.transform.TransformUtil;

/**
 * @see IPluginExtension
 */
public class BehaviorExtensionGenerator implements IPluginExtension {


	// Start and end markers of the generated descriptor extension block
	public static final String GENERATED_DESCRIPTORS_START = "<extension point=\"com.ibm.alphablox.atp.sqw.BehaviorDescriptor\">";
	public static final String GENERATED_DESCRIPTORS_END = "</extension>";
	

	/**
	 * @see IPluginExtension#getDescriptorElement(String)
	 */
    public Object getDescriptorElement(String oplibId) throws Exception {
        // Any failure while loading the descriptor is passed on to the caller.
        return TransformUtil.getBehaviorDescriptor(oplibId);
    }


    /**
	 * @see IPluginExtension#getPluginDescription(String, String)
	 */
    public String getPluginDescription(String path, String oplibId) throws Exception{

		StringBuffer sb = new StringBuffer(256);
		String idClass = getClassname(getDescriptorElement(oplibId), null);
		sb.append("\t");
		sb.append("<behavior descriptor=\"");
		sb.append(idClass);
		sb.append("\"").append("\t");
		sb.append("path=\"");
		sb.append(path);
		sb.append("\"/>");
		return sb.toString();
    }


	/**
	 * @see IPluginExtension#getDescriptorExtensionEnd()
	 */
	public String getDescriptorExtensionEnd() {
		return GENERATED_DESCRIPTORS_END;
	}

	/**
	 * @see IPluginExtension#getDescriptorExtensionStart()
	 */
	public String getDescriptorExtensionStart() {
		return GENERATED_DESCRIPTORS_START;
	}

	/**
	 * @see IPluginExtension#getOplibBase
	 */
	public String getOplibBase() {
		// Relative base location of behavior descriptor libraries, one level below the component
		// base.
		return "etc/descriptors/behavior/";
	}


	/**
	 * @see IPluginExtension#getClassname(Object, String)
	 */
	public String getClassname(Object descriptorElement, String baseClassname) {
		// The base classname is ignored; the behavior descriptor supplies the full class name.
		return ((BehaviorDescriptorElement)descriptorElement).getClassname();
	}
	
}
