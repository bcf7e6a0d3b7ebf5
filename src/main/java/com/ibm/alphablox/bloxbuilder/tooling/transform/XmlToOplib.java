package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.UTF16;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Generates a BloxBuilder oplib by processing the following input:<br><br>
 * 
 * (1) an oplib template<br><br>
 * (2) a set of XML component definitions<br><br>
 * 
 * The <code>generateOplibFile</code> method takes care of generating
 * the oplib and calling of the methods to generate the strings representing
 * the operators that get inserted into the oplib.<br><br>
 */
public class XmlToOplib extends TransformHelper {

	/**
	 * Designated as <code>INSERTNAME</code> (i.e. Insert name).
	 */
	private static final String INSERTNAME = "<Insert name>"; //$NON-NLS-1$
	
	/**
	 * The extends for an operator.
	 */
	private static final String ABXEXTENDS = "AlphabloxComponents/AbxBaseOp"; //$NON-NLS-1$
	
	/**
	 * The flag to control if the ports of all operators will be hidden.
	 */
	private static final boolean hidePortProperties = true;

	/**
	 * The default input port properties tag for normal input ports, such as data, dataSet,
	 * property, etc.
	 */
	public static final String INPUT_PORT_PROPERTIES =
		"\t\t<property name=\"sourceProperty\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"\t\t<property name=\"referencedBy\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"\t\t<property name=\"sourceComponent\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"\t</input>\r\n"; //$NON-NLS-1$
	
	/**
	 * The default input port properties tag for data inputs (like a table or a list)
	 */
	public static final String DATA_INPUT_PORT_PROPERTIES =
		"\t\t<property name=\"sourceProperty\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"\t\t<property name=\"referencedBy\" type=\"String\" hidden=\"true\" defaultValueLiteral=\""+INSERTNAME+"\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\t\t<property name=\"sourceComponent\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"\t</input>\r\n"; //$NON-NLS-1$
	
	/**
	 * The start operator tag.
	 */
	private static final String STARTOPERATOR_TAG = 
		"<operator name=\"" + INSERTNAME + "\" extends=\"" +ABXEXTENDS+"\">\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	/**
	 * The start query operator tag.
	 */
	private static final String STARTQUERYOPERATOR_TAG =
		"<operator name=\"" + INSERTNAME + "\" extends=\"AlphabloxQueryComponents/QueryBaseOperator\">\r\n"; //$NON-NLS-1$ //$NON-NLS-2$

	
	/**
	 * The behavior list property.
	 */
	public static final String BEHAVIOR_LIST_PROPERTY_TAG = 
		"	<property name=\"behaviorList\" type=\"BehaviorListDetails\" hidden=\"false\" defaultValueLiteral=\"\" upperBound=\"-1\" optional=\"true\" />\r\n";//$NON-NLS-1$

	
	/**
	 * The action list property.
	 */
	public static final String ACTION_LIST_PROPERTY_TAG = 
		"	<property name=\"actionList\" type=\"EventListDetails\" hidden=\"false\" defaultValueLiteral=\"\" upperBound=\"-1\" optional=\"true\" />\r\n";//$NON-NLS-1$


	/**
	 * The omit-from-layout property.
	 */
	public static final String OMIT_FROM_LAYOUT_PROPERTY_TAG = 
		"	<property name=\"omitFromLayout\" type=\"Boolean\" hidden=\"true\" defaultValueLiteral=\"<omit>\" upperBound=\"1\" optional=\"true\" />\r\n";//$NON-NLS-1$

	
	/**
	 * The Ports
	 */
	private static final String DATABLOX_INPUT_TAG = 
		"	<input name=\"dataBlox\" label=\"AlphabloxComponents.datablox\" numMinLinks=\"0\" upperBound=\"1\" rule=\"IMPLEMENTATION\">\r\n" +  //$NON-NLS-1$
		"		<property name=\"sourceProperty\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"		<property name=\"referencedBy\" type=\"String\" hidden=\"true\" defaultValueLiteral=\"" + INSERTNAME + "\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$ //$NON-NLS-2$
		"		<property name=\"sourceComponent\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" + //$NON-NLS-1$
		"	</input>\r\n"; //$NON-NLS-1$
	
	private static final String DATABLOX_OUTPUT_TAG =
		"	<output name=\"dataBlox\" label=\"AlphabloxComponents.datablox\" numMinLinks=\"0\" upperBound=\"1\" rule=\"IMPLEMENTATION\" />\r\n"; //$NON-NLS-1$
	
	private static final String DATASET_INPUT_TAG =
		"	<input name=\"dataSet\" label=\"AlphabloxComponents.dataset\" numMinLinks=\"0\" upperBound=\"1\" rule=\"IMPLEMENTATION\" >\r\n" +  //$NON-NLS-1$
		"		<property name=\"sourceProperty\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"		<property name=\"referencedBy\" type=\"String\" hidden=\"true\" defaultValueLiteral=\"" + INSERTNAME + "\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$ //$NON-NLS-2$
		"		<property name=\"sourceComponent\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"	</input>\r\n"; //$NON-NLS-1$
	
	private static final String DATASET_OUTPUT_TAG =
		"	<output name=\"dataSet\" label=\"AlphabloxComponents.dataset\" numMinLinks=\"0\" upperBound=\"1\" rule=\"IMPLEMENTATION\" />\r\n"; //$NON-NLS-1$
	
	private static final String METHOD_INPUT_TAG = 
		"	<input name=\"method\" label=\"AlphabloxComponents.method\" numMinLinks=\"0\" upperBound=\"-1\" rule=\"IMPLEMENTATION\">\r\n" + //$NON-NLS-1$
		"		<property name=\"sourceProperty\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"		<property name=\"referencedBy\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"		<property name=\"sourceComponent\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"	</input>\r\n"; //$NON-NLS-1$
	
	private static final String METHOD_OUTPUT_TAG =
		"	<output name=\"method\" label=\"AlphabloxComponents.method\" numMinLinks=\"0\" upperBound=\"1\" rule=\"IMPLEMENTATION\" />\r\n"; //$NON-NLS-1$
	
	private static final String PROPERTY_INPUT_TAG = 
		"	<input name=\"property\" label=\"AlphabloxComponents.property\" numMinLinks=\"0\" upperBound=\"-1\" rule=\"IMPLEMENTATION\">\r\n" +  //$NON-NLS-1$
		"		<property name=\"sourceProperty\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"		<property name=\"referencedBy\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"		<property name=\"sourceComponent\" type=\"String\" hidden=\"true\" upperBound=\"1\" />\r\n" +  //$NON-NLS-1$
		"	</input>\r\n"; //$NON-NLS-1$
	
	private static final String PROPERTY_OUTPUT_TAG =
		"	<output name=\"property\" label=\"AlphabloxComponents.property\" numMinLinks=\"0\" upperBound=\"1\" rule=\"IMPLEMENTATION\" />\r\n"; //$NON-NLS-1$

	private static final String CHANGE_HANDLER_TAG =
		"	<changeHandlerClass className=\"com.ibm.alphablox.atp.sqw.ComponentChangeHandler\" />\r\n";//$NON-NLS-1$
	
	private static final String VALIDATOR_HANDLER_TAG =
		"	<validatorClass className=\"com.ibm.alphablox.atp.sqw.ComponentValidatorHandler\" />\r\n";//$NON-NLS-1$

	private static final String ENDOPERATOR_TAG = 
		"</operator>"; //$NON-NLS-1$

	private static final String DATASOURCENAME_PROPERTY_TAG = 
		"    <property name=\"DataSourceName\" type=\"ATPDataSourceNameDetails\" optional=\"true\" />\r\n"; //$NON-NLS-1$
	private static final String QUERY_PROPERTY_TAG = 
		"    <property name=\"Query\" type=\"MultiLinePropertyReferenceDetails\" optional=\"true\" />\r\n"; //$NON-NLS-1$
	private static final String QUERYID_PROPERTY_TAG = 
		"    <property name=\"QueryId\" type=\"ATPQueryIdDetails\" optional=\"true\" />\r\n"; //$NON-NLS-1$
	private static final String PASSWORD_PROPERTY_TAG = 
		"    <property name=\"Password\" type=\"ATPPasswordDetails\" optional=\"true\" />\r\n"; //$NON-NLS-1$


	/**
	 * Designates the class names of all components that will be ignored and not be
	 * included in the oplib file.
	 */
	private static final String[] IGNORE_COMPONENTS =
	{
		"com.ibm.alphablox.bloxbuilder.lib.component.ReportViewer",			//$NON-NLS-1$
		"com.ibm.alphablox.bloxbuilder.lib.component.ReportNavigationTree"	//$NON-NLS-1$
	};


	/**
	 * The name of the Label property.  This is having a custom String attached to the definition.
	 */
	private static final String PROPERTY_NAME_LABEL =
		"name=\"Label\"";		//$NON-NLS-1$


	/**
	 * Generates the plugin properties file from the collected resource strings.
	 *
	 * @param pluginName    the plugin name
	 * @param outputDir     the output directory
	 * @return the result of the helper's generation
	 * @throws Exception 
	 */
	public String[] generatePluginPropertiesFile(String pluginName, String outputDir) throws Exception
	{
		// This passes the label strings that generatePropertyLabelAttribute collected into
		// resourceStringByLocaleMap. Call it after the operators have been generated, or the map
		// is missing their entries.
		return super.generatePluginPropertiesFile(pluginName, outputDir, resourceStringByLocaleMap);
	}
	
	
	/**
	 * Checks those component Class names to be ignored.
	 */
	private boolean isIgnoreComponents(String classname)
	{
		// Only the exact fully qualified class name matches; a subclass or a simple name does not.
		for (int i=0; i<IGNORE_COMPONENTS.length; i++)
		{
			if (IGNORE_COMPONENTS[i].equals(classname))
			{
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Generates the operator tags in the oplib, and inserts them into the copy of the template oplib.
	 * Each component is processed with the <code>generateOperatorTag()</code> method, which then generates
	 * the oplib operator tag string. 
	 * 
	 * @param templateFilename the full path to the oplib template file
	 * @param outputDir        the base output directory where the oplib will be created 
	 * @param marker the String indicating where to insert the generated operator tags
	 * @param queryClassnames the query component definitions to build query operators from
	 * @param classnames the component definitions to build the oplib from
	 * @throws Exception
	 * @throws IOException
	 */
	public void generateOplibFile(String templateFilename, String outputDir, String marker, String[] queryClassnames, String[] classnames) throws Exception, IOException
	{
		File oplibInFile = new File(templateFilename);
		// The output always goes to etc/alphablox.oplib under outputDir. java.io.File joins the
		// child path to the parent even though it starts with a slash.
		File oplibOutFile = new File(outputDir, "/etc/alphablox.oplib"); //$NON-NLS-1$
	    
		if (!oplibInFile.exists())
		{
			throw new IllegalArgumentException("No oplib file template exists at: " + oplibInFile.getAbsolutePath());	//$NON-NLS-1$
		}
		    
		// An existing oplib is removed first. If it cannot be deleted, the method throws before
		// the template is read.
		if (oplibOutFile.exists())
		{
			if (!oplibOutFile.delete())
			{
				throw new IllegalArgumentException("Could not delete the oplib file at: " + oplibOutFile.getAbsolutePath());	//$NON-NLS-1$
			}
		}
		    
		if (!oplibOutFile.exists())
		{
			oplibOutFile.createNewFile();
		}
	    
		FileReader fr = new FileReader(oplibInFile);
		BufferedReader reader = new BufferedReader(fr);
	    
		StringBuffer stringOut = new StringBuffer();
		String line;
	    while ((line=reader.readLine()) != null) {
	    	// The marker line is not copied to the output; the generated operators take its place.
	    	// It is tested before the query marker, so a line holding both gets only the component
	    	// operators.
	    	if (line.indexOf(marker) >= 0) {
	    		for (int i=0; i<classnames.length; i++) {
	    			try {
		    			// Definitions whose names end in "Filter.xml" produce no operator here;
		    			// generateFilterTag is not called from this loop.
		    			if (!classnames[i].endsWith("Filter.xml")) {
		    				ComponentDescriptorElement component = TransformUtil.getComponentDescriptor(classnames[i]);
		    				String opStr = generateOperatorTag(component, generateId(classnames[i]));
		    				if (opStr != null) {		// ignore some components
			    				// Every line break inside the generated operator gets two tabs
			    				// after it, so the whole body sits indented under the marker; the
			    				// first line gets its tabs from the append below. For example
			    				// "A\r\nB" becomes "\t\tA\r\n\t\tB".
			    				opStr = UTF16.replace(opStr, "\r\n", "\r\n"+"\t\t"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			    				stringOut.append("\t\t").append(opStr).append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		    				}
		    			}
	    			}
	    			catch(Exception e) {
	    				e.printStackTrace();
	    			}
	    		}
	    	} else if (line.indexOf("<!-- Auto-generate query operators get inserted here. -->")>=0) {
	    		// Query operators go in at the query marker line, which is itself dropped. Each
	    		// definition is built on its own, so one that throws leaves the others in place.
	    		for (int i=0; i<queryClassnames.length; i++) {
	    			try {
		    			ComponentDescriptorElement component = TransformUtil.getQueryComponentDescriptor(queryClassnames[i]);
	    				String opStr = generateQueryOperatorTag(component, generateId(queryClassnames[i]));
	    				if (opStr != null) {
		    				opStr = UTF16.replace(opStr, "\r\n", "\r\n"+"\t\t"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    				stringOut.append("\t\t").append(opStr).append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    				}
	    			}
	    			catch(Exception e) {
	    				e.printStackTrace();
	    			}
	    		}
	    	} else {
	    		// readLine strips the line terminator, so every copied template line is written
	    		// back with CRLF, whatever the template used.
	    		stringOut.append(line).append("\r\n"); //$NON-NLS-1$
	    	}
	    }
	    fr.close();
	    
	    // The whole oplib is built in memory and written in one go, so the output file stays empty
	    // until every operator has been generated.
	    FileWriter fw = new FileWriter(oplibOutFile);
	    fw.write(stringOut.toString());
	    fw.close();
	}


	/**
	 * Replaces the simple class name part of a fully qualified class name.
	 */
	public static String replaceClassName(String fullClassName, String className) {
		// A name without a dot comes back unchanged, and className is ignored.
		int pos = fullClassName.lastIndexOf(".");
		if (pos<0)
			return fullClassName;
		
		// For example, "a.b.Foo" with "Bar" gives "a.b.Bar".
		return fullClassName.substring(0, pos) + "." + className;
	}
	
	
	/**
	 * Reads a component definition XML file, and generates a operator tags for it in the oplib.
	 * 
	 * @param component An object representing the component
	 * @param className The component Class name, which can be for example "Datablox", "DataSet", "ListData", etc.
	 * @return the bulk of the operator definition string
	 * @throws Exception
	 */
	public String generateOperatorTag(ComponentDescriptorElement component, String className) throws Exception
	{
		StringBuffer optag = new StringBuffer();
		
		String componentClassname = component.getClassname();
		if (isIgnoreComponents(componentClassname))
			return null;
		
		// The descriptor property must name the same simple class as the operator. A descriptor
		// class that already ends with the operator name is kept. For example, "x.MyChart" is kept
		// for "Chart", because the check is endsWith and not an exact match.
		if (!componentClassname.endsWith(className))
			componentClassname = replaceClassName(componentClassname, className);
			
		optag.append(UTF16.replace(STARTOPERATOR_TAG, INSERTNAME, className));
		optag.append(generateClassnamePropertyTag(componentClassname));
		if (component.getEvents()!=null && component.getEvents().getEvent() != null && component.getEvents().getEvent().size()>0)
			optag.append(ACTION_LIST_PROPERTY_TAG);
		boolean isOmitfromLayout = component.getToolingDescriptor().isOmitFromLayout();
		
		
		// Only the DataBloxComponent operator goes without a behaviorList property.
		if (!className.equals("DataBloxComponent")) //$NON-NLS-1$
			optag.append(BEHAVIOR_LIST_PROPERTY_TAG);
		
		List properties = component.getPropertyDescriptors().getPropertyDescriptor();
		PropertyDescriptorElement[] pa = (PropertyDescriptorElement[])properties.toArray(new PropertyDescriptorElement[properties.size()]);
		// Only the copy is sorted, so the property tags come out in collated name order.
		// findPropertyType below still scans the descriptor's own order.
		Arrays.sort(pa, new PropertyDescriptorElementComparator());
		
		for (int i=0; i<pa.length; i++) {
			String tag = generatePropertyTag(className, pa[i], false);
			// Matching on the generated text swaps these four properties for fixed tags with their
			// own types. Any label, default value or required setting from the descriptor is
			// dropped for them. The closing quote keeps "Query" from matching "QueryId".
			if (tag.indexOf("<property name=\"DataSourceName\"")>=0) //$NON-NLS-1$
				optag.append(DATASOURCENAME_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"Query\"")>=0) //$NON-NLS-1$
				optag.append(QUERY_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"QueryId\"")>=0) //$NON-NLS-1$
				optag.append(QUERYID_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"Password\"")>=0) //$NON-NLS-1$
				optag.append(PASSWORD_PROPERTY_TAG);
			else if (tag.indexOf(PROPERTY_NAME_LABEL)>=0) {		// "Label" property
				// For the Label property, label="labelName" is inserted straight after its name
				// attribute, ahead of the generated type and label attributes.
				int ind = tag.indexOf(PROPERTY_NAME_LABEL);
				optag.append(tag.substring(0, ind+PROPERTY_NAME_LABEL.length()))
					.append(" label=\"labelName\"")			//$NON-NLS-1$
					.append(tag.substring(ind+PROPERTY_NAME_LABEL.length()));
			} else
				optag.append(tag);
		}
		// The omit placeholder becomes the descriptor's omitFromLayout flag, as "true" or "false".
		optag.append(UTF16.replace(OMIT_FROM_LAYOUT_PROPERTY_TAG, "<omit>", isOmitfromLayout ? "true" : "false")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		List events = new ArrayList();
		if (component.getEvents() != null)
			events = component.getEvents().getEvent();
		List methods = new ArrayList();
		if (component.getMethods() != null)
			methods = component.getMethods().getMethod();
		
		optag.append("\r\n"); //$NON-NLS-1$
		
		String contentId;
		// The first DataSet or DataBlox property, in descriptor order, gives the default
		// referencedBy value of the matching input port.
		if ((contentId=findPropertyType(properties, "DataSet")) != null) //$NON-NLS-1$
			optag.append(UTF16.replace(DATASET_INPUT_TAG, INSERTNAME, contentId));
		if ((contentId=findPropertyType(properties, "DataBlox")) != null) //$NON-NLS-1$
			optag.append(UTF16.replace(DATABLOX_INPUT_TAG, INSERTNAME, contentId));
		// Every component operator gets a property input port. The method input port is added only
		// when the component has methods.
		optag.append(PROPERTY_INPUT_TAG);
		if (methods.size()>0)
			optag.append(METHOD_INPUT_TAG);


		
		if( hasEvent(events, "dataChangedEvent")) //$NON-NLS-1$
			optag.append(DATASET_OUTPUT_TAG);
		if (hasEvent(events, "dataBloxCreatedEvent")) //$NON-NLS-1$
			optag.append(DATABLOX_OUTPUT_TAG);
		// The method output port needs at least one event. The property output port also needs an
		// event that has property descriptors.
		if (events.size() != 0 )
		{
			if(hasEventWithProperties(events))
			{
				optag.append(PROPERTY_OUTPUT_TAG);
			}
			optag.append(METHOD_OUTPUT_TAG);
			
		}
		// The validator and change handler tags always close the operator, in this order, just
		// before the end tag.
		optag.append(VALIDATOR_HANDLER_TAG);
		optag.append(CHANGE_HANDLER_TAG);
		optag.append(ENDOPERATOR_TAG);
		
		return optag.toString();
	}
	
	
	/**
	 * Reads a filter definition XML file, and generates a operator tags for it in the oplib.
	 * 
	 * @param component An object representing the filter
	 * @param className The component Class name, which can be for example "Datablox", "DataSet", "ListData", etc.
	 * @return the bulk of the operator definition string
	 * @throws Exception
	 */
	public String generateFilterTag(BehaviorDescriptorElement component, String className) throws Exception {
		StringBuffer optag = new StringBuffer();
		
		String componentClassname = component.getClassname();
		if (isIgnoreComponents(componentClassname))
			return null;
		
		if (!componentClassname.endsWith(className))
			componentClassname = replaceClassName(componentClassname, className);
			
		optag.append(UTF16.replace(STARTOPERATOR_TAG, INSERTNAME, className));
		optag.append(generateClassnamePropertyTag(componentClassname));
		if (component.getEvents()!=null && component.getEvents().getEvent() != null && component.getEvents().getEvent().size()>0)
			optag.append(ACTION_LIST_PROPERTY_TAG);
		boolean isOmitfromLayout = component.getToolingDescriptor().isOmitFromLayout();
		
		
		// Unlike component operators, a filter's behaviorList property depends on omitFromLayout
		// and not on its name. It is added only when the filter is laid out.
		if (!isOmitfromLayout)
			optag.append(BEHAVIOR_LIST_PROPERTY_TAG);
		
		List properties = component.getPropertyDescriptors().getPropertyDescriptor();
		PropertyDescriptorElement[] pa = (PropertyDescriptorElement[])properties.toArray(new PropertyDescriptorElement[properties.size()]);
		Arrays.sort(pa, new PropertyDescriptorElementComparator());
		
		for (int i=0; i<pa.length; i++) {
			String tag = generatePropertyTag(className, pa[i], false);
			if (tag.indexOf("<property name=\"DataSourceName\"")>=0) //$NON-NLS-1$
				optag.append(DATASOURCENAME_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"Query\"")>=0) //$NON-NLS-1$
				optag.append(QUERY_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"QueryId\"")>=0) //$NON-NLS-1$
				optag.append(QUERYID_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"Password\"")>=0) //$NON-NLS-1$
				optag.append(PASSWORD_PROPERTY_TAG);
			else
				optag.append(tag);
		}
		optag.append(UTF16.replace(OMIT_FROM_LAYOUT_PROPERTY_TAG, "<omit>", isOmitfromLayout ? "true" : "false")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		List events = new ArrayList();
		if (component.getEvents() != null)
			events = component.getEvents().getEvent();
		
		optag.append("\r\n"); //$NON-NLS-1$
		
		String contentId;
		if ((contentId=findPropertyType(properties, "DataSet")) != null) //$NON-NLS-1$
			optag.append(UTF16.replace(DATASET_INPUT_TAG, INSERTNAME, contentId));
		if ((contentId=findPropertyType(properties, "DataBlox")) != null) //$NON-NLS-1$
			optag.append(UTF16.replace(DATABLOX_INPUT_TAG, INSERTNAME, contentId));
		// Filters have no method input port, because behavior descriptors are not asked for
		// methods here.
		optag.append(PROPERTY_INPUT_TAG);

		if( hasEvent(events, "dataChangedEvent")) //$NON-NLS-1$
			optag.append(DATASET_OUTPUT_TAG);
		if (hasEvent(events, "dataBloxCreatedEvent")) //$NON-NLS-1$
			optag.append(DATABLOX_OUTPUT_TAG);
		if (events.size() != 0 )
		{
			if(hasEventWithProperties(events))
			{
				optag.append(PROPERTY_OUTPUT_TAG);
			}
			optag.append(METHOD_OUTPUT_TAG);
			
		}
		optag.append(VALIDATOR_HANDLER_TAG);
		optag.append(CHANGE_HANDLER_TAG);
		optag.append(ENDOPERATOR_TAG);
		
		return optag.toString();
	}
	
	
	
	/**
	 * Checks to see if the the given input list contains the EventType with propertyDescriptors
	 * @param events
	 * @return true if at least one event has property descriptors
	 */
	private boolean hasEventWithProperties(List events)
	{
		Iterator iter = events.iterator();
		while( iter.hasNext())
		{
			EventType event = (EventType)iter.next();
			PropertyDescriptorsType pdt = event.getPropertyDescriptors();
			// An event counts only if its descriptor list is present and not empty. An absent list
			// and an empty one are treated the same.
			if( pdt != null && pdt.getPropertyDescriptor() != null && pdt.getPropertyDescriptor().size() > 0 )
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Reads a query component XML definition file, and generates a operator tag for it in the oplib.
	 * 
	 * @param component An object representing the component
	 * @param className The component Class name, which can be for example "Datablox", "DataSet", "ListData", etc.
	 * @return the bulk of the operator definition string
	 * @throws Exception
	 */
	public String generateQueryOperatorTag(ComponentDescriptorElement component, String className) throws Exception
	{
		StringBuffer optag = new StringBuffer();
		
		String componentClassname = component.getClassname();
		
			
		// Query operators extend the query base operator and not ABXEXTENDS. They are never
		// checked against IGNORE_COMPONENTS, and their properties keep descriptor order.
		optag.append(UTF16.replace(STARTQUERYOPERATOR_TAG, INSERTNAME, className));
		optag.append(generateClassnamePropertyTag(componentClassname));
		
		List properties = component.getPropertyDescriptors().getPropertyDescriptor();
		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			PropertyDescriptorElement property = (PropertyDescriptorElement) iter.next();
			// Only the property named "Query" gets hidden="true". All other properties carry no
			// hidden attribute at all.
			String tag = generatePropertyTag(className, property, "Query".equals(property.getPropertyName())); //$NON-NLS-1$
			if (tag.indexOf("<property name=\"DataSourceName\"")>=0) //$NON-NLS-1$
				optag.append(DATASOURCENAME_PROPERTY_TAG);
			else if (tag.indexOf("<property name=\"Password\"")>=0) //$NON-NLS-1$
				optag.append(PASSWORD_PROPERTY_TAG);
			else
				optag.append(tag);
		}
		// Query operators are always omitted from layout. They get no ports and no handler tags.
		optag.append(UTF16.replace(OMIT_FROM_LAYOUT_PROPERTY_TAG, "<omit>", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		
		List events = new ArrayList();
		if (component.getEvents() != null)
			events = component.getEvents().getEvent();
		
		optag.append("\r\n"); //$NON-NLS-1$
		
		optag.append(ENDOPERATOR_TAG);
		
		return optag.toString();
	}
	
	
	/**
	 * Returns the name of the first property with the given type, or null if none.
	 */
	private String findPropertyType(List properties, String type) {
		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			PropertyDescriptorElement property = (PropertyDescriptorElement) iter.next();
			// Types compare exactly and case-sensitively, so "dataset" does not match "DataSet".
			if (property.getPropertyType().equals(type))
				return property.getPropertyName();
		}
		return null;
	}
	
	
	/**
	 * Checks whether the list contains an event of the given type.
	 */
	private boolean hasEvent(List events, String type) {
		for (Iterator iter = events.iterator(); iter.hasNext(); ) {
			EventType event = (EventType)iter.next();
			// Event types compare exactly, for example "dataChangedEvent".
			if (event.getType().equals(type))
				return true;
		}
		
		return false;
	}
	
	
	
	/**
	 * Generates the operator property tag that represents the Java class name of the sbd-xml.
	 * 
	 * @return the operator property tag property tag that contains the Java class name of the sbd-xml
	 */
	private String generateClassnamePropertyTag(String className) {
		// The fully qualified descriptor class goes into a hidden "descriptor" property as its
		// default value.
		return new StringBuffer()
				.append("	<property name=\"") //$NON-NLS-1$
				.append("descriptor") //$NON-NLS-1$
				.append("\" type=\"String\" hidden=\"true\" defaultValueLiteral=\"") //$NON-NLS-1$
				.append(className).append("\" />") //$NON-NLS-1$
				.append("\r\n") //$NON-NLS-1$
				.toString();
	}
	
	
	/**
	 * Generates an operator property tag; the hidden attribute is added only when requested.
	 */
	private String generatePropertyTag(String opName, PropertyDescriptorElement property, boolean hidden) {
		StringBuffer data = new StringBuffer();
		data.append("	<property "); //$NON-NLS-1$
		data.append(generatePropertyNameAttribute(property));
		data.append(generatePropertyTypeAttribute(property));
		data.append(generatePropertyLabelAttribute(opName, property));

		// With hidden false, no hidden attribute is written, rather than hidden="false".
		if( hidden )
			data.append(generatePropertyHiddenAttribute(property));
			
		data.append(generatePropertyDefaultValueLiteralAttribute(property));
		data.append(generatePropertyOptionalAttribute(property));
		data.append("/>"); //$NON-NLS-1$
		data.append("\r\n"); //$NON-NLS-1$
		return data.toString();
	}

	
	/**
	 * Generates the operator property name attribute for the oplib.
	 * 
	 * @param property
	 * @return the generated operator property name attribute
	 */
	private String generatePropertyNameAttribute(PropertyDescriptorElement property) {
		String value = property.getPropertyName();
		if (value != null)
			return "name=\"" + value + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
		else
			return ""; //$NON-NLS-1$
	}
	

	/**
	 * Generates the operator property type attribute for the oplib.
	 * 
	 * @param property
	 * @return the generated operator property type attribute
	 */
	private String generatePropertyTypeAttribute(PropertyDescriptorElement property) {
		String value = property.getPropertyType();
		if(  value != null )
		{
			//Add support for unlimited property type
			String cardinality = property.getCardinality();
			// Only the exact, case-sensitive cardinality "unlimited" selects the Unlimited type,
			// made from the prefix plus getType's result. If that name is not a known Unlimited
			// type, the generic UnlimitedPropertyReferenceDetails is used.
			if( cardinality != null && cardinality.equals("unlimited") )
			{
				//use Unlimited type for this property
				String type = "Unlimited" + getType(value);
				//fall back to a generic type when this one is not known
				if( !isKnownUnlimitedDataTypes(type) )
				{
					System.out.println("WARNIMG: " + value + " is unknown." );
					type = "UnlimitedPropertyReferenceDetails";
				}
				return "type=\"" + type + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				return "type=\"" + getType(value) + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else
			return ""; //$NON-NLS-1$
	}


	
	/**
	 * Generates the operator property default value attribute for the oplib.
	 * 
	 * @param property
	 * @return the generated operator property default literal value attribute
	 */
	private String generatePropertyDefaultValueLiteralAttribute(PropertyDescriptorElement property) {
		// Only the first default value is used. A descriptor without default values gets no
		// defaultValueLiteral attribute.
		String[] values = parsePropertyValueStrings(property.getDefaultValue(), "default-value", I18NString.class).getDefaultValues();	//$NON-NLS-1$
		
		if (values != null && values.length>0)
			return "defaultValueLiteral=\"" + values[0] + "\" ";	//$NON-NLS-1$ //$NON-NLS-2$
		else
			return ""; //$NON-NLS-1$
	}


	/**
	 * Generates the operator property label attribute for the oplib.
	 * 
	 * @param property
	 * @return the generated operator property label attribute
	 */
	private String generatePropertyLabelAttribute(String opName, PropertyDescriptorElement property) {
		I18NString i18n = parseI18NString(property.getDisplayName(), "display-name", I18NString.class);	//$NON-NLS-1$
		
		// The resource key is built from the operator and property names, for example
		// "Chart.title.label". A later property with the same key replaces the earlier values for
		// that locale.
		String dname = opName+"."+property.getPropertyName()+".label";	//$NON-NLS-1$ //$NON-NLS-2$
		// The label attribute is written only when the display name has at least one locale. Each
		// locale's values are stored under the key for the properties file.
		if (i18n != null && i18n.getLocales() != null && i18n.getLocales().length>0)
		{
			Locale[] locales = i18n.getLocales();
			for (int i=0; i<locales.length; i++)
			{
				Object[] values = i18n.getValues(locales[i]);
				HashMap resourceStrings = (HashMap)resourceStringByLocaleMap.get(locales[i]);
				if (resourceStrings == null)
				{
					resourceStrings = new HashMap();
					resourceStrings.put(dname, values);
					resourceStringByLocaleMap.put(locales[i], resourceStrings);
				}
				else
					resourceStrings.put(dname, values);
			}
			return "label=\"" + dname + "\" ";	//$NON-NLS-1$ //$NON-NLS-2$
		}
		else
			return ""; //$NON-NLS-1$
	}


	// add hidden attribute 
	private String generatePropertyHiddenAttribute(PropertyDescriptorElement property )
	{
		return "hidden=\"true\" "; //$NON-NLS-1$
	}

	private String generatePropertyOptionalAttribute(PropertyDescriptorElement property )
	{
		String booleanVal = property.getRequired();		
		//Required="true" means optional=false		
		if( Boolean.valueOf(booleanVal ).booleanValue())
		    return "optional=\"false\" "; //$NON-NLS-1$
		else
	//required=false or does not exist	
			return "optional=\"true\" "; //$NON-NLS-1$
	}
	
	/** Orders property descriptors by property name using the default locale's collation. */
	public class PropertyDescriptorElementComparator implements Comparator
	{

        public int compare( Object obj1, Object obj2 )
        {
            PropertyDescriptorElement pd1 = (PropertyDescriptorElement)obj1;
            PropertyDescriptorElement pd2 = (PropertyDescriptorElement)obj2;
            String name1 = pd1.getPropertyName();
            String name2 = pd2.getPropertyName();
            // The collator follows the JVM default locale, so the property order can differ
            // between build machines with different locales.
            Collator col = Collator.getInstance(Locale.getDefault());
            return col.compare( name1, name2 );
        }
	}
}
