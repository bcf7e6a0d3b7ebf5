package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type component.
 * 
 */
public interface ComponentType {

     /**
     * Gets child property.
     * 
      */
    public BehaviorsType getBehaviors();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setBehaviors(BehaviorsType value);

     /**
     * Gets child property.
     * 
      */
    public ActionListsType getActionLists();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setActionLists(ActionListsType value);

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

}
