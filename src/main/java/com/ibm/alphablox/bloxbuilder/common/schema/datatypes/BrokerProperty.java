package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean interface brokerProperty.
 * This interface is to be implemented into a bean.
 * 
 */
public interface BrokerProperty {

    /**
     * Gets attribute propertyScope.
     * 
      */
    public java.lang.String getPropertyScope();

    /**
     * Sets attribute propertyScope.
     * 
     * @param value The value to be stored to the propertyScope attribute, or null to remove it.
      */
    public void setPropertyScope(java.lang.String value);

    /**
     * Gets attribute propertyType.
     * 
      */
    public java.lang.String getPropertyType();

    /**
     * Sets attribute propertyType.
     * 
     * @param value The value to be stored to the propertyType attribute, or null to remove it.
      */
    public void setPropertyType(java.lang.String value);

    /**
     * Gets the propertyValue children. Unlike the scope, type and name attributes, this list has
     * no setter, so any change goes through the returned List. Its entries are untyped and need a
     * cast by the caller.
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
