/*
 * Command-line entry point that builds plugin files from descriptor XML directories. main checks
 * eleven arguments, gathers descriptor files from each semicolon-separated directory list, then
 * runs XmlToOplib, XmlToPlugin and XmlToPrxmi in that order. After the XmlToOplib and XmlToPrxmi
 * steps it rewrites build.properties in the matching plugin directory with the entries that step
 * returns. Static helpers filter descriptor names, rewrite build.properties and read or copy
 * files.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SQWPluginGenerator {
	
	public static void main(String[] args) throws Exception {
		// Exactly eleven arguments are needed and none may be null or empty; otherwise the usage
		// text is printed and nothing else runs.
		if (args.length != 11 || areAnyArgsBad(args)) {
			System.out.println("Wrong usage: arg[0] - Path to directory containing component files");
			System.out.println("             arg[1] - Path to oplib template file");
			System.out.println("             arg[2] - Path to com.ibm.alphablox.atp.sqw plugin directory");
			System.out.println("             arg[3] - Path to prxmi template file");
			System.out.println("             arg[4] - Path to com.ibm.alphablox.atp.ui plugin directory");
			System.out.println("             arg[5] - Token in oplib template file to be replaced with operator declaration");
			System.out.println("             arg[6] - Token in prxmi template file to be replaced with palette entries");
			System.out.println("             arg[7] - Path to directory containing action descriptor files");
			System.out.println("             arg[8] - Path to directory containing expression descriptor files");
			System.out.println("             arg[9] - Path to directory containing query descriptor file");
			System.out.println("             arg[10]- Path to directory containing behavior descriptor files");
			return;
		}
		String componentDir = args[0];
		String oplibTemplate = args[1];
		String oplibDir = args[2];
		String prxmiTemplateFile = args[3];
		String oplibUIDir = args[4];
		String oplibToken = args[5];
		String prxmiToken = args[6];
		String actionDir = args[7];
		String expressionDir = args[8];
		String queryDir = args[9];
		String behaviorDir = args[10];
		
		// Each directory argument may list several directories separated by ';'; each result is an
		// array of absolute paths, empty if nothing matches.
		String[] componentFiles = getDescriptorXmlFiles(componentDir);
		String[] actionFiles = getDescriptorXmlFiles(actionDir);
		String[] expressionFiles = getDescriptorXmlFiles(expressionDir);
		String[] queryFiles = getDescriptorXmlFiles(queryDir);
		String[] behaviorFiles = getDescriptorXmlFiles(behaviorDir);
		
		// Only a lack of component files stops the run; the action, expression, query and behavior
		// lists may be empty.
		if (componentFiles == null || componentFiles.length <= 0) {
			System.out.println("No component xml files found at directory: " + componentDir);
			return;
		}

		XmlToOplib xmlToOplib = new XmlToOplib();
		xmlToOplib.generateOplibFile(oplibTemplate, oplibDir, oplibToken, queryFiles, componentFiles);
		
		// The second path is the plugin directory with ".nl1" appended, so "/p/sqw" gives
		// "/p/sqw.nl1".
		String[] pluginPropsMods = xmlToOplib.generatePluginPropertiesFile(oplibDir, oplibDir+".nl1");
		generatateNewBuildProperties(oplibDir, pluginPropsMods);
		
		// The plugin file is generated first, then the action, expression and behavior entries are
		// added to the same plugin directory in that order.
		XmlToPlugin XmlToPlugin = new XmlToPlugin();
		XmlToPlugin.generatePluginFile(oplibTemplate, oplibDir, oplibToken, componentFiles);
		XmlToPlugin.updatePluginXMLWithActions(oplibDir, actionFiles);
		XmlToPlugin.updatePluginXMLWithExpressions(oplibDir, expressionFiles);
		XmlToPlugin.updatePluginXMLWithBehaviors(oplibDir, behaviorFiles);
		
		// args[4] is the same value as oplibUIDir.
		XmlToPrxmi xmlToPrxmi = new XmlToPrxmi(args[4]);
		String prxmiFileName = new File(oplibUIDir, "/etc/alphablox.prxmi").getAbsolutePath();
		String[] prxmiPluginPropsMods = xmlToPrxmi.generatePrxmiPluginFiles(prxmiFileName, prxmiTemplateFile, oplibUIDir,
			oplibUIDir+".nl1", prxmiToken, queryFiles, componentFiles);
		generatateNewBuildProperties(oplibUIDir, prxmiPluginPropsMods);
	}
	
	/**
	 * Lines are read one by one and rejoined with CR LF, so any original line endings become CR LF
	 * and the last line always ends with one.
	 */
	private static String readFile(File file) throws Exception {
		FileReader fileReader = new FileReader(file);
		BufferedReader reader = new BufferedReader(fileReader);
		String line = null;
		StringBuffer buffer = new StringBuffer();
		while ((line = reader.readLine()) != null) {
			buffer.append(line).append("\r\n");
		}
		fileReader.close();
		return buffer.toString();
	}
	
	private static final String FILE_NEWLINE = "\r\n";
	
	/**
	 * Writes the given entries in place of the plugin.properties line of build.properties, each
	 * entry once.
	 */
	protected static void generatateNewBuildProperties(String oplibPluginPath, String[] pluginProperties) throws Exception {
		// The file must exist or IllegalArgumentException is thrown before anything is read.
		File basicBuidlPropFile = new File(oplibPluginPath, "build.properties");
		if (!basicBuidlPropFile.exists())
			throw new IllegalArgumentException("File: " + basicBuidlPropFile.getAbsolutePath() + " does not exist.");

		FileReader fileReader = new FileReader(basicBuidlPropFile);
		BufferedReader basicBuidlPropFileReader = new BufferedReader(fileReader);
		StringBuffer updatedBuildProperties = new StringBuffer();
		String line = null;
		TokenLoop : while ((line = basicBuidlPropFileReader.readLine()) != null) {
			// The first line containing "plugin.properties" is dropped and replaced by the
			// entries, each indented eight spaces and joined by ",\" continuations; so {"a","b"}
			// gives "        a,\" CR LF "        b" CR LF. An entry already present earlier in the
			// output is not written again, but its separator still is. An empty array drops the
			// line and writes nothing in its place.
			if (line.indexOf("plugin.properties") >= 0) {
				for (int i = 0; i < pluginProperties.length; i++) {
					if (updatedBuildProperties.indexOf(pluginProperties[i]) < 0)
						updatedBuildProperties.append("        ").append(pluginProperties[i]);
					if ((i + 1) == pluginProperties.length) {
						updatedBuildProperties.append(FILE_NEWLINE);
						// skip the old entries up to the src.includes line
						do {
							if ((line = basicBuidlPropFileReader.readLine()) == null)
								continue TokenLoop;
							if (line.indexOf("src.includes") >= 0) {
								updatedBuildProperties.append(line).append(FILE_NEWLINE);
								break;
							}
						} while (true);
					} else
						updatedBuildProperties.append(",\\").append(FILE_NEWLINE);
				}
			} else
				updatedBuildProperties.append(line).append(FILE_NEWLINE);
		}
		fileReader.close();

		// The new text goes to a temporary file, then the original is deleted and the temporary
		// file renamed into its place.
		File tmpFile = new File(oplibPluginPath, "build.properties.temp");
		FileWriter tmpFileWriter = new FileWriter(tmpFile);
		tmpFileWriter.write(updatedBuildProperties.toString());
		tmpFileWriter.close();
		basicBuidlPropFile.delete();
		tmpFile.renameTo(basicBuidlPropFile);
	}

	
	/**
	 * Returns true on the first null or empty argument, false if every argument has text.
	 */
	protected static boolean areAnyArgsBad(String[] args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null || "".equals(args[i])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Tokens that are not directories are skipped without notice; only files directly inside each
	 * directory are checked, in the order listFiles gives.
	 */
	protected static String[] getDescriptorXmlFiles(String componentPaths) {
		StringTokenizer componentDirs = new StringTokenizer(componentPaths, ";");
		ArrayList xmlLocations = new ArrayList();
		while (componentDirs.hasMoreTokens()) {
			String xmlDirPath = componentDirs.nextToken();
			File xmlDir = new File(xmlDirPath);
			if (xmlDir.isDirectory()) {
				File[] contents = xmlDir.listFiles();
				for (int i = 0; i < contents.length; i++) {
					if (isPublicDescriptor(contents[i].getName())) {
						xmlLocations.add(contents[i].getAbsolutePath());
					}
				}
			}
		}
		return (String[]) xmlLocations.toArray(new String[xmlLocations.size()]);
	}

	/**
	 * Names must end in ".xml" (case-sensitive), and three exact names are excluded even though
	 * they match.
	 */
	private static boolean isPublicDescriptor(String fname) {
		if (fname.endsWith(".xml")) {
			if (fname.equals("SelectComponent.xml")) {
				return false;
			}
			if (fname.equals("CheckboxGroup.xml")) {
				return false;
			}
			if (fname.equals("RadioButtonGroup.xml")) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Copies in 1 MiB chunks until read returns no bytes; the destination is created or
	 * overwritten.
	 */
	protected static void copyFile(String srcpath, String destpath) throws Exception{
		File src = new File(srcpath);
		File dest = new File(destpath);
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(src));
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dest));
		byte[] b = new byte[1024 * 1024];
		int len = 0;
		int offset = 0;
		do {
		  len = in.read(b);
		  if (len > 0)
		    out.write(b, offset, len);
		} while(len > 0);
		in.close();
		out.close();
	}
}
