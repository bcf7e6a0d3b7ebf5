/*
 * Builds expression entries for a generated plugin extension block. The constructor loads a
 * properties resource from the classpath and stores it inverted, so each original value becomes a
 * key that maps back to its original key. getPluginDescription loads the expression descriptor for
 * an oplib id and takes its class name. It writes that class name as the descriptor attribute and
 * uses it to look up the name attribute in the inverted table. The start and end markers bracket
 * the entries, and getOplibBase gives the folder holding expression descriptors.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator;

import com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.tooling.transform.IPluginExtension;
import com.ibm.alphablox.bloxbuilder.tooling.transform.TransformUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * @see IPluginExtension
 */
public class ExpressionExtensionGenerator implements IPluginExtension {

	// Start and end markers of the generated descriptor extension block
	public static final String EXPRESSION_GENERATED_DESCRIPTORS_START = "<extension point=\"com.ibm.alphablox.atp.sqw.ExpressionDescriptor\">";
	public static final String EXPRESSION_GENERATED_DESCRIPTORS_END = "</extension>";
	
	//used for mapping expressions to classnames
	private static final String INTERNAL_MAPPINGS_FILE = "com/ibm/alphablox/bloxbuilder/core/expression/expressions.properties";
	/**
	 * Inverted table, looked up with a descriptor class name; it stays empty when the resource is
	 * absent or fails to load.
	 */
	private Properties mapper = new Properties();
	
	public ExpressionExtensionGenerator(){
		InputStream in = this.getClass().getClassLoader().getResourceAsStream(INTERNAL_MAPPINGS_FILE);
		Properties props = new Properties();
		if (in == null) {
			System.err.println("Expression mappings file " + INTERNAL_MAPPINGS_FILE + " could not be found.");
			return;
		}
		try{
			props.load(in);
		}catch(IOException e){
			System.err.println("Expression mappings file " + INTERNAL_MAPPINGS_FILE + " could not be found.");
			return;
		}
		
		//invert
		for (Iterator iter = props.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			String value = props.getProperty(key);
			mapper.setProperty(value, key);
		}
	}
	

	/**
	 * @see IPluginExtension#getDescriptorExtensionEnd()
	 */
	public String getDescriptorExtensionEnd() {
		return EXPRESSION_GENERATED_DESCRIPTORS_END;
	}

	/**
	 * @see IPluginExtension#getDescriptorExtensionStart()
	 */
	public String getDescriptorExtensionStart() {
		return EXPRESSION_GENERATED_DESCRIPTORS_START;
	}

    
	/**
	 * @see IPluginExtension#getDescriptorElement(String)
	 */
    public Object getDescriptorElement(String oplibId){
        ExpressionDescriptorElement desc = null;
        
        // Load failures are printed rather than thrown, so this method returns null in that case.
        try{
            desc = TransformUtil.getExpressionDescriptor(oplibId);
        }catch(Exception e){
            System.out.println("error in parse expression:" + oplibId);
            e.printStackTrace();
         }
        return desc;
    }


	/**
	 * @see IPluginExtension#getOplibBase
	 */
	public String getOplibBase() {
		return "etc/descriptors/expression/";
	}


    public String getClassname(Object descriptorElement, String baseClassname) {
    	return ((ExpressionDescriptorElement)descriptorElement).getClassname();
    }
    
    /**
	 * @see IPluginExtension#getPluginDescription(String, String)
	 */
    public String getPluginDescription(String path, String oplibId){
    		StringBuffer sb = new StringBuffer(256);
			String idClass = getClassname(getDescriptorElement(oplibId),null);
    		sb.append("\t");
    		sb.append("<expression descriptor=\"");
    		sb.append(idClass);
    		sb.append("\"").append("\t");
    		sb.append("path=\"");
    		sb.append(path);
    		sb.append("\"").append("\t");
    		// An unmapped class name makes getProperty return null, which StringBuffer appends as
    		// the text "null".
    		sb.append("name=\"").append(mapper.getProperty(idClass));
    		sb.append("\"/>");
        return sb.toString();
    }
}
