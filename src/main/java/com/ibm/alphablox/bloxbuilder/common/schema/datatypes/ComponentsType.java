package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type components.
 * 
 */
public interface ComponentsType {

    /**
     * Gets the component children as a raw List. No setter exists for it.
     */
    public java.util.List getComponent();

}
