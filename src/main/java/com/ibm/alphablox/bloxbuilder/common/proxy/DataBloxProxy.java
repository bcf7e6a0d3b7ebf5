package com.ibm.alphablox.bloxbuilder.common.proxy;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * The DataBloxProxy represents the state of a DataBlox to the BloxBuilder.  
 * A DataBloxProxy shouldn't instantiate any Blox models directly until the
 * setBlox() method is called with a DataBlox instance.
 */
public class DataBloxProxy extends BloxProxy {
	
	// for serialization
	private static final long serialVersionUID = 8433412600931471523L;

    /** Whether to map the query or not */
    private boolean mapQuery = true;

    /**
     * If mapQuery is true, the Query property is read by invoking generateQuery() on the
     * DataBlox, falling back to getQuery() when that returns null. Otherwise 
     * getQuery() is returned directly. By default, this is set to true.
     * 
     * @param mapQuery True to read the Query property through generateQuery(), false to use getQuery() directly.
     */ 
    public DataBloxProxy(boolean mapQuery) {
    	// Chaining to the no-argument constructor keeps the mappings, priorities and ignores
    	// identical for both constructors.
    	this();
    	this.mapQuery = mapQuery;
    }

	/**
	 * Constructor for the DataBloxProxy
	 */
	public DataBloxProxy() {
		addPropertyMapping("ParentPosition", "ParentFirst");
        addPropertyMapping("DimensionRoots", "DimensionRoot" );
		
        // DataSourceName is set before the other properties
		addPriorityProperty("DataSourceName");
        
		ignoreProperty("Calculations");
        ignoreProperty("MDXForDimensions");
        ignoreProperty("RawResultSet");
        ignoreProperty("ResultSet");
        ignoreProperty("AutoUpdate");
        
	}
	
	/**
	* Hides the password value and, if enabled, reads the Query property through generateQuery().
	* 
	* @param propertyName The property name that needs to be dealt with.
	* @param prop The property descriptor.
	* @return The value for the specified property
	* @throws ProxyException if the value could not be read
	*/
	protected Object getBloxProperty(String propertyName, PropertyDescriptor prop) throws ProxyException {
        // the password value is never returned
        if( "password".equalsIgnoreCase(propertyName) ) {
            // The password value never leaves the proxy, so serialized state and getters always
            // see null for it.
            return null;
        }
	    Method read = prop.getReadMethod();
		try {
            if( mapQuery && read.getName().equals("getQuery") ) {
                Class declaringClass = read.getDeclaringClass();
                // The method is looked up on the class that declares getQuery, and that class must
                // have a public no-argument generateQuery. If it doesn't, NoSuchMethodException is
                // reported as -52602.
                Method generateQuery = declaringClass.getMethod("generateQuery");
                Object value = generateQuery.invoke(getBlox(), GETTER_ARGS);                
                if( value == null ) {
                    // A null result from generateQuery falls back to the stored query.
                    generateQuery = generateQuery.getDeclaringClass().getMethod("getQuery");
                    value = generateQuery.invoke(getBlox(), GETTER_ARGS);
                }
                return value;
            }
			return read.invoke(getBlox(), GETTER_ARGS);
		} catch (Exception exc) {
			throw new ProxyException(-52602,
									 new Object[] { propertyName, getBloxType() },
									 exc
			);
		}
		
	}

    public String getBloxType() {
        return "DataBlox";
    }
}
