package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type queryProperties.
 * 
 */
public interface QueryPropertiesType {

    /**
     * Gets the queryProperty children as a raw List. No setter exists for it.
     */
    public java.util.List getQueryProperty();

}
