package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean interface propertyValueString.
 * This interface is to be implemented into a bean.
 * 
 */
public interface PropertyValueString {

    /**
     * Gets attribute key.
     * 
      */
    public java.lang.String getKey();

    /**
     * Sets attribute key.
     * 
     * @param value The value to be stored to the key attribute, or null to remove it.
      */
    public void setKey(java.lang.String value);

    /**
     * Gets this value part of the Element.
     * 
      */
    public java.lang.String getValue();

    /**
     * Sets this value part of the Element.
     * 
     * @param value The value to be stored, or null to remove it.
      */
    public void setValue(java.lang.String value);

}
