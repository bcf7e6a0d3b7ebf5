package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type action.
 * 
 */
public interface ActionType {

     /**
     * Gets child property.
     * 
      */
    public PropertiesType getProperties();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setProperties(PropertiesType value);

    /**
     * Gets attribute descriptor.
     * 
      */
    public java.lang.String getDescriptor();

    /**
     * Sets attribute descriptor.
     * 
     * @param value The value to be stored to the descriptor attribute, or null to remove it.
      */
    public void setDescriptor(java.lang.String value);

}
