/*
 * Copies descriptor XML files into a folder under a plugin directory and rewrites that plugin's
 * plugin.xml so one extension block holds an entry per descriptor. The IPluginExtension picked by
 * type code supplies the folder name, the block markers and each entry's text. updatePluginXML
 * drives the run: it empties the folder, copies each descriptor, gathers the entries and splices
 * them into plugin.xml. The plugin path, the descriptor paths and the extension must all be set
 * first, through the protected constructor or the setters.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator.BehaviorExtensionGenerator;
import com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator.ComponentExtensionGenerator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PluginExtensionGenerator {
	
	/**
	 * Each gathered entry and each inserted marker is followed by CR LF.
	 */
	protected static final String FILE_NEWLINE = "\r\n";
	protected static final String BLANK = "";
	protected static final String END_TAG = "/>";
	private static final String PLUGIN_ROOT_END = "</plugin>";

	private String oplibPluginPath;
	private String[] actionDescriptorXMLPaths;
	
	
	/**
	 * Stays null when the type code given to the constructor or setExtensionType matches none of
	 * the four codes.
	 */
	IPluginExtension pluginExtension = null;

	public final static int ACTION = 0;
	public final static int COMPONENT = 1;
	public final static int EXPRESSION = 2;
	public final static int BEHAVIOR = 3;
	
	public final static String SEPERATOR = "\t";
	
	// default
	public PluginExtensionGenerator() {}

	
	protected PluginExtensionGenerator(int pExtensionType, String oplibPluginPath, String[] actionDescriptorXMLPaths){
		this.oplibPluginPath = oplibPluginPath;
		this.actionDescriptorXMLPaths = actionDescriptorXMLPaths;
		pluginExtension = ExtensionGeneratorFactory.getGenerator(pExtensionType);
	
	}

	
	public String updatePluginXML() throws Exception {
		
		File pluginFile = new File(this.oplibPluginPath, "/plugin.xml");
		
		// Emptying runs before any copy, so afterwards the folder holds only the descriptors
		// copied in this run.
		clearOldXMLFiles();
	
		StringBuffer descriptorList = new StringBuffer();

		for (int i = 0; i < this.actionDescriptorXMLPaths.length; i++) {
			final String actionXMLFilePath = this.actionDescriptorXMLPaths[i];
			// The base is joined to the file name with no separator added, so a base of "xml/" and
			// the path /a/Foo.xml give "xml/Foo.xml".
			String xmlLibPath = getXmlOpLibPathRelative(actionXMLFilePath);

			// extractor descriptors are skipped for behaviors
			if (pluginExtension instanceof BehaviorExtensionGenerator && actionXMLFilePath.endsWith("Extractor.xml"))
				continue;
			
			// A failure for one descriptor is printed and the loop moves on; that descriptor adds
			// no entry, though it may already have been copied.
			try	{
				// filter descriptors are skipped for components
				if (pluginExtension instanceof ComponentExtensionGenerator && actionXMLFilePath.endsWith("Filter.xml"))
					continue;
				copyComponentXML(actionXMLFilePath, this.getXmlOplibBaseAbsolute());
				descriptorList.append(pluginExtension.getPluginDescription(xmlLibPath, actionXMLFilePath)).append(PluginExtensionGenerator.FILE_NEWLINE);
				
			}catch (Exception e){
				System.out.println("error in " +actionXMLFilePath+ " due to exception: "+e.getMessage());
				e.printStackTrace();
			}
		}
		
		// The gathered text is both spliced into plugin.xml and returned to the caller.
		String actionStr = descriptorList.toString(); 
		addDescriptorsToPluginExtensionPoint(pluginFile, actionStr);
		return actionStr;
	}
	

	/**
	 * Unlike the relative form, a "/" is put between the plugin path and the base.
	 */
	private String getXmlOplibBaseAbsolute() {
		return this.oplibPluginPath+"/"+pluginExtension.getOplibBase();
	}

	private String getXmlOpLibPathRelative(String actionXMLFilePath) {
		return pluginExtension.getOplibBase()+(new File(actionXMLFilePath)).getName();
	}


	/**
	 * A missing folder is created with mkdir, so only its last path part is made; an existing
	 * folder has every entry listed directly in it deleted.
	 */
	protected void clearOldXMLFiles() {
		File oplibComponentDir = new File(getXmlOplibBaseAbsolute());
		if (!oplibComponentDir.exists())
			oplibComponentDir.mkdir();
		else {
			File[] descriptors = oplibComponentDir.listFiles();
			for (int i = 0; i < descriptors.length; i++)
				descriptors[i].delete();
		}
	}


	/**
	 * A missing source throws IOException before anything is created; the copy keeps the source's
	 * file name and overwrites any file of that name.
	 */
	protected File copyComponentXML(String componentPath, String pluginBase) throws Exception {
		File component = new File(componentPath);
		if (!component.exists())
			throw new IOException(component.getAbsolutePath() + " is not existed!");

		File oplibPath = new File(pluginBase);
		if (!oplibPath.exists() || !oplibPath.isDirectory())
			oplibPath.mkdirs();

		File componentAtOplib = new File(oplibPath, component.getName());
		copyComponentXML(component, componentAtOplib);
		return componentAtOplib;
	}

	
	/**
	 * Copies in 1 MiB chunks until read returns no bytes; offset stays 0, so each chunk is written
	 * from the start of the buffer.
	 */
	protected void copyComponentXML(File component, File componentAtOplib) throws Exception{
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(component));
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(componentAtOplib));
		byte[] b = new byte[1024 * 1024];
		int len = 0;
		int offset = 0;
		do	{
			len = in.read(b);
			if (len > 0)
				out.write(b, offset, len);
		}while(len>0);

		in.close();
		out.close();
	}

	/**
	 * The whole file is read with one read call into a 76,800-char buffer; a read that fills the
	 * buffer is taken as too big, and an empty file (read returns -1) is left unchanged.
	 */
	protected void addDescriptorsToPluginExtensionPoint(File pluginFile, String pluginExtensionPointDescriptors) throws Exception{
		if (!pluginFile.exists())
			throw new Exception("PLUGIN.XML does not exist!");
		char[] chars = new char[75 * 1024];
		BufferedReader file = new BufferedReader(new FileReader(pluginFile));
		int length;
		try {
			length = file.read(chars);
		} finally {
			file.close();
		}
		if (length == chars.length)
			throw new Exception("PLUGIN.XML is too big for the buffer!");
		if (length < 0)
			return;
		String old = new String(chars, 0, length);
		// If the start marker is found, the text between its end and the next end marker is
		// replaced. Otherwise a new block with both markers is inserted just before </plugin>.
		int insertAt = old.indexOf(pluginExtension.getDescriptorExtensionStart());
		if (insertAt == -1)
			insertAt = old.indexOf(PLUGIN_ROOT_END);
		else
			insertAt += pluginExtension.getDescriptorExtensionStart().length();
		int endAt = old.indexOf(pluginExtension.getDescriptorExtensionEnd(), insertAt);

		StringBuffer updatedContents = new StringBuffer();
		// Example: with start "<a>" and end "</a>", "<a>old</a>" becomes "<a>" + CR LF + entries +
		// "</a>", so the old entries are dropped.
		if (endAt >= 0) {
			updatedContents.append(old.substring(0, insertAt)).append(PluginExtensionGenerator.FILE_NEWLINE).
				append(pluginExtensionPointDescriptors).
				append(old.substring(endAt));
		} else {
			updatedContents.append(old.substring(0, insertAt)).append(PluginExtensionGenerator.FILE_NEWLINE).
				append(pluginExtension.getDescriptorExtensionStart()).append(PluginExtensionGenerator.FILE_NEWLINE).
				append(pluginExtensionPointDescriptors).
				append(pluginExtension.getDescriptorExtensionEnd()).append(PluginExtensionGenerator.FILE_NEWLINE).
				append(old.substring(insertAt));
		}
		// The file is deleted and then written anew from the built text; no copy of the old
		// contents is kept.
		pluginFile.delete();
		FileWriter out = new FileWriter(pluginFile);
		out.write(updatedContents.toString());
		out.close();		
	}

	public String[] getActionDescriptorXMLPaths() {
		return actionDescriptorXMLPaths;
	}
	
	public String getOplibPluginPath() {
		return oplibPluginPath;
	}
	
	public void setActionDescriptorXMLPaths(String[] actionDescriptorXMLPaths) {
		this.actionDescriptorXMLPaths = actionDescriptorXMLPaths;
	}

	public void setOplibPluginPath(String oplibPluginPath) {
		this.oplibPluginPath = oplibPluginPath;
	}

	public IPluginExtension getPluginExtension() {
		return pluginExtension;
	}

	
	public void setPluginExtension(IPluginExtension pluginExtension) {
		this.pluginExtension = pluginExtension;
	}


	/**
	 * Same lookup as the constructor; an unknown code leaves the extension null.
	 */
	public void setExtensionType(int pExtensionType) {
		pluginExtension = ExtensionGeneratorFactory.getGenerator(pExtensionType);
	}
}
