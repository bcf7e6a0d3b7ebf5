package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type applicationProperties.
 * 
 */
public interface ApplicationPropertiesType {

    /**
     * Gets the applicationProperty children as a raw List. No setter exists for it.
     */
    public java.util.List getApplicationProperty();

}
