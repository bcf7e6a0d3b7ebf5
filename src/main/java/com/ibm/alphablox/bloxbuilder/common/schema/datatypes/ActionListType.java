package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type actionList.
 * 
 */
public interface ActionListType {

    /**
     * Gets the action children. The list is raw, so each entry must be cast by the caller. No
     * setter exists for it.
     */
    public java.util.List getAction();

    /**
     * Gets attribute eventType.
     * 
      */
    public java.lang.String getEventType();

    /**
     * Sets attribute eventType.
     * 
     * @param value The value to be stored to the eventType attribute, or null to remove it.
      */
    public void setEventType(java.lang.String value);

}
