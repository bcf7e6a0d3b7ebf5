package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type propertyDescriptors.
 * 
 */
public interface PropertyDescriptorsType {

    /**
     * Gets the propertyDescriptor children as a raw List. No setter exists for it.
     */
    public java.util.List getPropertyDescriptor();

}
