package com.ibm.alphablox.bloxbuilder.common.proxy;

import com.ibm.alphablox.bloxbuilder.common.datatype.DataType;
import com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The superclass of all Blox proxies.  A Blox proxy represents a Blox's state in 
 * a serializable form.  A BloxProxy can represent the state of any sub-class of 
 * Blox by using reflection to access the Blox instance's property values.  A BloxProxy
 * instance can also be used to set a Blox instance's property values.
 */
public abstract class BloxProxy implements Serializable {

	// for serialization
	private static final long serialVersionUID = 4127355920140447150L;
	
	/**
	 * Matches text wrapped in square brackets with optional surrounding whitespace; group 1 is the
	 * inner text. The greedy group keeps trailing inner whitespace, so callers skip or trim
	 * whitespace themselves.
	 */
	private static final Pattern arrayPattern = Pattern.compile("\\s*\\[\\s*(.*)\\s*\\]\\s*");
	
    /**
     * The classes of a proxy's serialized form, as ObjectInputFilter patterns: the proxies, and the
     * maps, sets, lists and java.lang values that hold their properties.
     */
    public static final String SERIALIZED_CLASSES = "com.ibm.alphablox.bloxbuilder.common.proxy.*;java.lang.*;java.util.HashMap;java.util.HashSet;java.util.ArrayList;java.util.Map$Entry";

    /** args for getter calls via reflection */
    protected static final Object[] GETTER_ARGS = new Object[] {};

	/** The Blox instance being proxied */
	private transient Object blox;
	
	/** 
     * The bean descriptors for the Blox's properties.
	 * The keys are the names of the properties, the values are property descriptors.
	 */
	private transient Map bloxProperties = new HashMap();
	
	/** 
     * The property values for the Blox instance
	 * The keys are the names of the properties, the values are the property values.
	 */
	protected Map localPropertyValues = new HashMap();
	
    /**
     * Maps an alternate property name to the actual property name in the Blox instance.
     * 
     * The keys are the alternate name, the name that should be used by users when using the proxy.  The values are the
     * actual name in the Blox that should be used (i.e. ChartBlox.Visible)
     */
    protected Map mappedProperties = new HashMap();

	/** Names of properties that should not be made available on the proxy */
	protected Set ignoredProperties = new HashSet();

	/** Proxies for properties of type BloxProxy */
	protected Map childProxies = new HashMap();

	/** Names of properties that are set before all others */
	protected List priorityProperties = new ArrayList();

	// cached Class objects used for messages and for creating new proxy instances in the clone method
	static Class integerClass, doubleClass, booleanClass, stringClass, bloxProxyClass;

	/**
	 * Constructor for the BloxProxy
	 */
	public BloxProxy() {
	    // Every proxy built through the no-argument constructor exposes the Blox property
	    // EnablePoppedOut under the public name PopOutEnabled.
	    addPropertyMapping("PopOutEnabled", "EnablePoppedOut");

	}//end BloxProxy
    
    /**
     * A convenience constructor for the BloxProxy.  This method creates a proxy and adds it
     * to the parent if the parent and the propertyName are not null.
     */
	public BloxProxy(String propertyName, BloxProxy parent) {
        // Registering with the parent here lets a subclass constructor attach itself with a bare
        // "new ...Proxy(name, this)" and no further wiring.
        if( parent != null && propertyName != null ) {
            parent.addChildProxy(propertyName, this);
        }
	}//end BloxProxy
	
	/**
	 * After destroy the maps are null, so any further call that touches them throws
	 * NullPointerException. priorityProperties is only emptied, not nulled.
	 */
	public void destroy() {
	    this.blox = null;
	    bloxProperties.clear();
	    bloxProperties = null;
        localPropertyValues.clear();
        localPropertyValues = null;
        mappedProperties.clear();
        mappedProperties = null;
        ignoredProperties.clear();
        ignoredProperties = null;
        childProxies.clear();
        childProxies = null;
        priorityProperties.clear();
	}
	
	/**
	 * Specify a property that has preference in terms of the ordering of setting the property value.
	 * In setBlox(), properties registered here are set before all other properties, in the
	 * order they were registered.
	 * 
	 * @param propertyName The property name that needs to be prefer over other properties for setting the value.
	 */
	protected void addPriorityProperty(String propertyName) {
	   if( !priorityProperties.contains(propertyName) ) {
            priorityProperties.add(propertyName);
	   }
	}
    
    /**
     * Adds an alias mapping for a Blox property or setter.
     * 
     * @param propertyName The public property name that will be used and proxied (i.e PopOutEnabled)
     * @param mappedPropertyName The internal property name used to access the property (i.e EnablePoppedOut)
     */
    protected void addPropertyMapping( String propertyName, String mappedPropertyName ) {
        mappedProperties.put(propertyName, mappedPropertyName);
    }
	
	private void addChildProxy(String propertyName, BloxProxy bloxProxy) {
        childProxies.put(propertyName, bloxProxy);
    }
	
    /**
     * Add a property name to ignore for access to the proxy.
     * @param propertyName The public property name to ignore (i.e. Calculations)
     */
    protected void ignoreProperty( String propertyName ) {
        ignoredProperties.add(propertyName);
    }
    
    /**
     * Convenience method to determine if a specified property is ignored.
     * @param propertyName The name of the proxied property to check (i.e. Calculations)
     * @return True if the property is ignored
     */
    private boolean isIgnoredProperty( String propertyName ) {
        return ignoredProperties.contains(propertyName);
    }
	
	/**
	 * Returns the proxied Blox instance
	 * 
	 * @return The Blox instance being proxied
	 */
	public Object getBlox() {
		return blox;
	}//end getBlox

	/**
	 * Returns the type of the blox being proxied.
	 * 
	 * @return The type of the Blox being proxied as a string
	 */
	public abstract String getBloxType();
	
	/**
	 * Creates a proxy for the specified Blox instance. If blox is null,
	 * the unset property values of the proxy are left unchanged.
	 * 
	 * @param blox The blox to create a proxy for
	 * @throws ProxyException if the setting a property value fails
	 */
	public void setBlox(Object blox) throws ProxyException {
		
		// The field is assigned before the null check, so passing null also detaches any
		// previously set Blox.
		this.blox = blox;
		if( this.blox == null ) {
			// without a Blox only the property descriptors are dropped
			bloxProperties.clear();
			return;
		}

		// Descriptors must be loaded before children are wired, because getPropertyValue below
		// resolves names through bloxProperties.
		loadBloxProperties();
		
		for(Iterator i = childProxies.keySet().iterator(); i.hasNext();) {
			String propertyName = (String)i.next();
			
			BloxProxy childProxy = (BloxProxy)childProxies.get(propertyName);
			// Each child proxy is bound to the object the parent Blox returns for the child's
			// registered property name, for example the ToolbarBlox property.
			childProxy.setBlox(getPropertyValue(propertyName));
		}//end for
			
		// This is a copy, so entries can be removed as they are applied without changing
		// localPropertyValues. The copy is not emptied by the loop, so any key still in it causes
		// the exception below.
		Set propertiesToBoxSet = new HashSet(localPropertyValues.keySet());
        // Priority names come first so properties such as DataSourceName are applied before the
        // properties that depend on them.
        final String arrangedPropertyArray[] = arrangePriorityProperties(propertiesToBoxSet);

		// set all local property values on the blox
		for(int i = 0; i < arrangedPropertyArray.length; i++ ) {
			String propertyName = arrangedPropertyArray[i];

			Object propertyValue = localPropertyValues.get(propertyName);
			// Null local values are skipped and leave the Blox default in place.
			if( propertyValue != null ) {
				setPropertyValue(propertyName, propertyValue);
			}
			propertiesToBoxSet.remove(propertyName);
		}
		
		// throw an exception about any properties left in propertiesToBoxSet
		if( !propertiesToBoxSet.isEmpty() ) {
			throw new ProxyException(-52600,
					   			 	 new Object[] { getBloxType(), propertiesToBoxSet.iterator().next() });
		}
		
	}//end setBlox
	
	/**
	 * Arrange the specified properties according to the defined priorities.
	 * For ties, the ties are brokenly arbitrarily.
	 * 
	 * @param propertiesToBoxSet The properties to box. If the properties match the priority
	 * properties list, the order returning will return higher priorities first.
	 * @return An array of Strings which represent the names of properties occurring from
	 * the Set specified with a priority rank. 
	 */
	protected String[] arrangePriorityProperties(Set propertiesToBoxSet) {
		// This early path needs a non-null propertiesToBoxSet. A null set with a non-empty
		// priority list would throw NullPointerException.
		if( priorityProperties == null  || priorityProperties.size() == 0 ||
			propertiesToBoxSet == null  || propertiesToBoxSet.size() == 0 ) {
			return (String[])propertiesToBoxSet.toArray(new String[propertiesToBoxSet.size()]);
		}

		// The caller's set is left unchanged because priority names are removed from a private
		// copy.
		Set propertiesToBoxSetClone = new HashSet();
		propertiesToBoxSetClone.addAll(propertiesToBoxSet);
		
		List arrangedPropertiesList = new ArrayList(propertiesToBoxSetClone.size());
		// Priority names are emitted in registration order. Names not present in the set are
		// skipped. For example, priorities [A,B] and set {C,B} give B followed by C.
		for( int i = 0; i < priorityProperties.size(); i++ ) {
			String nextPriorityProperty = (String)priorityProperties.get(i);
			if( propertiesToBoxSetClone.contains(nextPriorityProperty) ) {
				arrangedPropertiesList.add(nextPriorityProperty);
				propertiesToBoxSetClone.remove(nextPriorityProperty);
			}
		}
		
		// now we walk through anything left in set and assign by default
		for( Iterator iter = propertiesToBoxSetClone.iterator(); iter.hasNext(); ) {
			arrangedPropertiesList.add(iter.next());
		}
		
		return (String[])arrangedPropertiesList.toArray(new String[arrangedPropertiesList.size()]);
	}
	
	/**
	 * Returns the names of the proxied properties
	 * 
	 * @return String[]
	 */
	public String[] getPropertyNames() {

		Set set = new HashSet();
		// With a Blox bound, only the introspected names count and stored local keys are ignored.
		// Without one, only the names set locally are reported.
		if( blox != null ) {
			set.addAll(bloxProperties.keySet());				
		} else {
		 	set.addAll(localPropertyValues.keySet());
		}
	
		// add property names from child proxies		
		for(Iterator i = childProxies.values().iterator(); i.hasNext(); ) {
			BloxProxy bloxProxy = (BloxProxy)i.next();
			String[] names = bloxProxy.getPropertyNames();
			set.addAll(Arrays.asList(names));
		}//end for
			
		return (String[])set.toArray(new String[set.size()]);
	}//end getPropertyNames
	
	/**
	 * Sets a property value for the proxied Blox instance or locally if no Blox is set.
	 * 
	 * @param propertyName 	The name of the property to set
	 * @param propertyValue	The new value
	 * @throws ProxyException if the property name doesn't exist on the Blox or the
	 * 						  the property value is not a valid value type
	 */
	public void setPropertyValue(String propertyName, Object propertyValue) throws ProxyException {
	    
        // Ignored properties are neither stored nor applied, and no exception is thrown.
        if( isIgnoredProperty(propertyName) ) {
            return;
        }
	    
		// unbox any DataTypes 
		if( propertyValue instanceof DataType ) {
			// DataType wrappers are unwrapped so that the stored value and the setter argument are
			// the raw value.
			propertyValue = ((DataType)propertyValue).getValue(); 
		}
			
		// set the local property value
		localPropertyValues.put(propertyName, propertyValue);
	
		// if a blox instance is set, set the blox property value
		if(blox != null) {
		    
			PropertyDescriptor prop = getBloxProperty(propertyName);
			
			// check if the propertyName is not a property of the Blox
			if( prop == null ) {
				// A name that is not on this Blox is delegated to the first child proxy that has
				// it. If no child has it, ProxyException -52604 is thrown. The value is still kept
				// in localPropertyValues.
				setChildPropertyValue(propertyName, propertyValue);
				return;
			}
			
			try {
				// "password" can be registered without a read method, so only the write method is
				// used here. A property with no setter fails here and is reported as -52601.
				prop.getWriteMethod().invoke(blox, new Object[] { propertyValue });
			} catch (Exception exc) {
				throw new ProxyException(-52601,
										 new Object[] { propertyName,
														PrettyPrint.print(propertyValue),
														getBloxType() },
										 exc
				);
			}
		}//end if
	}//end setPropertyValue
	
	/**
	 * Returns the current value of the specified property of the proxied Blox
	 * instance (or the locally stored property value if no Blox instance is set).
	 * 
	 * @param propertyName The name of the property to get
	 * @return The property's current value.  If the property is not currently set
	 * and does not have a default value, null is returned.
	 * @throws ProxyException if the property name doesn't exist on the Blox
	 */
	public Object getPropertyValue(String propertyName)	throws ProxyException {
	    
        // Ignored properties always read as null, even when the Blox has the property.
        if( isIgnoredProperty(propertyName) ) {
            return null;
        }

		if( blox != null) {
			
			// get the Blox property
			PropertyDescriptor prop = getBloxProperty(propertyName);

			// try to get the value from the current Blox instance
			if( prop == null ) {
				return getChildPropertyValue(propertyName);
			}
			// Reads go through the overridable hook so that subclasses can post-process values,
			// for example DataBloxProxy hiding the password.
			return getBloxProperty(propertyName, prop);
		} else {
			return localPropertyValues.get(propertyName);
		}
	}
	
	/**
	 * This method returns the property value from a blox (untouched). Subclasses of BloxProxy
	 * can override this method to perform some extra processing on the value.
	 * 
	 * @param propertyName The property name that needs to be dealt with.
	 * @param prop The property descriptor.
	 * @return The value for the specified property
	 * @throws ProxyException if the value could not be read
	 */
	protected Object getBloxProperty(String propertyName, PropertyDescriptor prop) throws ProxyException {
		try {
			return prop.getReadMethod().invoke(blox, GETTER_ARGS);
		} catch (Exception exc) {
			throw new ProxyException(-52602,
									 new Object[] { propertyName, getBloxType() },
									 exc
			);
		}
	}

	/**
	 * Returns the current value of the specified property of the proxied Blox
	 * instance (or the locally stored property value if no Blox instance is set).
	 * 
	 * @param propertyName The name of the property to get
	 * @param propertyClass The class of the property (only valid class names 
	 * 						are accepted)
	 * @return The value, coerced to the given class if necessary
	 * @throws ProxyException if the property name doesn't exist on the Blox
	 * @throws Exception if the property value could not be coerced
	 */
	public Object getPropertyValue(String propertyName, Class propertyClass) throws Exception {
		// get the property value
		Object value = getPropertyValue(propertyName);

		// coerce, if necessary
		if( CoercionUtility.validValueType(value, propertyClass) ) {
			// return the untouched value
			return value;
		}
		// This is reached only when the value is not already valid for propertyClass, and that
		// includes null values.
		return CoercionUtility.coerceValue(value, propertyClass);
	}
	
	/**
	 * Sets the specified property to the specified String
	 * 
	 * @param propertyName 	The name of the property to set
	 * @param value The new value
	 * @throws ProxyException if the property name doesn't exist on the Blox or 
	 * 						  the property value is not a String
	 */
	public void setStringValue(String propertyName, String value) throws ProxyException {
        setPropertyValue(propertyName, value);
	}
	
	/**
	 * Returns the value of the specified property s a String.
	 * 
	 * @param propertyName 	The name of the property to get a String version of
	 * @return The string value. If the value is null, returns null.
	 * @throws ProxyException if the property name doesn't exist on the Blox
	 */
	public String getStringValue(String propertyName) throws ProxyException {
        Object value = getPropertyValue(propertyName);
        if( value == null ) {
        	return null;
        }
        if( value instanceof String ) {
        	return (String)value;
        }
        if( value instanceof String[] ) {
        	return stringArrayToString((String[])value);
        }
        return value.toString();
	}
	
    /**
     * Converts a String array to a string representation of the array.  
     * The runtime tag library can handle this string representation as
     * a String Array.  This is needed for setting String array values as properties
     * on a jsp
     * 
     * @param values - The String array
     * @return The string representation of the String array
     */
    public String stringArrayToString(String[] values) {
        // Both null and empty arrays give "", not "[]". stringToStringArray maps "" back to an
        // empty array.
        if( values == null || values.length == 0 ) {
            return "";
        }
        StringBuffer buffer = new StringBuffer("[");
        for( int i = 0; i < values.length; i++ ) {
        	// Each backslash and double quote is escaped with a backslash so that getQuotedEntry can
        	// restore it. For example, {a"b, c} becomes ["a\"b","c"].
        	String value = values[i].replaceAll("\\\\", "\\\\\\\\").replaceAll("\"", "\\\\\"");
        	buffer.append("\"").append(value).append("\",");
        }
        //remove last comma
        buffer.delete(buffer.length() - 1, buffer.length());
        
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Determines if a given string is a String array (using the String array syntax
     * for BloxBuilder)
     * @param value The string to check
     * @return True if the string is a String array
     */
    public boolean isStringArray( String value ){
        if( value == null ) {
            return false;
        }
        Matcher matcher = arrayPattern.matcher(value);
        boolean matches = matcher.matches();
        return matches;
    }

    /**
     * Converts a string that represents a string array to a String array.
     * This is useful when you have another type and you want to convert it to
     * a string array safely.
     * @param value The string to convert, using ',' as the delimiter
     * @return A string array, or null if the string is malformed
     */
    public String[] stringToStringArray(String value) {
        return stringToStringArray(value, ',');
    }
    
    /**
     * Converts a string that represents a string array to a String array.
     * This is useful when you have another type and you want to convert it to
     * a string array safely.
     * @param value The string to convert to a string array representation.
     * @param delim The delimiter to use for the string representation (usually ',')
     * @return A string array using the delimiter, or null if the string is malformed.
     */
    public String[] stringToStringArray( String value, char delim ) {

    	// if there isn't a value, return a zero entry array
    	if( value == null || value.length() == 0 ) {
    		// Null and empty input both give a zero-length array, never null.
    		return new String[0];
    	}
    	
    	// if the value isn't a string array, a single string array with only the "value" entry
    	// is created
    	if( !isStringArray(value) ) {
    		// Text without square brackets becomes a single entry that is not split on the
    		// delimiter. For example, "a,b" gives one entry, "a,b".
    		return new String[] { value };
    	}

    	// chop off the "[" and "]"
		Matcher matcher = arrayPattern.matcher(value);
		// The match must be run again on this matcher before group(1) can be read. isStringArray
		// has already confirmed that it succeeds.
		matcher.matches();
		String aValue = matcher.group(1);

		ArrayList values = new ArrayList();

		int pos = 0;
		StringBuffer buff = new StringBuffer();
		int len = aValue.length();
		while( pos < len ) {
			char ch = aValue.charAt(pos++);

			if( Character.isWhitespace(ch) ) {
				continue;
			}

			if( ch == '"' ) {
				if( (pos = getQuotedEntry(aValue, pos, buff, delim)) == -1 ) {
					return null;
				}
				values.add( buff.toString() );
				buff.setLength(0);
				continue;
			}

			// A delimiter that has no entry before it adds an empty string. For example, [,a]
			// gives "" and "a".
			if( ch == delim ) {
				values.add("");
				continue;
			}

			buff.append(ch);
			// The first character is appended already, so the helper continues from the next one.
			// Unquoted entries are trimmed, but quoted entries keep their whitespace.
			pos = getUnquotedEntry(aValue, pos, buff, delim);
			values.add( buff.toString().trim() );
			buff.setLength(0);
		}

		return (String[]) values.toArray(new String[values.size()]);
    }

	/**
	 * This consumes characters up to and including the next delimiter or the end of input. It
	 * returns the position just after the delimiter.
	 */
	private int getUnquotedEntry(String value, int pos, StringBuffer buff, char delim) {
		int len = value.length();
		while( pos < len ) {
			char ch = value.charAt(pos++);

			if( ch == delim ) {
				return pos;
			}

			buff.append(ch);
		}//end while

		return pos;
	}

	/**
	 * Reads up to the closing quote, and a backslash takes the next character literally. Only
	 * whitespace may follow before the delimiter. Any other character, or input that ends before
	 * the closing quote, returns -1.
	 */
	private int getQuotedEntry(String value, int pos, StringBuffer buff, char delim) {
		try {
			while( true ) {
				char ch = value.charAt(pos++);

				if( ch == '\\' ) {
					buff.append( value.charAt(pos++) );
					continue;
				}

				if( ch == '"' ) {
					break;
				}

				buff.append(ch);
			}//end while

			while( pos < value.length() ) {
				char ch = value.charAt(pos++);
				if( ch == delim ) {
					return pos;
				}

				if( !Character.isWhitespace(ch) ) {
					return -1;
				}
			}//end while

			return pos;

		} catch (IndexOutOfBoundsException exc) {
			return -1;
		}
	}//end getQuotedEntry
	
	/**
	 * Sets the specified property to the specified integer
	 * 
	 * @param propertyName 	The name of the property to set
	 * @param value The new value
	 * @throws ProxyException if the property name doesn't exist on the Blox or 
	 * 						  the property value is not an int
	 */
	public void setIntValue(String propertyName, int value) throws ProxyException {
		setPropertyValue(propertyName, new Integer(value));
	}
	
	/**
	 * Returns the value of the specified property as an int.
	 * 
	 * @param propertyName 	The name of the property to get a int version of
	 * @return The int value
	 * @throws ProxyException if the property name doesn't exist on the Blox or the value is not
	 * 						  an Integer
	 */
	public int getIntValue(String propertyName) throws ProxyException {
        Object value = getPropertyValue(propertyName);
        if( value != null && ( value instanceof Integer )) {
            return ((Integer)value).intValue();
        } else {
        	// Returned values are not coerced. A Long or a String holding a number still raises
        	// -52603.
        	throw new ProxyException( -52603, 
        						new String[] { propertyName,
        							           (integerClass == null? (integerClass = classForName("java.lang.Integer")) : integerClass).getName(),
        							           getBloxType()});
        }
	}

	/**
	 * Sets the specified property to the specified double
	 * 
	 * @param propertyName 	The name of the property to set
	 * @param value The new value
	 * @throws ProxyException if the property name doesn't exist on the Blox or 
	 * 						  the property value is not a double
	 */
	public void setDoubleValue(String propertyName, double value) throws ProxyException {
		setPropertyValue(propertyName, new Double(value));
	}
	
	/**
	 * Returns the value of the specified property as a double.
	 * 
	 * @param propertyName 	The name of the property to get a double version of
	 * @return The double value
	 * @throws ProxyException if the property name doesn't exist on the Blox or the value is not
	 * 						  a Double
	 */
	public double getDoubleValue(String propertyName) throws ProxyException {
        Object value = getPropertyValue(propertyName);
        if( value != null && ( value instanceof Double )) {
            return ((Double)value).doubleValue();
        } else {
        	throw new ProxyException( -52603, 
        						new String[] { propertyName,
        							           (doubleClass == null? (doubleClass = classForName("java.lang.Double")) : doubleClass).getName(),
        							           getBloxType()});
        }
	}

	/**
	 * Sets the specified property to the specified boolean
	 * 
	 * @param propertyName 	The name of the property to set
	 * @param value The new value
	 * @throws ProxyException if the property name doesn't exist on the Blox or 
	 * 						  the property value is not a boolean
	 */
	public void setBooleanValue(String propertyName, boolean value) throws ProxyException {
		setPropertyValue(propertyName, (value ? Boolean.TRUE : Boolean.FALSE));
	}
	
	/**
	 * Returns the value of the specified property as a boolean.
	 * 
	 * @param propertyName 	The name of the property to get a boolean version of
	 * @return The boolean value
	 * @throws ProxyException if the property name doesn't exist on the Blox or the value is not
	 * 						  a Boolean
	 */
	public boolean getBooleanValue(String propertyName) throws ProxyException {
        Object value = getPropertyValue(propertyName);
        if( value != null && ( value instanceof Boolean )) {
            return ((Boolean)value).booleanValue();
        } else {
        	throw new ProxyException( -52603, 
        						new String[] { propertyName,
        							           (booleanClass == null? (booleanClass = classForName("java.lang.Boolean")) : booleanClass).getName(),
        							           getBloxType()});
        }
	}

	/**
	 * Attempt to set the property value on a child Blox object 
	 * @param propertyName
	 * @param propertyValue
	 * @throws ProxyException The property does could not be found in one of the children or an error occurred trying to set
	 * the property.
	 */
	private void setChildPropertyValue(String propertyName, Object propertyValue) throws ProxyException {
		// The first child that has the property wins, and the order follows HashMap iteration
		// order, so the same name in several children goes to an unpredictable one.
		for(Iterator i = childProxies.values().iterator(); i.hasNext(); ) {
			BloxProxy childProxy = (BloxProxy)i.next();
			if( childProxy.containsProperty(propertyName) )	{
				childProxy.setPropertyValue(propertyName, propertyValue);
				return;
			}
		}//end for

		throw new ProxyException(-52604,
								 new String[] { propertyName, getBloxType() }
		);
	}//end setChildPropertyValue
	
	/**
	 * Attempt to get the property value from a child Blox object
	 * 
	 * @param propertyName The name of the property to retrieve the value for
	 * @return The value of the property from the child proxy that can retrieve the property value
	 * @throws ProxyException The property does could not be found in one of the children or an error occurred trying to get
	 * the property.
	 */
	private Object getChildPropertyValue(String propertyName) throws ProxyException {
		for(Iterator i = childProxies.values().iterator(); i.hasNext(); ) {
			BloxProxy childProxy = (BloxProxy)i.next();
			if( childProxy.containsProperty(propertyName) )	{
				return childProxy.getPropertyValue(propertyName);
			}
		}//end for

		throw new ProxyException(-52604,
				 				 new String[] { propertyName, getBloxType() }
		);
	}
	
	/**
	 * Checks to see if that BloxProxy contains the specified property.  That includes
	 * just its bean properties names.
	 * @param propertyName The name of the property to see if that blox proxy "has", i.e contains.
	 * @return True if the BloxProxy has/contains that property name.
	 */
	protected boolean containsProperty(String propertyName)	{
		// Only introspected names are checked. Before setBlox this map is empty, so the answer is
		// false.
		return bloxProperties.containsKey(propertyName);
	}//end containsProperty
	
	/**
	 * Returns the PropertyDescriptor object for the specified Blox property
	 */
	private PropertyDescriptor getBloxProperty( String propertyName ) {
		return (PropertyDescriptor)bloxProperties.get(propertyName);
	}//end getBloxProperty
	
	/**
	 * Populates the bloxProperties Map with PropertyDescriptor objects for the properties
	 * of the specified Blox instance. The only exception to this is the blox "class" property. 
	 * @throws ProxyException if the bean info could not be obtained
	 */
	private void loadBloxProperties() throws ProxyException {
		// get the Blox's BeanInfo
		Class bloxClass = blox.getClass();
		BeanInfo bloxInfo;

		try {
			bloxInfo = Introspector.getBeanInfo(bloxClass);
		} catch (IntrospectionException e) {
			throw new ProxyException(-52605,
									 new String[] { bloxClass.getName() }
			);
		}//end catch
		
		PropertyDescriptor[] properties = bloxInfo.getPropertyDescriptors();
		Map reversedMap = getReversedMappedProperties();

		// save them in the bloxProperties Map
		for( int i = 0; i < properties.length; i++ ) {
			PropertyDescriptor prop = properties[i];
			String propertyName = prop.getName();
			// ignore the class property
			if( propertyName.equals("class") ) {
				continue;
			}

			// "password" is kept as a property even without a read method
			if( !"password".equalsIgnoreCase(propertyName) && prop.getReadMethod() == null )  {
				continue;
			}
			
			// normalize the propertyName
			propertyName = toMixedCase(propertyName);
			
			// get the public property name to use
			String publicPropertyName = (String)reversedMap.get(propertyName);
			// Names without a mapping are exposed under their own name. For example,
			// "EnablePoppedOut" is exposed as "PopOutEnabled", but "Visible" stays "Visible"
			// unless a mapping exists.
			if( publicPropertyName == null ) {
				publicPropertyName = propertyName;
			}
			if( isIgnoredProperty(publicPropertyName) == false ) {
				bloxProperties.put(toMixedCase(publicPropertyName), prop);
			}
		}//end for
	}//end loadBloxProperties

	/**
	 * Converts a property name to MixedCase by uppercasing its first character.
	 * Names that already start with an uppercase character are returned unchanged.
	 * @param propertyName The name of the property to convert properly
	 * @return A property name in the "MixedCase" style
	 */
	private String toMixedCase(String propertyName) {
		// An empty name would throw StringIndexOutOfBoundsException here.
		char firstChar = propertyName.charAt(0);
		// if the firstChar is already uppercase
		if( Character.isUpperCase(firstChar) ) {
			// return the same property name
			return propertyName;
		}
		// return the property with the first char uppercased converting to MixedCase property
		return new StringBuffer().append(Character.toUpperCase(firstChar)).append(propertyName.substring(1)).toString();
	}

    /**
     * Returns the mapped properties with keys and values swapped.
     * @return A map from the actual Blox property name to the public property name
     */
    private Map getReversedMappedProperties() {
        Map reverseMap = new HashMap(mappedProperties.size());
        for( Iterator iter = mappedProperties.keySet().iterator(); iter.hasNext(); ) {
            String propertyName = (String)iter.next();
            // If two public names map to the same Blox name, the later one iterated wins.
            reverseMap.put(mappedProperties.get(propertyName), propertyName);            
        }
        return reverseMap;
    }

	/**
	 * Overridden to update the serializable propertyValues Map before saving to the object output stream
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		
		// if a Blox is set
		if( blox != null ) {
			// sync up the property values in localPropertyValues
			String[] propertyNames = getPropertyNames();
			
			// The stored values are replaced by a fresh snapshot of the bound Blox, so values set
			// only locally and not exposed by it are dropped.
			localPropertyValues.clear();
			
			for( int i = 0; i < propertyNames.length; i++ ) {
				String propertyName = propertyNames[i];
				
				Object propertyValue;
				try {
					propertyValue = getPropertyValue(propertyName);
					
					// don't save null or unsupported values
					if( !isValidValue(propertyValue) ) {
						// Null and non-java.lang values are left out of the stream entirely.
						continue;
					}
					
				} catch ( ProxyException exc ) {
					// setting property value to null so that it will be saved (as if it was set to null)
					propertyValue = null;
				}//end catch
				
				// A property whose read fails is written as an explicit null entry, so it is kept
				// as a key.
				localPropertyValues.put(propertyName, propertyValue);
			}//end for
			
		}//end if
		
		out.defaultWriteObject();
	}//end writeObject
	
	/**
	 * Determines if the specified value is a valid property value 
	 * (non-null, serializable and either a String array or a java.lang class)
	 */
	protected boolean isValidValue(Object value) {
		if( value == null ) {
			return false;
		}
		
		// if value is not a serializable class
		if( !(value instanceof Serializable)) {
			return false;
		}
		
		// special case for string arrays
		if( value instanceof String[] ) {
			return true;
		}
		
		String className = value.getClass().getName();
		
		// value must be a java.lang class
		if( !className.startsWith("java.lang") )	{
			return false;
		}
		return true;
	}//end isValidValue

	/**
	 * Overridden to initialized the bloxProperties Map
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// The transient map is rebuilt because field initializers don't run during
		// deserialization. The blox field stays null until setBlox is called.
		bloxProperties = new HashMap();
	}//end readObject
	
	public Object clone() {
		try {
			BloxProxy newClone = newBloxProxy();

			// copy the local property values of this instance to the new object
			newClone.localPropertyValues.putAll(localPropertyValues);
			
			// The new instance's constructor has already added its own mappings, and these are
			// merged over them.
			newClone.mappedProperties.putAll(mappedProperties);
			newClone.ignoredProperties.addAll(ignoredProperties);
			
			// clone the child proxies and then set them for the clone
			for (Iterator iter = childProxies.keySet().iterator(); iter.hasNext();) {
				String key = (String)iter.next();
				BloxProxy child = (BloxProxy)childProxies.get(key);
				// Child proxies are cloned deeply, which replaces any children that the clone's
				// constructor registered under the same key.
				newClone.childProxies.put(key, child.clone());
			}

			// copy the priority properties if they haven't yet been defined
			for( Iterator iter = priorityProperties.iterator(); iter.hasNext();  ) {
				String propertyName = (String)iter.next();
				if( newClone.priorityProperties.contains(propertyName) == false ) {
					newClone.priorityProperties.add(propertyName);
				}
			}

			return newClone;

		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

    private BloxProxy newBloxProxy() throws SecurityException, IllegalAccessException, InvocationTargetException, InstantiationException {
        BloxProxy newClone;
        Class myclass = getClass();
        try {
        	Constructor constructor = myclass.getConstructor( 
        				new Class[] { 
        					(stringClass == null ?  (stringClass = classForName("java.lang.String")) : stringClass), 
        					(bloxProxyClass == null ? (bloxProxyClass = classForName("com.ibm.alphablox.bloxbuilder.common.proxy.BloxProxy")) : bloxProxyClass)});
        	// Null name and parent mean the two-argument constructor registers no parent link. Its
        	// own mappings, for example ChartVisible, still apply, unlike those of the no-argument
        	// constructor.
        	newClone = (BloxProxy)constructor.newInstance(new Object[] { null, null });
        } catch (NoSuchMethodException exc) {
            // if the constructor is not defined with String and Bloxproxy
            newClone = (BloxProxy)myclass.newInstance();
        }
        return newClone;
    }
    
    public String toString() {
        StringBuffer returnValue = new StringBuffer();
        returnValue.append( super.toString() ).append( ": " );
        returnValue.append("Local: ").append( localPropertyValues.toString() );
        returnValue.append("Mapped: ").append( mappedProperties.toString() );
        returnValue.append("Ignored: ").append( ignoredProperties.toString() );
        returnValue.append("Child: ").append( childProxies.toString() );
        returnValue.append("Priority: ").append( priorityProperties.toString() );
        return returnValue.toString();
    }
    
    public boolean equals(Object obj) {
    	if( obj == null ) {
    		return false;
    	}
    	
        if( (obj instanceof BloxProxy) == false ) {
            return false;
        }
        
        BloxProxy that = (BloxProxy)obj;
        // Exact class equality is required, so proxies of different subclasses are never equal
        // even when their state matches.
        if( getClass() != that.getClass() ) {
        	return false;
        }
        // The bound Blox and the introspected descriptors take no part in equality.
        if( localPropertyValues.equals(that.localPropertyValues) == false ) {
            return false;
        }
        if( mappedProperties.equals(that.mappedProperties) == false ) {
            return false;
        }
        if( ignoredProperties.equals(that.ignoredProperties) == false ) {
            return false;
        }
        if( childProxies.equals(that.childProxies) == false ) {
            return false;
        }
        if( priorityProperties.equals(that.priorityProperties) == false ) {
            return false;
        }
        return true;
    }
    
	/**
     * This is the same as Class.forName( classname ), but then wraps the exception
     * in a NoClassDefFoundError if the class isn't in the classpath.
     * @param classname The fully qualified name of the class
     * @return Class The Class object for the name of the class
     */
    static Class classForName( String classname ) {
        try {
            return Class.forName( classname );
        } catch( ClassNotFoundException cnfe ) {
            // The checked exception is turned into an error so that the lazy Class caches can be
            // filled inline inside expressions.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause( cnfe );
        }
    }

}//end BloxProxy
