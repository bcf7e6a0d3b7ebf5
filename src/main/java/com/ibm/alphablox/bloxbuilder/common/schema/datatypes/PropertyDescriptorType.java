package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type propertyDescriptor.
 * 
 */
public interface PropertyDescriptorType {

    /**
     * Gets the displayName children. A list is returned, not a single string, so more than one
     * entry can exist. The List is raw and has no setter.
     */
    public java.util.List getDisplayName();

    /**
     * Gets attribute required.
     * 
      */
    public java.lang.String getRequired();

    /**
     * Sets attribute required.
     * 
     * @param value The value to be stored to the required attribute, or null to remove it.
      */
    public void setRequired(java.lang.String value);

    /**
     * Gets the description children, which may hold several entries. The List is raw and has no
     * setter.
     */
    public java.util.List getDescription();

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
     * Gets attribute cardinality.
     * 
      */
    public java.lang.String getCardinality();

    /**
     * Sets attribute cardinality.
     * 
     * @param value The value to be stored to the cardinality attribute, or null to remove it.
      */
    public void setCardinality(java.lang.String value);

    /**
     * Gets the defaultValue children. This is a list, unlike the single-valued cardinality and
     * propertyType attributes, which are plain strings. The List is raw and has no setter.
     */
    public java.util.List getDefaultValue();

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

    /**
     * Gets attribute group.
     * 
      */
    public java.lang.String getGroup();

    /**
     * Sets attribute group.
     * 
     * @param value The value to be stored to the group attribute, or null to remove it.
      */
    public void setGroup(java.lang.String value);

}
