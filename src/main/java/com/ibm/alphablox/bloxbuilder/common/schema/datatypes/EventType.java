package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type event.
 * 
 */
public interface EventType {

     /**
     * Gets child property.
     * 
      */
    public PropertyDescriptorsType getPropertyDescriptors();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setPropertyDescriptors(PropertyDescriptorsType value);

    public java.util.List getDescription();

    /**
     * Gets attribute type.
     * 
      */
    public java.lang.String getType();

    /**
     * Sets attribute type.
     * 
     * @param value The value to be stored to the type attribute, or null to remove it.
      */
    public void setType(java.lang.String value);

}
