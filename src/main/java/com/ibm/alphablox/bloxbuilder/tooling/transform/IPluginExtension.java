/*
 * Contract each extension generator meets: the base folder for copied descriptors, the start and
 * end markers of its block in plugin.xml, and the text of one descriptor's entry.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

public interface IPluginExtension {
	public final static String SEPERATOR = "\t";
	
	
	public String getOplibBase();
	
	public String getDescriptorExtensionStart();
	
	public String getDescriptorExtensionEnd();
	
	public Object getDescriptorElement(String xmlDescFile) throws Exception;
	
	public String getClassname(Object descriptor, String xmlDescFile);
	
	
	
	public String getPluginDescription(String xmlLibPath, String componentDesc_XML_location ) throws Exception ;

}
