/*
 * Supports the step that turns descriptor XML files into plugin artifacts. It loads query,
 * component and action descriptors through validating JAXB unmarshallers, maps property type names
 * and tab names to tooling identifiers, and folds schema value lists into I18NString or
 * ResourceBundleStrings objects. It also writes per-locale plugin properties files, splicing
 * escaped key/value entries into any existing file after a marker line. Each instance holds one
 * map, handed out as the same object by getResourceStringsMap. Static Class fields cache lookups
 * shared by getType and the two parse methods.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.query.QueryDescriptorElement;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

/**
 * Contains general helper methods used in the transform process
 */
public class TransformHelper {

    /**
     * Line separator written after every generated properties entry, and appended to the preserved
     * top of a file when that top does not already end with it.
     */
    protected static final String FILE_NEWLINE = "\r\n";
    protected static final String BLANK = "";
    protected static final String END_TAG = "/>";   
    
    // This is a reference to the Map used in the transform step that
    // hold mappings from Locale to resource string key/values.
    protected HashMap resourceStringByLocaleMap = new HashMap();
    
    /**
     * Strips a trailing ".xml" from the file's name part, so "/defs/GridBlox.xml" gives
     * "GridBlox". A name without that exact, case-sensitive suffix, or any exception while
     * building the File, returns the whole argument unchanged, path included.
     */
    public static String generateId(String filename) {
        try {
            File file = new File(filename);
            String tagName = file.getName();
            
            if (!tagName.endsWith(".xml"))
               return filename;
               
            tagName = tagName.substring(0, tagName.length() - 4);
            return tagName;
       } catch (Exception ex) {
            return filename;
       }    
    }
    
    // Return resource string map to resolve resource string values.
    protected HashMap getResourceStringsMap() {
        // Returns the field itself, so changes the caller makes to the map are seen by this
        // instance.
        return resourceStringByLocaleMap;
    }
    
    // Returns true if typeName matches a known data type that has no
    // limits on the ranges.
    public static boolean isKnownUnlimitedDataTypes(String typeName) {
        // Exact, case-sensitive match against four names; a null typeName throws
        // NullPointerException.
        if (typeName.equals("UnlimitedATPResourceBundleStringDetails") ||
            typeName.equals("UnlimitedATPIntegerDetails") ||
            typeName.equals("UnlimitedATPDataActionsEnumDetails") ||
            typeName.equals("UnlimitedPropertyReferenceDetails"))
            return true;
        else
            return false;    
    }

    /* This method maps property type names to ATP data type names. */
    public String getType(String type){

        // Checks run top to bottom with exact, case-sensitive matches, and both short names and
        // fully qualified class names are accepted. For example, "Double" and "java.lang.Double"
        // both give ATPDoubleDetails. The qualified names come from Class objects looked up once
        // through classForName and cached in the static fields below; a null type throws
        // NullPointerException.
        if (type.equals("Boolean")) return "ATPBooleanDetails";
        else if (type.equals((booleanClass!=null ? booleanClass : (booleanClass = classForName("java.lang.Boolean"))).getName())) return "ATPBooleanDetails";
        else if (type.equals("DataBlox")) return "PropertyReferenceDetails";
        else if (type.equals("DataSet")) return "ATPDataSetDetails";
        else if (type.equals("Date")) return "ATPDateDetails";
        else if (type.equals((dateClass!=null ? dateClass : (dateClass = classForName("java.util.Date"))).getName())) return "ATPDateDetails";
        else if (type.equals("Double")) return "ATPDoubleDetails";
        else if (type.equals((doubleClass!=null ? doubleClass : (doubleClass = classForName("java.lang.Double"))).getName())) return "ATPDoubleDetails";
        else if (type.equals("I18N-String")) return "ATPResourceBundleStringDetails";
        else if (type.equals("ResourceBundleString")) return "ATPResourceBundleStringDetails";
        else if (type.equals("Integer")) return "ATPIntegerDetails";
        else if (type.equals((integerClass!=null ? integerClass : (integerClass = classForName("java.lang.Integer"))).getName())) return "ATPIntegerDetails";
        else if (type.equals("Number")) return "ATPIntegerDetails";
        else if (type.equals((stringClass!=null ? stringClass : (stringClass = classForName("java.lang.String"))).getName())) return "PropertyReferenceDetails";
        else if (type.equals("String")) return "PropertyReferenceDetails";
        else if (type.equals("java.awt.Color")) return "PropertyReferenceDetails";
        else if (type.equals("Object")) return "PropertyReferenceDetails"; 

        /* Enumerated Types */
        else if (type.equals("DrillDownOption")) return "ATPDrillDownOptionEnumDetails";
        else if (type.equals("BidiDirection")) return "ATPBidiDirectionEnumDetails";
        else if (type.equals("CalendarType")) return "ATPCalendarEnumDetails";
        else if (type.equals("DataField")) return "ATPDateFieldEnumDetails";
        else if (type.equals("com.ibm.alphablox.bloxbuilder.common.datatype.DateFormat")) return "ATPDateFormatEnumDetails";
        else if (type.equals("DateFormat")) return "ATPDateFormatEnumDetails";
        else if (type.equals("LogLevel")) return "ATPLogLevelEnumDetails";
        else if (type.equals("DialogButtons")) return "ATPDialogButtonsEnumDetails";
        else if (type.equals("SortDirection")) return "ATPSortDirectionEnumDetails";
        else if (type.equals("ParentPosition")) return "ATPParentPositionEnumDetails";
        else if (type.equals("ChartType")) return "ATPChartTypeEnumDetails";
        else if (type.equals("URLType")) return "ATPURLTypeEnumDetails";
        else if (type.equals("LabelPlacement")) return "ATPLabelPlacementEnumDetails";
        else if (type.equals("SplitPaneOrientation")) return "ATPSplitPaneOrientationEnumDetails";
        else if (type.equals("GridRowIndentation")) return "ATPGridRowIndentationEnumDetails";
        else if (type.equals("Password")) return "ATPPasswordDetails";
        else if (type.equals("Style")) return "ATPStyleDetails";

        else if (type.equals("DataActions")) return "ATPDataActionsEnumDetails";
        else if (type.equals("MemberLevel")) return "ATPMemberLevelEnumDetails";
        else if (type.equals("TotalsFilter")) return "ATPTotalsFilterEnumDetails";
        else if (type.equals("XAxisTextRotation")) return "ATPXAxisTextRotationEnumDetails";
        else if (type.equals("FormatType")) return "ATPFormatTypeEnumDetails";
        else if (type.equals("LegendPosition")) return "ATPLegendPositionDetails";
        
        else {
            // Any unlisted type is reported on standard output and falls back to the plain
            // "String" type name instead of failing.
            System.out.println("WARNING: Need to create a new datatype for "+type+" in ATP");
            return "String";
        }
    }
    
    public QueryDescriptorElement getQueryDescriptor(String filename) throws Exception{
        
        File file = new File(filename);

        JAXBContext jc;
        Unmarshaller u; 
        // A new context for the query schema package is built on every call.
        jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.query" );

        u = jc.createUnmarshaller();
        u.setValidating(true);
        // Returning false from the handler makes the unmarshaller stop at the first validation
        // problem and throw, so an invalid file never yields a partially filled object.
        u.setEventHandler(new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                return false;
            }
          }
        );
        // The cast throws ClassCastException if the document's root maps to some other class.
        QueryDescriptorElement de = (QueryDescriptorElement) u.unmarshal(file);

        return de;
    }

    public ComponentDescriptorElement getComponentDescriptor(String filename) throws Exception{
        File file = new File(filename);

        JAXBContext jc;
        Unmarshaller u; 
        jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.component" );

        u = jc.createUnmarshaller();
        u.setValidating(true);
        u.setEventHandler(new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                return false;
            }
          }
        );

        Object o = u.unmarshal(file);

        ComponentDescriptorElement ce=null;

        // Unlike the query and action loaders, a root of another type gives null here instead of
        // an exception, so callers must check the result.
        if (o instanceof ComponentDescriptorElement) {
            ce = (ComponentDescriptorElement) o;
        }

        return ce;
    }
    
    public ActionDescriptorElement getActionDescriptor(String filename) throws Exception{
        File file = new File(filename);

        JAXBContext jc;
        Unmarshaller u; 
        jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.action" );

        u = jc.createUnmarshaller();
        u.setValidating(true);
        u.setEventHandler(new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                return false;
            }
          }
        );
        // As with queries, a root of another type fails the cast with ClassCastException.
        ActionDescriptorElement ape = (ActionDescriptorElement) u.unmarshal(file);

        return ape;
    }

    /* **************
      ----- Tool Methods Follow ---------      
       ************** */

    // Parses a locale string and outputs a Locale object
    private Locale parseLocale(String localeString){
       // Delegates wholly to LocaleUtility; parseI18NString lets a null result through as an entry
       // without a locale.
       return LocaleUtility.parseLocale(localeString);
    }
    
    /**
     * This method returns a reference to the plugin properties file for the
     * specified <code>Locale</code>.
     */
    protected File getPluginPropertiesFile(Locale locale, String configurationDir, String nlsTempDir) {
        
        // Only Locale.ENGLISH and Locale.US share plugin.properties in the configuration
        // directory. Every other locale gets a suffixed file in the NLS temp directory. For
        // example, en_GB gives plugin_en_GB.properties, German/Austria gives
        // plugin_de_AT.properties, and plain French gives plugin_fr.properties.
        if (locale.equals(Locale.ENGLISH) || 
            locale.equals(Locale.US)) {
            
            return new File(configurationDir, "plugin.properties");
        
        } else { 
            // Extract locale language and country values.
            String language = locale.getLanguage();
            String country = locale.getCountry();
            String filename = "";
            
            if ((country == null) || "".equals(country)) {
                filename = "plugin_"+language+".properties";
            } else {
                filename = "plugin_"+language+"_"+country.toUpperCase()+".properties";
            }
         
            return new File(nlsTempDir, filename);        
        }
    
    }    
    
    /**
     * Expects a map from Locale to a HashMap of key to String[] value. It writes one file per
     * locale and returns the bare file names, without directories, in the map's iteration order.
     */
    protected String[] generatePluginPropertiesFile(String configurationDir, String nlsTempDir, HashMap resourceStringMap) throws Exception {
        Locale[] pluginLocales = (Locale[]) resourceStringMap.keySet().toArray(new Locale[resourceStringMap.size()]);
        String[] pluginFilenames = new String[pluginLocales.length];
        
        // With no locales, the English file is still rewritten with no new entries, so the result
        // always holds at least one name.
        if (pluginFilenames.length == 0) {
            pluginFilenames = new String[1];
            pluginFilenames[0] = generatePluginPropertiesFile(Locale.ENGLISH, configurationDir, nlsTempDir, new HashMap()).getName();
            
        } else {
            for (int i=0; i<pluginLocales.length; i++)
                pluginFilenames[i] = generatePluginPropertiesFile(pluginLocales[i], configurationDir, nlsTempDir, (HashMap) resourceStringMap.get(pluginLocales[i])).getName();
        }
            
        return pluginFilenames;
    }
    
    protected File generatePluginPropertiesFile(Locale locale, String configurationDir, String nlsTempDir, HashMap resourceStringKeyValue) throws Exception  {
        File pluginPropertiesFile = getPluginPropertiesFile(locale, configurationDir, nlsTempDir);
        
        // Creating an empty file first lets the read below succeed at a fresh output location.
        if (!pluginPropertiesFile.exists())
            pluginPropertiesFile.createNewFile();
        
        // The file is read with one read call into a 1 MiB char buffer. A read that fills the
        // buffer exactly is treated as an overflow and aborts before anything is written.
        int BUFFER_SIZE = 1048576;
        char[] cbuf = new char[BUFFER_SIZE];
        BufferedReader reader = new BufferedReader(new FileReader(pluginPropertiesFile));
        
        int charsRead = reader.read(cbuf);
        
        reader.close();
        
        if (charsRead==BUFFER_SIZE) throw new Exception("File is too big for the buffer!");
        
        // read returns -1 on an empty file, which becomes an empty string here.
        String originalFileContents = charsRead > 0 ? new String(cbuf, 0, charsRead) : "";

        String topOfFile = "";
        String bottomOfFile = "";
        
        // Generated entries go right after the first marker line; text from the second marker
        // onward is kept below them.
        String endComponentsAtStaticString = "# Add stuff from xml files here";
        String endComponentsAtTomsString = "# END NON-TRANSLATABLE";
        
        int endComponentsAtStaticStringID = originalFileContents.indexOf(endComponentsAtStaticString);
        int endComponentsAtTomsStringID = originalFileContents.indexOf(endComponentsAtTomsString);
        
        int endComponentsAtID;
        // Without the first marker, all existing content stays on top and new entries are appended
        // at the end.
        if (endComponentsAtStaticStringID == -1)
            endComponentsAtID = originalFileContents.length();
        else
            endComponentsAtID = endComponentsAtStaticStringID + endComponentsAtStaticString.length();
        
        // Example: "a=1\r\n# Add stuff from xml files here\r\nold=2\r\n# END
        // NON-TRANSLATABLE\r\nb=3" keeps everything through the first marker, plus a newline, as
        // top. It drops "old=2" and keeps the text from "# END NON-TRANSLATABLE" on as bottom. If
        // the second marker is missing or comes before the first, the bottom is everything after
        // the first marker. An empty file skips this block entirely.
        if (endComponentsAtID > 0) {
            topOfFile += originalFileContents.substring(0, endComponentsAtID);
            if (!topOfFile.endsWith(FILE_NEWLINE)) topOfFile += FILE_NEWLINE;
            // Get bottom of file if anything follows the insertion point
            if (endComponentsAtID != originalFileContents.length())
                if (endComponentsAtTomsStringID > endComponentsAtID)
                    bottomOfFile = originalFileContents.substring(endComponentsAtTomsStringID, originalFileContents.length());
                else
                    bottomOfFile = originalFileContents.substring(endComponentsAtID, originalFileContents.length());
        }
        
        // Only the first element of each String[] value is written, escaped by convertToUnicode.
        // Keys are written as they are, in HashMap order, not sorted.
        String[] keys = (String[]) resourceStringKeyValue.keySet().toArray(new String[resourceStringKeyValue.size()]);
        for (int i=0; i<keys.length; i++) {
            String value = convertToUnicode(((String[])resourceStringKeyValue.get(keys[i]))[0]);
            topOfFile += keys[i]+"="+value+FILE_NEWLINE;
        }
        
        // The old file is deleted and the combined text is written fresh through a FileWriter,
        // which uses the platform default encoding.
        pluginPropertiesFile.delete();
        FileWriter out = new FileWriter(pluginPropertiesFile);
        out.write(topOfFile + bottomOfFile);
        out.close();
            
        return pluginPropertiesFile;
    }
    
    private String byteToHex(byte b) {
        // Returns hex String representation of byte b
        char hexDigit[] = {
          '0', '1', '2', '3', '4', '5', '6', '7',
          '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        
        // Shifting and masking with 0x0f picks each nibble whatever the byte's sign, e.g. byte
        // 0xE9 (-23) gives 'e' then '9'.
        char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
        
        return new String(array);
    }
    
    private String charToHex(char c) {
        // Returns hex String representation of char c
        byte hi = (byte) (c >>> 8);
        byte lo = (byte) (c & 0xff);
        return byteToHex(hi) + byteToHex(lo);
    }
    
    public String convertToUnicode(String value){
        char[] chars = value.toCharArray();
        String unicodeString="";
        for (int i=0;i<chars.length;i++){
            unicodeString=unicodeString+"\\u"+charToHex(chars[i]);
        }
        return unicodeString;
    }
    
    // Converts a list of schema I18NString objects into an I18NString and
    // returns that value.
    protected I18NString parseI18NString(List pvsList, String propertyName, Class propertyTypeClass) {
        List valueList = pvsList;
        
        I18NString value = new I18NString();
        // Locales are accepted only when the property type is exactly the I18NString class,
        // compared with equals, so a subclass is refused; the Class is looked up once and cached.
        boolean localesAllowed = i18NStringClass==null ? (i18NStringClass = classForName("com.ibm.alphablox.bloxbuilder.tooling.transform.I18NString")).equals(propertyTypeClass) : i18NStringClass.equals(propertyTypeClass);
        for (Iterator it = valueList.iterator(); it.hasNext(); ) {
            // Each list element must be the schema's I18NString type, or the cast throws
            // ClassCastException.
            com.ibm.alphablox.bloxbuilder.common.schema.datatypes.I18NString i18nStringInteface = (com.ibm.alphablox.bloxbuilder.common.schema.datatypes.I18NString) it.next();
            
            // If a locale is specified for a property type that does not support multiple locales, then throw an exception.
            Locale locale = parseLocale(i18nStringInteface.getLocale());
            // Entries without a locale are always accepted, so types that refuse locales may still
            // carry unlocalized values.
            if ((locale != null) && !localesAllowed)
                throw new IllegalArgumentException("A locale cannot be specified for property '" + propertyName + "' in value of type '" + propertyTypeClass.getName());
            
            // Set the I18N string value.
            value.addValue(locale, i18nStringInteface.getValue());
        }
        
        return value;
    }

    // Converts a list of PropertyValueString objects into a ResourceBundleStrings and
    // returns that value.
    protected ResourceBundleStrings parsePropertyValueStrings(List pvsList, String propertyName, Class propertyTypeClass) {
        List valueList = pvsList;
        
        ResourceBundleStrings value = new ResourceBundleStrings();
        // Unlike parseI18NString, this uses isAssignableFrom, so ResourceBundleStrings and any
        // subclass of it accept keys.
        boolean localesAllowed = resourceBundleStringsClass==null ? (resourceBundleStringsClass = classForName("com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings")).isAssignableFrom(propertyTypeClass) : resourceBundleStringsClass.isAssignableFrom(propertyTypeClass);
        for (Iterator it = valueList.iterator(); it.hasNext(); ) {
            PropertyValueString pvsInterface = (PropertyValueString) it.next();
            
            // If a key is specified for a property type that does not support keys, then throw an exception.
            String key = pvsInterface.getKey();
            // A null key is always allowed and is passed to addValue as it is.
            if ((key != null) && !localesAllowed)
                throw new IllegalArgumentException("A key cannot be specified for property '" + propertyName + "' in value of type '" + propertyTypeClass.getName());
            
            value.addValue(key, pvsInterface.getValue());
        }
        
        return value;
    }
    
    /**
     * Maps known tab display names to resource bundle keys by exact match. Any other name,
     * including a different capitalization, is returned unchanged.
     */
    public static String generateLocalizedTabLabel(String tabClassName) {
        if (tabClassName.equals("Basic"))
            return "chartbloxcomponent.category.basic";
        if (tabClassName.equals("Chart Property"))
            return "chartbloxcomponent.category.chartproperty";
        if (tabClassName.equals("Chart Toolbar"))
            return "chartbloxcomponent.category.charttoolbar";
        if (tabClassName.equals("Behavior Lists"))
            return "chartbloxcomponent.category.behaviorlist";
        if (tabClassName.equals("Data Datasource"))
            return "databloxcomponent.category.datadatasource";
        if (tabClassName.equals("Data Drill Options"))
            return "databloxcomponent.category.datadrilloptions";
        if (tabClassName.equals("Data Presentation"))
            return "databloxcomponent.category.datapresentation";
        if (tabClassName.equals("Data Query"))
            return "databloxcomponent.category.dataquery";
        if (tabClassName.equals("Action Lists"))
            return "databloxcomponent.category.actionlists";
        if (tabClassName.equals("Grid Data Display"))
            return "gridbloxcomponent.category.griddatadisplay";
        if (tabClassName.equals("Grid Extensions"))
            return "gridbloxcomponent.category.gridextensions";
        if (tabClassName.equals("Grid Layout"))
            return "gridbloxcomponent.category.gridlayout";
        if (tabClassName.equals("Grid Member Display"))
            return "gridbloxcomponent.category.gridmemberdisplay";
        if (tabClassName.equals("Grid Toolbar"))
            return "gridbloxcomponent.category.gridtoolbar";
        if (tabClassName.equals("Page Property"))
            return "pagebloxcomponent.category.pageproperty";
        if (tabClassName.equals("Present Property"))
            return "presentbloxcomponent.category.presentproperty";
        if (tabClassName.equals("Present Toolbar"))
            return "presentbloxcomponent.category.presenttoolbar";
        
        return tabClassName;
    }

    /**
     * Lazily filled caches of Class objects used by getType and the two parse methods; being
     * static, they are shared by every instance once set.
     */
    static Class booleanClass;
    static Class dateClass;
    static Class doubleClass;
    static Class integerClass;
    static Class stringClass;
    static Class i18NStringClass;
    static Class resourceBundleStringsClass;

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError with the original
     * exception as its cause, so callers need no checked-exception handling.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }    
}
