package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type properties.
 * 
 */
public interface PropertiesType {

    /**
     * Gets the property children as a raw List. No setter exists for it.
     */
    public java.util.List getProperty();

}
