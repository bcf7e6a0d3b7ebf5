package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type method.
 * 
 */
public interface MethodType {

    /**
     * Gets the description children. A list is returned rather than one string, so several entries
     * can coexist. The List is raw, and no setter exists for it.
     */
    public java.util.List getDescription();

     /**
     * Gets child property.
     * 
      */
    public ArgumentListType getArgumentList();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setArgumentList(ArgumentListType value);

    /**
     * Gets attribute name.
     * 
      */
    public java.lang.String getName();

    /**
     * Sets attribute name.
     * 
     * @param value The value to be stored to the name attribute, or null to remove it.
      */
    public void setName(java.lang.String value);

}
