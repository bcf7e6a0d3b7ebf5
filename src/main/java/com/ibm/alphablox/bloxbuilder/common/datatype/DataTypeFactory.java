package com.ibm.alphablox.bloxbuilder.common.datatype;

import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles singleton instances for the sub-classes of DataType and provides 
 * methods for searching for them in the singleton instances.
 * 
 */
public class DataTypeFactory {

    /**
     * Names the public static field that every DataType subclass must declare; createFactory reads
     * it by reflection.
     */
    private static final String DATATYPE_VALUES_FIELD = "VALUES";

    /**
     * One factory per DataType subclass, keyed by its Class and filled on first request.
     */
    private static final Map factories = new HashMap();

    private Class type;
    private DataType[] values;

    /**
     * A null name gives null; otherwise the name is resolved by TypeUtility.parseType and the
     * Class overload decides.
     */
    public static DataTypeFactory getFactory(String type) throws DataTypeException {
        if (type == null) {
            return null;
        }
        return getFactory(TypeUtility.parseType(type));
    }

    public static DataTypeFactory getFactory(Class type) throws DataTypeException {
        if (type == null) {
            return null;
        }
        // Only DataType or its subclasses get a factory; any other class fails with code -52502.
        if (!(class$com$ibm$alphablox$bloxbuilder$common$datatype$DataType == null
            ? (class$com$ibm$alphablox$bloxbuilder$common$datatype$DataType = class$("com.ibm.alphablox.bloxbuilder.common.datatype.DataType"))
            : class$com$ibm$alphablox$bloxbuilder$common$datatype$DataType).isAssignableFrom(type)) {
            throw new DataTypeException(-52502,
                    new Object[]{type.getName()});
        }
        DataTypeFactory factory = (DataTypeFactory) factories.get(type);
        if (factory == null) {
            factory = createFactory(type);
            factories.put(type, factory);
        }
        return factory;
    }

    private static DataTypeFactory createFactory(Class type) throws DataTypeException {
        try {
            // The VALUES field must be public, static and hold a DataType array; otherwise
            // reflection or the cast fails and surfaces as -52501 with the cause.
            DataType[] values = (DataType[]) type.getField(DATATYPE_VALUES_FIELD).get(null);
            return new DataTypeFactory(type, values);
        }
        catch (Exception e) {
            throw new DataTypeException(-52501,
                    new Object[]{type.getName()}, e);
        }
    }

    private DataTypeFactory(Class type, DataType[] values) {
        this.type = type;
        this.values = values;
    }

    /**
     * Returns the DataType class associated with this factory.
     * 
     * @return the DataType class associated with this factory. 
     */
    public Class getDataType() {
        return type;
    }

    /**
     * Returns the same array read from VALUES, not a copy.
     */
    public DataType[] getValues() {
        return values;
    }

    /**
     * Get the DataType object for the specified key.
     * 
     * @param key
     *            the key of the DataType.
     * 
     * Note: this is a case-insensitive search.
     * 
     * @throws DataTypeException
     */
    public DataType valueOf(String key) throws DataTypeException {
        // Keys match ignoring case and the first match in VALUES order wins; a null key never
        // matches and ends in -52500.
        for (int i = 0; i < values.length; i++) {
            if (values[i].getKey().equalsIgnoreCase(key)) {
                return values[i];
            }
        }
        throw new DataTypeException(-52500, new Object[]{key,
                type.getName()});
    }

    /**
     * Get the DataType object for the the specified value.
     * 
     * @param value the value of the DataType
     * @throws DataTypeException if no match is found
     */
    public DataType getDataType(Object value) throws DataTypeException {
        // Matching uses equals, so an Integer value needs an Integer argument; where constants
        // share a value, the earlier one in VALUES wins.
        for (int i = 0; i < values.length; i++) {
            if (values[i].getValue().equals(value)) {
                return values[i];
            }
        }
        throw new DataTypeException(-52503, new Object[]{value,
                type.getName()});
    }

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError with the original
     * cause.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

    /**
     * Set by class$ on first use so getFactory looks the class up only once.
     */
    static Class class$com$ibm$alphablox$bloxbuilder$common$datatype$DataType;
}
