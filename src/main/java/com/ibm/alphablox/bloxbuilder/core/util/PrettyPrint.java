package com.ibm.alphablox.bloxbuilder.core.util;

import java.lang.reflect.Array;
import java.util.Calendar;

/**
 * Pretty print class for use with printing Objects and arrays
 * of Objects.
 *
 */
public class PrettyPrint {
	/**
	 * Stays null when the DataBlox class cannot be loaded; printType then skips the DataBlox
	 * check.
	 */
	private static Class dataBloxClass = null;	
	
	static {  // we do this only once:
		try {
			dataBloxClass = Class.forName("com.alphablox.blox.DataBlox");			
		} catch (Throwable e) { 
			// OK, if we can't get it we don't care
		}
	}
	
    /**
     * Prints the specified Object, expanding up to three items.
     *
     * @param object Object to be printed.
     *
     * @return String representing the specified Object.
     */
    public static String print(Object object) {
        return print(object,3);
    }
    /**
     * Prints the specified Object, expanded up to the specified
     * maximum number of branches and subbranches.
     *
     * @param object Object to be printed.
     * @param itemCount int maximum number of branches and subbranches
     *                  to be recursively expanded.
     *
     * @return String representing the specified Object.
     */
    public static String print(Object object, int itemCount) {
        if (object == null) {
            return "null";
        } else if (object.getClass().isArray()) {
            // Arrays print with brackets and the same item limit applied at every nesting level.
            return printArray(object, itemCount, true);
        } else if (object instanceof Calendar) {
        	// Calendars print as their Date form rather than the lengthy Calendar toString.
        	return ((Calendar)object).getTime().toString();  	
        }


        return object.toString();
    }

    /**
     * Prints the specified array of Objects, expanded up to
     * the specified maximum number of branches and subbranches.
     *
     * @param array Object which must be an array of Objects
     *              to be printed.
     * @param itemCount int maximum number of branches and subbranches
     *                  to be recursively expanded.
     * @param withBrackets boolean which indicates that each level
     *                     of array should be enclosed in square
     *                     brackets.
     *
     * @return String representing the specified Object.
     */
    public static String printArray(Object array,
                                    int itemCount,
                                    boolean withBrackets) {
        assert itemCount > 0 : "itemCount should be greater than 0";
        if (array == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        if (withBrackets) {
            sb.append('[');
        }
        for (int i=0; i<Array.getLength(array); i++) {
            // After itemCount elements the rest are shown only as ", ...", e.g. limit 3 on
            // {1,2,3,4} gives [1, 2, 3, ...].
            if (i == itemCount) {
                sb.append(", ...");
                break;
            }
            else if (i != 0) {
                sb.append(", ");
            }
            sb.append(print(Array.get(array,i), itemCount));
        }
        if (withBrackets) {
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Prints the specified array of arrays of Objects, enclosing each
     * row in square brackets.
     *
     * @param pieces Array of arrays of Objects to be printed.
     *
     * @return String representing the specifed Object 2 D array.
     */
    public static String printPieces(Object[][] pieces) {
        if (pieces == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append('[');
        for (int i=0; i<pieces.length; i++) {
            sb.append(printPieces(pieces[i]));
            if ((i+1) < pieces.length) {
                sb.append(',');
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Prints the specified array of Objects.
     *
     * @param pieces Array of Objects to be printed.
     *
     * @return String representing the specified Object array.
     */
    public static String printPieces(Object[] pieces) {
        if (pieces == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<pieces.length; i++) {
            // Items are joined with no separator, and each is printed with a limit of 1, so nested
            // arrays show only their first element.
            sb.append(print(pieces[i], 1));
        }
        return sb.toString();
    }

    /**
     * Prints the Java type of the specified object using an
     * abbreviation (<code>String</code> instead of <code>java.lang.String</code>)
     * if possible.
     *
     * @param type Class object defining the type to be printed.
     *
     * @return String representing the designated type.
     */
    public static String printType(Class type) {
        // Loaded lazily on first use; a missing class raises NoClassDefFoundError rather than
        // returning a name.
        if (resourceBundleStringsClass == null) {
            resourceBundleStringsClass = classForName("com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings");
        }
        // Checked before the array case, so an array type does not match here and falls through to
        // the component handling below.
        if (resourceBundleStringsClass.isAssignableFrom(type)) {
            return "ResourceBundleString";
        }
        
        if (dataBloxClass != null && type == dataBloxClass) {
        	return "DataBlox";
        }
        
        if (dataSetClass == null) {
            dataSetClass = classForName("com.ibm.alphablox.bloxbuilder.core.DataSet");
        }
        if (dataSetClass.isAssignableFrom(type)) {
            return "DataSet";
        }
        if (type.isArray()) {
            return printType(type.getComponentType()) + "[]";
        }
        String name = type.getName();
        if (name.startsWith("java.lang.")) {
            // Drops the ten-character "java.lang." prefix, e.g. java.lang.String gives String;
            // "java.util." is also ten.
            return name.substring(10);
        } else if (name.startsWith("java.util.")) {
            return name.substring(10);
        } else if (name.startsWith("com.ibm.alphablox.bloxbuilder.common.datatype.")) {
            // Drops the 46-character package prefix before it.
            return name.substring(46);
        } else {
            return name;
        }
    }

    static Class resourceBundleStringsClass;
    static Class dataSetClass;
    /**
     * Turns a missing class into an Error, since these classes are expected to be present.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
        }
    }

}
