package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type property.
 * 
 */
public interface PropertyType {

    /**
     * Gets the propertyValue children. Only propertyName is a single string here, while values are
     * a list. The List is raw and has no setter.
     */
    public java.util.List getPropertyValue();

    /**
     * Gets attribute propertyName.
     * 
      */
    public java.lang.String getPropertyName();

    /**
     * Sets attribute propertyName.
     * 
     * @param value The value to be stored to the propertyName attribute, or null to remove it.
      */
    public void setPropertyName(java.lang.String value);

}
