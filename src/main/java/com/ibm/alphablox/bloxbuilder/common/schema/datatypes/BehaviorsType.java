package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type behaviors.
 * 
 */
public interface BehaviorsType {

    /**
     * Gets the behavior children as a raw List. No setter exists for it.
     */
    public java.util.List getBehavior();

}
