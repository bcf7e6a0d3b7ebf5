package com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator;

import com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement;
import com.ibm.alphablox.bloxbuilder.tooling.transform.IPluginExtension;
import com.ibm.alphablox.bloxbuilder.tooling.transform.TransformHelper;
import com.ibm.alphablox.bloxbuilder.tooling.transform.TransformUtil;

/**
 * @see IPluginExtension
 */
public class ComponentExtensionGenerator implements IPluginExtension {

	// Start and end markers of the generated descriptor extension block
	public static final String GENERATED_DESCRIPTORS_START = "<extension point=\"com.ibm.alphablox.atp.sqw.ComponentDescriptor\">";
	public static final String GENERATED_DESCRIPTORS_END = "</extension>";
	
	/**
	 * @see IPluginExtension#getDescriptorElement(String)
	 */
    public Object getDescriptorElement(String oplibId) throws Exception{
        try{
            return TransformUtil.getComponentDescriptor(oplibId);
        }catch(Exception e){
            // Failures are printed and turned into null, which then fails in getClassname.
            e.printStackTrace();
            return null;
        }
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
		// Components sit directly under the descriptors folder, not in a type-specific subfolder.
		return "etc/descriptors/";
	}


	/**
	 * Replaces the existing simple name of the specified className
	 * with the specified new simple name.
	 * 
	 * @param className the className whose simple name to replace
	 * @param newSimpleName a String of the new simple name
	 * @return the new className
	 */
	public static String replaceClassName(String className, String newSimpleName) {
		// Only the text after the last dot is replaced, so the package part is kept, e.g.
		// "a.b.Old" with "New" gives "a.b.New".
		int index = className.lastIndexOf(".");
		// A name with no dot is returned unchanged and the new simple name is dropped.
		if (index < 0) {
			return className;
		}
		return new StringBuffer().append(className.substring(0, index)).append(".").append(newSimpleName).toString();
	}

    public String getClassname(Object descriptorElement, String baseClassname) {
    	// Unlike the other generators, the base classname is used: it replaces the simple name of
    	// the descriptor's class.
    	return replaceClassName(((ComponentDescriptorElement)descriptorElement).getClassname(), baseClassname);
    }
    
    /**
	 * @see IPluginExtension#getPluginDescription(String, String)
	 */
    public String getPluginDescription(String path, String oplibId) throws Exception{
    	
    		StringBuffer sb = new StringBuffer(256);
			// The generated id for the oplib becomes the simple class name, so the emitted class
			// keeps the descriptor's package but takes an id-derived name.
			String idClass = getClassname(getDescriptorElement(oplibId), TransformHelper.generateId(oplibId));
    		sb.append("\t");
    		sb.append("<component descriptor=\"");
    		sb.append(idClass);
    		sb.append("\"").append("\t");
    		sb.append("path=\"");
    		sb.append(path);
    		sb.append("\"/>");
        return sb.toString();
    }
}
