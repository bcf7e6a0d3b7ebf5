package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.util.ColorDecoder;
import com.alphablox.util.StringTokenIterator;
import com.alphablox.util.StringTokenIteratorException;
import com.ibm.alphablox.bloxbuilder.core.DataSet;
import com.ibm.alphablox.bloxbuilder.core.data.DataSetException;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoercionUtility extends com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility {

	/**
	 * Utility function to test whether a value can be assigned to the given type. Simply
	 * delegate to the base class to satisfy the contract of the base one.
	 */
	public static boolean validValueType(Object value, Class toType) {
		return com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.validValueType(value, toType);
	}
	
	/**
	 * This function will take an object and coerce it to the correct type. Simply delegate
	 */
	public static Object coerceValue(Object value, Class toType) throws Exception {
		return com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.coerceValue(value, toType);
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// The following code is used for parsing string constants into their correct
	// type and value.

	public static ParsedValue parseValue(String constant) throws CoercionException {

		Class toType = null;

		String text = constant.trim();

		// An optional "(type)" prefix names the target type explicitly.
		Matcher matcher = typePattern.matcher(text);
		// lookingAt() is anchored at the start, so only a leading parenthesised group is taken
		// as the type.
		if (matcher.lookingAt()) {
			String possibleType = matcher.group(1);
			possibleType = possibleType.trim();
			toType = TypeUtility.parseType(possibleType);
			if (toType == null) {
				throw new CoercionException(-52205, new Object[]{ possibleType, constant } );
			}
			text = text.substring(matcher.end(0)).trim();
		}

		Object value;
		int len = text.length();
		if(len==0)
			throw new CoercionException(-52206, new Object[]{constant});
		// A lone quote or bracket cannot be a complete literal.
		if(len==1) {
			char startSymbol = text.charAt(0);
			if((startSymbol=='\'')||(startSymbol=='\"')||(startSymbol=='[')||(startSymbol==']'))
				throw new CoercionException(-52206, new Object[]{constant});
		}
		char startSymbol = text.charAt(0);
		char endSymbol = text.charAt(len - 1);

		// Quoted text keeps its inner content after escapes are removed; a mismatched closing
		// quote is rejected.
		if ((startSymbol == '\'') || (startSymbol == '\"')) {	// The side effect of this method is that any string with one single and one double quote will error!
			// type guess should be String unless overridden
			if (startSymbol != endSymbol) {
				throw new CoercionException(-52206, new Object[]{constant});
			}
			String string = text.substring(1, len - 1);
			value = processEscapeCharacters(string);
			if (toType == null) {
				toType = stringClass == null ? stringClass = classForName("java.lang.String") : stringClass;
			}
		} else if (startSymbol == '[') {
			// A bracketed value with a "].[" pair and no top-level comma is one MDX member name
			// kept whole, brackets included; otherwise it is read as an array of tokens.
			if ((endSymbol == ']') && containsOneMDX(text)) { //check both the sides of the string
				// type guess should be Object unless overriden
				value = processEscapeCharacters(text);
				if (toType == null) {
					toType = objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass;
				}
			} else {
				if(endSymbol!=']')
					throw new CoercionException(-52206, new Object[]{constant});
				String array = text.substring(1, len - 1).trim();
				try {
					value = new StringTokenIterator(array).getTokens();
					// An explicit type on an array literal must itself be an array type.
					if (toType == null) toType = objectArrayClass == null ? objectArrayClass = classForName("[Ljava.lang.Object;") : objectArrayClass;
					else if (!toType.isArray()) throw new CoercionException(-52206, new Object[]{constant});
				} catch (StringTokenIteratorException e) {
					throw new CoercionException(-52206, new Object[]{constant},e);
				}
			}
		} else {
			value = processEscapeCharacters(text);
			if (toType == null) {
				toType = objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass;
			}
		}

		try {
			// Any coercion failure is wrapped in the same CoercionException code as the other
			// parse errors.
			return new ParsedValue(toType, coerceValue(value, toType));
		} catch (Exception e) {
			throw new CoercionException(-52206, new Object[]{constant}, e);
		}
	}

	private static boolean containsOneMDX(String constant) {
		// Example: "[A].[B]" passes; "[A],[B]" fails on its top-level comma.
		if (constant.length() > 1) {
			return  firstDelimiterIsEndBracket(constant) && checkNoCommas(constant) &&
					constant.indexOf("].[") > 0;
		} else {
			return false;
		}
	}
	/**
	 * checkNoCommas - this returns true if there is no comma
	 * outside of brackets in the string
	 */
	private static boolean checkNoCommas(String constant) {
		// The first comma outside brackets decides the result; commas inside brackets are skipped.
		if (constant.indexOf(",") < 0) {
			return true;
		} else {
			int state = 0; // zero means we are not contained in brackets
			for (int i = 0; i < constant.length(); i++) {
				if (constant.charAt(i) == '[') {
					state ++;
				} else if (constant.charAt(i) == ']') {
					state --;
				} else if (constant.charAt(i) == ',' && state == 0) {
					return false;
				}
			}
			return true;
		}
	}
	// if the first delimiter is an end bracket, we have a quote
	// if it isn't we don't
	private static boolean firstDelimiterIsEndBracket(String constant) {
		// Index 0 is the opening bracket, so the scan starts at 1.
		for (int i = 1; i < constant.length(); i++) {
			if (constant.charAt(i) == ']') {
				return true;
			} else if (constant.charAt(i) == '[') {
				return false;
			}
		}
		return false;
	}

	/**
	 * Take in a string constant and replace the escape characters.  Just remove the backslash
	 * and leave the next character.
	 */
	private static String processEscapeCharacters(String constant) throws CoercionException {
		try {
			if (constant != null) {
				StringBuffer sb = new StringBuffer();
				int len = constant.length();
				char c;
				for (int i = 0; i < len; i++) {
					c = constant.charAt(i);
					// A trailing lone backslash reads past the end; that error becomes a
					// CoercionException.
					if (c != '\\') {
						sb.append(c);
					} else {
						sb.append(constant.charAt(i + 1));
						i++;
					}
				}
				constant = sb.toString();
			}
			return constant;
		} catch (Exception e) {
			throw new CoercionException(-52206, new Object[]{constant}, e);
		}
	}

	//Patterns
	private final static String TYPE_PATTERN = "\\s*\\(([^\\)]*)\\){1}";
	/**
	 * Matches a leading "(type)" group, capturing the text inside the parentheses.
	 */
	private final static Pattern typePattern = Pattern.compile(TYPE_PATTERN);

	//Classes
	static Class stringClass, objectClass, objectArrayClass, colorClass, dataSetClass;

	public static class ParsedValue {
		private Class type;
		private Object value;

		protected ParsedValue(Class t, Object v) {
			type = t; value = v;
		}

		public Class getType() {
			return type;
		}

		public Object getValue() {
			return value;
		}
	}
	
	/**
	 * The color type handler handles Color(and lists of color) specific operations for the blox builder engine.
	 */
	private static class ColorTypeHandler implements TypeHandler {

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#getType()
		 */
		public Class getType() {
			return colorClass == null ? colorClass = classForName("java.awt.Color") : colorClass;
		}

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#coerceValue(java.lang.Object, java.lang.Class)
		 */
		public Object coerceValue(Object object, Class type) throws Exception {
			return null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#parseString(java.lang.String, java.lang.Class)
		 */
		public Object parseString(String s, Class type) throws Exception{
			return ColorDecoder.decodeColor(s);
		}

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#toString(java.lang.Object)
		 */
		public String toString(Object object) {
			return ColorDecoder.decodeColorToHex((Color)object);
		}
		
		public Number toNumber(Object s){
			return null;
		}
	}
	
	/**
	 * Register blox builder type handlers so that global utility methods could dispatch to them
	 * when input parameter is of that particular type.
	 */
	static {
		// Registration runs when the class is loaded, so the handlers are available to base class
		// dispatch once this class has been touched.
		registerTypeHandler(new ColorTypeHandler());
		registerTypeHandler(new DataSetTypeHandler());
	}
	
	/**
	 * The DataSet type handler handles DataSet(and lists of dataset) specific operations for the blox builder engine.
	 */
	private static class DataSetTypeHandler implements TypeHandler {

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#getType()
		 */
		public Class getType() {
			return dataSetClass == null ? 
					dataSetClass = classForName("com.ibm.alphablox.bloxbuilder.core.DataSet")
					: dataSetClass;
		}

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#coerceValue(java.lang.Object, java.lang.Class)
		 */
		public Object coerceValue(Object object, Class type) throws Exception {
			// unimplemented
			return null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#parseString(java.lang.String, java.lang.Class)
		 */
		public Object parseString(String s, Class type) throws Exception{
			return DataSetUtility.createDataSet(s);
		}

		/* (non-Javadoc)
		 * @see com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility.TypeHandler#toString(java.lang.Object)
		 */
		public String toString(Object object) {
			// When XML generation fails the data set falls back to its plain toString form.
			try {
				return DataSetUtility.generateXML((DataSet)object);
			} catch (DataSetException e) {
				return object.toString();
			}
		}

		public Number toNumber(Object s){
			return null;
		}
	}
	
	/**
	 * A missing class is turned into NoClassDefFoundError with the original exception as cause,
	 * since these lookups are for classes expected on the classpath.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
