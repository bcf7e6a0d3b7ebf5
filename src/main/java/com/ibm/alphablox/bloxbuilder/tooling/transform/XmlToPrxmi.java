/*
 * Builds XML fragments for a prxmi file from component and query descriptor XML files, and splices
 * them into a template. generatePrxmiPluginFiles is the entry point: generatePrxmiFile copies the
 * template line by line. At each line holding the marker string it emits a PaletteEntry for each
 * component file, then an OperatorWidget for each component file, then one for each query file.
 * Building the label and description attributes also records localized strings in the inherited
 * resourceStringByLocaleMap, so the plugin properties file must be written after the prxmi file.
 * Operator widgets group property descriptors into tabs by their group, order tabs and properties
 * with an ICU collator, and may put a leading Basic tab built from etc/common.info.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType;
import com.ibm.alphablox.bloxbuilder.common.schema.query.QueryDescriptorElement;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.UTF16;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This tool is used to generate xml fragments that will be used to construct
 * ATP prxmi file.
 */
public class XmlToPrxmi extends TransformHelper {
	
	/**
	 * Tab name placed first in an operator widget when the id appears in etc/common.info;
	 * generatePropertySection also checks for it to add a label attribute to each entry.
	 */
	private final String COMMON_TAB 			= "Basic";
	
	/**
	 * Library segment used in the PaletteEntry id, the widgetTypeID and the component elementID;
	 * setComponentLibraryName changes it, and only output generated afterwards is affected.
	 */
	private String componentLibraryName			= "AlphabloxComponents";		
	private final String STARTPALETTE_TAG		= "<PaletteEntry";
	private final String OPERATOR_WIDGET_TAG	= "<OperatorWidget";
	private final String OPERATOR_WIDGET_END_TAG= "</OperatorWidget>";
	private final String TAB_START_TAG			= "<Tab label=";
	private final String TAB_END_TAG			= "</Tab>";
	/**
	 * Prefix of every PaletteEntry id and the value of appliesToEditorType.
	 */
	private final String EDITOR_ID 				= "com.ibm.alphablox.atp.ui.editor.ReportEditor";
	
	// directory containing etc/common.info, which maps components to their common properties
	private String prxmiDirectory = null;	
	
	/**
	 * Constructor for passing a specific prxmi directory
	 */ 
	public XmlToPrxmi(String prxmiDirectoryPath) {
		super();
		// Without this path hasCommonTab returns false, so no Basic tab is produced.
		this.prxmiDirectory = prxmiDirectoryPath;
	}

	/**
	 * Constructor
	 */ 
	public XmlToPrxmi() {
		// prxmiDirectory stays null and nothing here sets it later, so this instance never adds a
		// Basic tab.
		super();
	}
	
	
	// the following methods generate different elements of prxmi elements	
	private String generateIDAttribute( ComponentDescriptorElement element, String id ) {
		StringBuffer sb = new StringBuffer();		
		// For id Foo with the default library name this yields a tab-indented id attribute made of
		// EDITOR_ID, the library name and Foo joined by dots, ended with CRLF.
		sb.append("	id=\""); sb.append(EDITOR_ID); sb.append("."); sb.append(componentLibraryName); sb.append("."); sb.append(id); sb.append("\"");
		sb.append("\r\n");
		return sb.toString();
	}
	
	
	/**
	 * Writes label="<id>_name" as a resource key, not the text itself, and stores the display
	 * name's values for each locale under that key so the plugin properties file can supply the
	 * text.
	 */
	private String generateLabelAttribute(ComponentDescriptorElement element, String id) {
		ToolingDescriptorType td = element.getToolingDescriptor();
		I18NString displayName = parseI18NString(td.getDisplayName(),"display-name", I18NString.class);
		
	       // generate label
	       String resourceKey = id + "_name";
	       // collect localized string values
	       
	       Locale[] locales;
	       // With no display name or no locales nothing is stored, but the label attribute is
	       // still written.
	       if( displayName != null && displayName.getLocales() != null && displayName.getLocales().length > 0 ) {
			locales = displayName.getLocales();
			for( int i = 0; i < locales.length; i ++ ) {
				Object[] values = displayName.getValues( locales[i]);
				// Per-locale maps are created on first use; a later component with the same key
				// for a locale overwrites the earlier values.
				HashMap map2 = (HashMap)resourceStringByLocaleMap.get(locales[i]);
				if( map2 == null ) {
					HashMap map = new HashMap();
					map.put ( resourceKey, values);
					resourceStringByLocaleMap.put( locales[i], map);
				} else {
					map2.put( resourceKey, values);
				}
			}
	       }
	            
	       // generate the attribute string
	       StringBuffer sb = new StringBuffer();
	       sb.append("	label=\"");sb.append( resourceKey );
	       sb.append("\"\r\n");	
	       
	       return sb.toString();
	}
		
	/**
	 * Same scheme as the label, using the key <id>_desc and the description values.
	 */
	private String generateDescriptionAttribute( ComponentDescriptorElement element, String id ) {
		ToolingDescriptorType td = element.getToolingDescriptor();		
		I18NString description = parseI18NString(td.getDescription(),"description", I18NString.class);
		
	       // generate description key
	       String resourceKey = id + "_desc";
	       // collect localized string values
	       Locale[] locales;
	       if( description != null && description.getLocales() != null && description.getLocales().length > 0 ) {
			locales = description.getLocales();
			for( int i = 0; i < locales.length; i ++ ) {
				Object[] values = description.getValues( locales[i]);
				HashMap map2 = (HashMap)resourceStringByLocaleMap.get(locales[i]);
				if( map2 == null ) {
					HashMap map = new HashMap();
					map.put ( resourceKey, values);
					resourceStringByLocaleMap.put( locales[i], map);
				} else {
					map2.put( resourceKey, values);
				}
			}
	       }
	            
	       // generate the attribute string
	       StringBuffer sb = new StringBuffer();
	       sb.append("	description=\"");sb.append( resourceKey );
	       sb.append("\"\r\n");
	       
	       return sb.toString();
	}
	
	private String generateCategoryAttribute( ComponentDescriptorElement element, String id ) {
		ToolingDescriptorType td = element.getToolingDescriptor();		
		StringBuffer sb = new StringBuffer();		
		// The category id is copied as-is from the tooling descriptor's palette category.
		sb.append("	categoryID=\""); sb.append( td.getPaletteCategoryId() );
		sb.append("\"\r\n");	
		return sb.toString();	
	}
	
	private String generateWidgetIDAttribute( ComponentDescriptorElement element, String id ) {
		StringBuffer sb = new StringBuffer();
		// The value is the fixed oplib prefix, then the library name, then the id, separated by
		// slashes, the same path generateElementIDAttribute writes for the component's operator
		// widget.
		sb.append("	widgetTypeID=\"com.ibm.alphablox.atp.sqw.oplib/"); sb.append(componentLibraryName); sb.append("/");
		sb.append(id);sb.append("\"");
		sb.append("\r\n");
		return sb.toString();	
	}
	
	private String generateElementIDAttribute( ComponentDescriptorElement element, String id ) {
		StringBuffer sb = new StringBuffer();		
		sb.append(" elementID=\"com.ibm.alphablox.atp.sqw.oplib/"); sb.append( componentLibraryName); sb.append("/");
		// Unlike the palette attribute builders, this one closes the start tag with ">", because
		// it is the last attribute of an OperatorWidget and Tab children follow.
		sb.append(id); sb.append("\">");
		sb.append("\r\n");	
		return sb.toString();	
	}
	
	/**
	 * The query overload uses a fixed library segment instead of componentLibraryName, so
	 * setComponentLibraryName does not affect query widgets.
	 */
	private String generateElementIDAttribute( QueryDescriptorElement element, String id ) {
		StringBuffer sb = new StringBuffer();		
		sb.append(" elementID=\"com.ibm.alphablox.atp.sqw.oplib/AlphabloxQueryComponents/"); 
		sb.append(id); sb.append("\">");
		sb.append("\r\n");	
		return sb.toString();	
	}

	private String generateAppliesToEditorTypeAttribute( ComponentDescriptorElement element, String id ) {
		String returnString = "	appliesToEditorType=\"" + EDITOR_ID + "\"" +"\r\n";
		
		return returnString;	
	}
	
	private String generateSmallIconTypeAttribute( ComponentDescriptorElement element, String id ) {
		ToolingDescriptorType td = element.getToolingDescriptor();
		I18NString paletteIcon = parseI18NString(td.getPaletteIcon(),"palette-icon", I18NString.class);
			
	       // collect localized string values	
	       Object values[] = paletteIcon.getValues( Locale.ENGLISH );
            if( values == null || values.length == 0 ) {
            	return "	smallIcon=\"" + "/icons/DefaultAbx.gif" + "\"\r\n";
            } else {
            	StringBuffer sb = new StringBuffer();		
	            
            	sb.append("	smallIcon=\""); sb.append(values[0]);
            	sb.append("\"");
            	sb.append("\r\n");
	       
            	return sb.toString();
            }
	}
	
	// generate the string for this component as PaletteEntry tag
	private static final  String EDIT_PART_CLASS 	= "widgetEditPartClass=\"com.ibm.alphablox.atp.ui.editor.parts.ComponentEditPart\"";
	/**
	 * Returns an empty string for names ending in Filter.xml and null when the descriptor cannot
	 * be loaded; generatePrxmiFile skips null but appends the empty string as a line holding only
	 * a tab.
	 */
	public String generatePaletteEntry(String componentXmlFileName) throws Exception {
		StringBuffer returnString = new StringBuffer();
		
		// Filter components are skipped
		if( componentXmlFileName.endsWith("Filter.xml") )
			return returnString.toString();
		
		ComponentDescriptorElement element = null;
		try {
			element = getComponentDescriptor( componentXmlFileName );
		} catch( Exception ex ) {			
			// Any exception from loading is turned into null here, so it never reaches the
			// caller's NotFoundException handler from this step.
			return null;
		}

		// The id derived from the file name keys the resource strings and builds the id and widget
		// type attributes.
		String componentID = generateId( componentXmlFileName );
				
		// generate the xml string here
		returnString.append(STARTPALETTE_TAG);
		returnString.append("\r\n");
		
		// generate attributes
		returnString.append( generateIDAttribute (element, componentID) );
		
		returnString.append( generateLabelAttribute( element, componentID ) );
		
		returnString.append( generateDescriptionAttribute(element, componentID) );
		
		returnString.append( generateCategoryAttribute(element,componentID) );

		returnString.append( generateWidgetIDAttribute(element,componentID) );
		
		returnString.append( generateAppliesToEditorTypeAttribute(element,componentID) );
		
		returnString.append( generateSmallIconTypeAttribute(element,componentID) );

		returnString.append( "	" + EDIT_PART_CLASS );
		returnString.append("\r\n");
		
		returnString.append("/>");
		returnString.append("\r\n");
		
		return returnString.toString();
	}


	// generate the string for the operator widget. This contains the information for the properties editor for the component
	public String generateOperatorWidget(String componentXmlFileName) throws Exception {
		StringBuffer returnString = new StringBuffer();			
		
		// Filter components are skipped
		if( componentXmlFileName.endsWith("Filter.xml") )
					return null;
		
		ComponentDescriptorElement element = null;
		try {
			element = getComponentDescriptor( componentXmlFileName );
		} catch( Exception ex ) {			
			return null;
		}

		// An empty map comes back when no property has a group, so such components get no operator
		// widget even if etc/common.info lists them.
		HashMap tabMap = generateTabLabelMaps( element );
		
		if( tabMap == null || tabMap.size() <= 0 )
			return null;
		
		// get keys and sort them by alphabetical order
		Iterator keys = tabMap.keySet().iterator();
		// Tab names are copied into an array so they can be ordered with the locale collator,
		// since HashMap iteration order is unspecified.
		String[] keyArray = new String[tabMap.size()];
		int counter = 0;
		while( keys.hasNext() ) {
			keyArray[counter ++]=  (String)keys.next();
		}
		Arrays.sort( keyArray, new StringComparator() );

		String componentID = generateId( componentXmlFileName );
				
		// add tab "common" for "common properties" and adjust the keyArray here
		if( hasCommonTab( componentID ) ) {
			tabMap.put ( COMMON_TAB, getCommonProperties( componentID,element ) );
			String[] temp = keyArray;
			keyArray = new String[temp.length + 1];
			keyArray[0] = COMMON_TAB;
			System.arraycopy(temp,  0, keyArray, 1, temp.length);
		}

		// generate the xml string here
		returnString.append(OPERATOR_WIDGET_TAG);
		returnString.append("\r\n");
		
		// generate attributes
		String tempString = generateElementIDAttribute(element,componentID);
		// The elementID attribute closes the OperatorWidget start tag, so the Tab elements follow
		// as children.
		returnString.append( "	" + tempString );
		
		for( int i = 0; i < keyArray.length; i ++ ) {
			String tabName = keyArray[i];
			returnString.append( generateStartTabLabel( tabName ) );
			
			// A null array, which Basic gets when getCommonProperties returns null, produces an
			// empty tab.
			PropertySection[] psections = (PropertySection[])tabMap.get( tabName );
			returnString.append( generatePropertySection( tabName, psections ) );

			returnString.append( generateEndTabLabel() );
		}
		
		returnString.append( OPERATOR_WIDGET_END_TAG);
		returnString.append("\r\n");	
		
		return returnString.toString();
		
	}
	
	// reads the common properties of the component from etc/common.info
	private PropertySection[] getCommonProperties(String componentID, ComponentDescriptorElement element) throws Exception {
		if( prxmiDirectory == null )
			return null;
		String propertyLine = null;		
		
		File file = new File( prxmiDirectory, "etc/common.info" );
 		// A missing file raises FileNotFoundException, which propagates to the caller.
 		FileReader fr = new FileReader( file );		
		BufferedReader br = new BufferedReader( fr );		
		String line = null;
		while( (line = br.readLine() ) != null  ) {
			int index = line.indexOf( componentID );
			if( index >= 0 ) {
				fr.close();
				propertyLine = line;
				break;
			}
		}
		fr.close();
			
		if( propertyLine == null )
			return null;
		
		int index = propertyLine.indexOf("=");
		// A line with no '=' or one starting with '=' gives null, leaving the Basic tab empty.
		if( index <= 0 )
			return null;

		ArrayList psectionList = new ArrayList();
		String properties = propertyLine.substring(index + 1, propertyLine.length() );
		StringTokenizer st = new StringTokenizer( properties, "," );
		while( st.hasMoreTokens() ) {
			String token = st.nextElement().toString().trim();
			PropertyDescriptorsType pd = element.getPropertyDescriptors();
			if( pd == null )
				continue;
			List props = pd.getPropertyDescriptor();
			if( props == null || props.size() <= 0)
				continue;
		
			for( int i = 0; i < props.size(); i ++ ) {
				PropertyDescriptorType descriptor = (PropertyDescriptorType)props.get( i );
				String pname = descriptor.getPropertyName();
				if(pname.trim().equals( token.trim() ) ){
					PropertySection psection = createPropertySection( descriptor, token.trim() );
					psectionList.add( psection );					
					// Only the first descriptor with a matching name is used for each token.
					break;
				}
			}	
		}
	
		return (PropertySection[])psectionList.toArray( new PropertySection[ psectionList.size() ] );		
	}
	
	// determine if the component is listed in etc/common.info
	private boolean hasCommonTab( String componentID ) throws Exception {
		if( prxmiDirectory == null )
			return false;
				
		File file = new File( prxmiDirectory, "etc/common.info" );
 		FileReader fr = new FileReader( file );		
		BufferedReader br = new BufferedReader( fr );		
		String line = null;
		while( (line = br.readLine() ) != null  ) {
			int index = line.indexOf( componentID );
			if( index >= 0 ) {
				fr.close();
				return true;
			}
		}
		fr.close();
		return false;
	}

	// the following method generates the xml for query component		
	public String generateQueryOperatorWidget(String queryXmlFileName) throws Exception {
		StringBuffer returnString = new StringBuffer();		
		
		QueryDescriptorElement element = null;
		try {
			element = getQueryDescriptor( queryXmlFileName );
		} catch( Exception ex ) {			
			return null;
		}

		HashMap tabMap = generateTabLabelMaps( element );
		
		if( tabMap == null || tabMap.size() <= 0 )
			return null;
		
		// get keys and sort them by alphabetical order
		Iterator keys = tabMap.keySet().iterator();
		String[] keyArray = new String[tabMap.size()];
		int counter = 0;
		while( keys.hasNext() ) {
			keyArray[counter ++]=  (String)keys.next();
		}
		Arrays.sort( keyArray, new StringComparator() );

		String componentID = generateId( queryXmlFileName );
		
		// add tab "common" for "common properties" and adjust the keyArray here
		if( hasCommonTab( componentID ) ) {
			tabMap.put ( COMMON_TAB, getCommonProperties( componentID,element ) );
			String[] temp = keyArray;
			keyArray = new String[temp.length + 1];
			keyArray[0] = COMMON_TAB;
			System.arraycopy(temp,  0, keyArray, 1, temp.length);
		}
				
		// generate the xml string here
		returnString.append(OPERATOR_WIDGET_TAG);
		returnString.append("\r\n");
		
		// generate attributes
		String tempString = generateElementIDAttribute(element,componentID);
		returnString.append( "	" + tempString );
		for( int i = 0; i < keyArray.length; i ++ ) {
			String tabName = keyArray[i];
			returnString.append( generateStartTabLabel( tabName ) );
			
			PropertySection[] psections = (PropertySection[])tabMap.get( tabName );
			returnString.append( generatePropertySection( tabName, psections ) );

			returnString.append( generateEndTabLabel() );
		}
		
		returnString.append( OPERATOR_WIDGET_END_TAG);
		returnString.append("\r\n");	
		
		return returnString.toString();
	}		
	
	// reads the common properties of the query component from etc/common.info
	private PropertySection[] getCommonProperties(String componentID, QueryDescriptorElement element) throws Exception {
		if( prxmiDirectory == null )
			return null;
		String propertyLine = null;		
		
		File file = new File( prxmiDirectory, "etc/common.info" );
 		FileReader fr = new FileReader( file );		
		BufferedReader br = new BufferedReader( fr );		
		String line = null;
		while( (line = br.readLine() ) != null  ) {
			int index = line.indexOf( componentID );
			if( index >= 0 ) {
				fr.close();
				propertyLine = line;
				break;
			}
		}
		fr.close();
			
		if( propertyLine == null )
			return null;
		
		int index = propertyLine.indexOf("=");
		if( index <= 0 )
			return null;

		ArrayList psectionList = new ArrayList();
		String properties = propertyLine.substring(index + 1, propertyLine.length() );
		StringTokenizer st = new StringTokenizer( properties, "," );
		while( st.hasMoreTokens() ) {
			String token = st.nextElement().toString().trim();
			PropertyDescriptorsType pd = element.getPropertyDescriptors();
			if( pd == null )
				continue;
			List props = pd.getPropertyDescriptor();
			if( props == null || props.size() <= 0)
				continue;
		
			for( int i = 0; i < props.size(); i ++ ) {
				PropertyDescriptorType descriptor = (PropertyDescriptorType)props.get( i );
				String pname = descriptor.getPropertyName();
				if(pname.trim().equals( token.trim() ) ){
					PropertySection psection = createPropertySection( descriptor, token.trim() );
					psectionList.add( psection );					
				}
			}	
		}
	
		return (PropertySection[])psectionList.toArray( new PropertySection[ psectionList.size() ] );		
	}	
	
	// generate the string for startattr element.
	public String generateStartTabLabel( String tabName ) { 
		// The label text comes from generateLocalizedTabLabel and is quoted as the Tab label
		// attribute.
		return "	" + TAB_START_TAG + "\"" + generateLocalizedTabLabel( tabName ) + "\">" + "\r\n";
	}
	
	// generate the string for endattr element.
	public String generateEndTabLabel() {
		return "	" + TAB_END_TAG + "\r\n";
	}
	
	// generate the string for the array of property section
	public String generatePropertySection( String tabName, PropertySection[] propertySections ) {
		// Each section becomes a self-closing PropertySection with editorClassName and
		// propertyName; only in the Basic tab is a label attribute added, set to the property
		// name. A null array gives an empty string.
		StringBuffer result = new StringBuffer();
		
		if( propertySections == null )
			return result.toString();
		
		if( tabName.equals( COMMON_TAB ) == false ) {
			for( int i = 0; i < propertySections.length; i ++ ) {
				result.append("		<PropertySection" + "\r\n" );
				result.append( "			editorClassName=" + "\"" +
						propertySections[i].getEditorClassName() + "\"" + "\r\n" );
				result.append( "			propertyName=" + "\"" + propertySections[i].getPropertyName() + "\"/>"+ "\r\n" );
			}
		} else {
			// label needs to be displayed for common property
			if( tabName.equals( COMMON_TAB )) {
				for( int i = 0; i < propertySections.length; i ++ ) {
					result.append("		<PropertySection" + "\r\n" );
					result.append( "			editorClassName=" + "\"" +
							propertySections[i].getEditorClassName() + "\"" + "\r\n" );
					result.append( "			propertyName=" + "\"" + propertySections[i].getPropertyName() + "\"" + "\r\n" );
					// label
					result.append( "			label=" + "\"" + propertySections[i].getPropertyName() + "\"/>"+ "\r\n" );
				}
			}
			
		}
		
		
		return result.toString();
	}
	
	// generate sorted map.
	// keys are tabs and values are PropertySection arrays for displaying properties for tabs
	public HashMap generateTabLabelMaps( QueryDescriptorElement element )
	{
		HashMap map = new HashMap();
		PropertyDescriptorsType type = element.getPropertyDescriptors();
		// The Query property is excluded from the grouped tabs for query descriptors.
		map = generateSortedPropertySectionHashMaps( type, map, new String[] { "Query"} );
		return map; 
	}
	
	// generate sorted map.
	// keys are tabs and values are PropertySection arrays for displaying properties for tabs
	public HashMap generateTabLabelMaps( ComponentDescriptorElement element )
	{
		HashMap map = new HashMap();
		PropertyDescriptorsType type = element.getPropertyDescriptors();
		// Components pass null, so no property is excluded.
		map = generateSortedPropertySectionHashMaps( type, map, null );
		return map; 
	}
	
	// generate HashMap of property sections by group name
	// elementsToRemove contains the properties to remove.
	private HashMap generateSortedPropertySectionHashMaps( PropertyDescriptorsType type, HashMap map, String[] elementsToRemove ) {
		// Properties with a null or empty group are dropped; the rest are collected into lists by
		// group name, then each list becomes an array sorted by property name and is put in a new
		// map. The passed-in map only accumulates lists, and the result is always a new map, empty
		// rather than null when nothing qualifies.
		if( type != null ){ 
			List props = type.getPropertyDescriptor();
			if( props != null && props.size() > 0 ) {
				for( int i = 0; i < props.size(); i ++ ) {
					PropertyDescriptorType descriptor = (PropertyDescriptorType)props.get( i );
					String group = descriptor.getGroup();
					// filter out if there is no group
					if( group == null || group.length() <= 0 ) {
						continue;
					}
					String propertyName = descriptor.getPropertyName();
					boolean record = true;
					if( elementsToRemove != null ) {
						// The loop does not stop at the first match; any match clears record.
						for( int j = 0; j < elementsToRemove.length; j ++ ) {
							String name = elementsToRemove[j];
							if( name.equals( propertyName ) )
								record = false;							
						}
					}
					if( record == false )
						continue;
					
					PropertySection property = createPropertySection( descriptor, propertyName );
					ArrayList propList = null;
				
					if( map.containsKey( group ) ) {
						propList = (ArrayList)map.get( group );
					} else {
						propList = new ArrayList();					
					}
					propList.add ( property );
					// Putting the list back matters only for a new group; for an existing group it
					// stores the same list again.
					map.put( group, propList );
				}
			}
		}
			
		// sort each value array
		HashMap map2 = new HashMap();
		PropertySectionComparator comp = new PropertySectionComparator();
		if( map.size() > 0 ) {			
			Iterator keys = map.keySet().iterator();
			while( keys.hasNext() ){
				String tempKey = (String)keys.next();
				ArrayList propList = (ArrayList)map.get( tempKey );
				PropertySection[] tempArray = (PropertySection[])propList.toArray( new PropertySection[ propList.size() ] );				
				Arrays.sort( tempArray, comp);
				map2.put( tempKey, tempArray );
			}
		}
		
		return map2;
	}		
	
	// create a property section holding the editor class name and the property name
	private PropertySection createPropertySection(	PropertyDescriptorType propertyType,
													String propertyName) {
		// Picks the editor class from the type name returned by getType. Names not ending in
		// Details go into the dataflow properties package with Details appended, so Foo gives
		// ...properties.FooDetails. Names ending in Details go into the details package, prefixed
		// with Unlimited when cardinality is unlimited: XDetails becomes UnlimitedXDetails if
		// isKnownUnlimitedDataTypes accepts it, otherwise UnlimitedPropertyReferenceDetails.
		String tempString = getType( propertyType.getPropertyType() );					
		String tabName = null;
		if( tempString.endsWith("Details") == false ) {
			tabName = "com.ibm.datatools.etl.dataflow.ui.properties." + tempString + "Details";
		} else {
			String cardinality = propertyType.getCardinality();
			if( cardinality != null && cardinality.equals( "unlimited" ) ){
				tempString = "Unlimited" + tempString;
				if( isKnownUnlimitedDataTypes( tempString ) == false ) {
					System.out.println( "WARNIMG: " + tempString + " is unknown." );
					tempString = "UnlimitedPropertyReferenceDetails"; // set to default simple property
				}
			}
			tabName = "com.ibm.alphablox.atp.ui.details." + tempString ;
		}
		

		// These four property names override the type-based choice whatever their type; the checks
		// are independent, and a given name can match at most one.
		if( propertyName.equals("Query") )
			tabName = "com.ibm.alphablox.atp.ui.details.MultiLinePropertyReferenceDetails";
		
		if( propertyName.equals("DataSourceName") )
			tabName = "com.ibm.alphablox.atp.ui.details.ATPDataSourceNameDetails";
		
		if( propertyName.equals("QueryId") )
			tabName = "com.ibm.alphablox.atp.ui.details.ATPQueryIdDetails";
		
		if( propertyName.equals("Password") )
			tabName = "com.ibm.alphablox.atp.ui.details.ATPPasswordDetails";
		
		return new PropertySection( tabName, propertyName );
	}
		
	// property section object.
	// need this to store the class name required for properties editor and property name
	public class PropertySection {
		String editorClassName;
		String propertyName;

		
		public PropertySection( String name, String propertyName ) {
			editorClassName = name;
			this.propertyName = propertyName;
		}
		
		public String getEditorClassName(){
			return editorClassName;
		}
		
		public String getPropertyName() {
			return propertyName;
		}
		
	}
	
	// innner class that compares proptery section object.
	// comparision is based on property name
	public class PropertySectionComparator implements Comparator {
		
		/**
		 * Orders sections by property name with an ICU collator for the default locale, so order
		 * follows locale rules, not raw character codes; a collator is fetched on every
		 * comparison.
		 */
		public int compare(Object o1, Object o2) {
			PropertySection p1 = (PropertySection)o1;
			PropertySection p2 = (PropertySection)o2;
			
		    // now, compare two PropertySection objects using
			// property name
		    String name1 = p1.getPropertyName();
		    String name2 = p2.getPropertyName();
		    
		    // using a collator to compare to support i18n
		    // default locale
		    Locale locale = Locale.getDefault();
		    
		    // get a string collator for this locale
		    Collator collator = Collator.getInstance(locale);
		    
		    
		    return collator.compare( name1, name2 );
		}
	}
	
	// simple string comparator to order display of tabs
	public class StringComparator implements Comparator {
		/**
		 * Same collator ordering for tab names that PropertySectionComparator uses for property
		 * names.
		 */
		public int compare(Object o1, Object o2) {
		    String s1 = (String)o1;
		    String s2 = (String)o2;
		 
		    // default locale
		    Locale locale = Locale.getDefault();
		    
		    // get a string collator for this locale
		    Collator collator = Collator.getInstance(locale);
		    
		    return collator.compare( s1, s2 );
		}
	}
	
	public void setComponentLibraryName( String name ) {
		componentLibraryName = name;
	}
	
    public String[] generatePrxmiPluginFiles( String prxmiPath, String prxmiTemplatePath, String pluginPath,
    		                                  String pluginTemplatePath, String markerString, String[] queryFiles, 
    		                                  String[] componentFiles ) throws Exception
    {
    	// Order matters: the prxmi pass fills resourceStringByLocaleMap through the label and
    	// description builders, and the plugin properties file is then built from that map; the
    	// returned array comes from generatePluginPropertiesFile.
    	generatePrxmiFile( prxmiPath, prxmiTemplatePath, markerString, queryFiles, componentFiles );
    	return generatePluginPropertiesFile( pluginPath, pluginTemplatePath, resourceStringByLocaleMap );
    }
    
    /**
     * Copies the template to prxmiPath, replacing each line that contains markerString with
     * generated fragments: palette entries for the components, then operator widgets for the
     * components, then query widgets. All output is built in memory and written only at the end.
     */
    protected void generatePrxmiFile( String prxmiPath, String prxmiTemplatePath, String markerString, String[] queryFiles, String[] componentFiles ) throws Exception
    {
    	File prxmiTemplate = new File( prxmiTemplatePath );
    	File prxmiFileToCreate = new File( prxmiPath );
    	
    	// The template must exist and any old output must be deletable; otherwise
    	// IllegalArgumentException is thrown before anything is read.
    	if( prxmiTemplate.exists() == false )
    		throw new IllegalArgumentException("No prxmi file template exists at: " + prxmiTemplate.getAbsolutePath());
    	
    	if( prxmiFileToCreate.exists() == true ) {
    		boolean deleted = prxmiFileToCreate.delete();
    		if( deleted == false )
    			throw new IllegalArgumentException( "Could not delete the prxmi file at: " + prxmiFileToCreate.getAbsolutePath());
    	}
    	
 		FileReader fr = new FileReader( prxmiTemplate );		
		BufferedReader br = new BufferedReader( fr );	
    	
		String line = null;
		StringBuffer buffer = new StringBuffer();
		while( ( line = br.readLine() ) != null ) {
			// The whole marker line is replaced, including any text around the marker, and every
			// line containing it triggers generation again.
			int index = line.indexOf(markerString);
			if( index >= 0 ) {
				// need to generate xml segments
				for( int i = 0; i < componentFiles.length; i ++ ) {
					String xmlString = null;
					try {					
						xmlString = generatePaletteEntry( componentFiles[i]);
						if( xmlString == null )
							continue;
						// A tab precedes each fragment and follows each of its CRLFs, indenting it
						// one level; since fragments end in CRLF, a tab-only line is left before
						// the appended CRLF.
						String ret = UTF16.replace(xmlString,"\r\n", "\r\n\t");
						buffer.append("	");buffer.append( ret ); buffer.append("\r\n");
					}catch(NotFoundException nfe) {
						continue;
					}
				}
				
				for( int i = 0; i < componentFiles.length; i ++ ) {
					String xmlString = null;
					try {
						xmlString = generateOperatorWidget( componentFiles[i]);
						
						if( xmlString == null )
							continue;
						String ret = UTF16.replace(xmlString,"\r\n", "\r\n\t");
						buffer.append("	");buffer.append( ret ); buffer.append("\r\n");
					}catch(NotFoundException nfe) {
						continue;
					}
				}
				
				for( int i = 0; i < queryFiles.length; i ++ ) {
					String xmlString = null;
					try {
					
						xmlString = generateQueryOperatorWidget( queryFiles[i]);
						
						if( xmlString == null )
							continue;
						String ret = UTF16.replace(xmlString,"\r\n", "\r\n\t");
						buffer.append("	");buffer.append( ret ); buffer.append("\r\n");
					}catch(NotFoundException nfe) {
						continue;
					}
				}
				
			} else {
				// Template lines are ended with CRLF whatever line endings the template used.
				buffer.append( line ).append("\r\n");
			}
		}
		
		fr.close();
		
		// FileWriter encodes with the platform default charset.
		FileWriter fw = new FileWriter( prxmiFileToCreate );
		fw.write( buffer.toString() );
		fw.close();
    }
    

}
