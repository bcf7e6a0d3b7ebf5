package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type propertyGroup.
 * 
 */
public interface PropertyGroupType {

    /**
     * Gets the label children. Several labels may exist for one group id. The List is raw and has
     * no setter.
     */
    public java.util.List getLabel();

    /**
     * Gets attribute id.
     * 
      */
    public java.lang.String getId();

    /**
     * Sets attribute id.
     * 
     * @param value The value to be stored to the id attribute, or null to remove it.
      */
    public void setId(java.lang.String value);

}
