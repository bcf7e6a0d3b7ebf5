package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type actionLists.
 * 
 */
public interface ActionListsType {

    /**
     * Gets the actionList children as a raw List. No setter exists for it.
     */
    public java.util.List getActionList();

}
