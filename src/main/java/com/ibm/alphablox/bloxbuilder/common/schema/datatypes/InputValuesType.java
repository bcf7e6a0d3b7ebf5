package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type inputValues.
 * 
 */
public interface InputValuesType {

     /**
     * Gets child property.
     * 
      */
    public PropertyDescriptorType getInputDescriptor();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setInputDescriptor(PropertyDescriptorType value);

}
