package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type argumentList.
 * 
 */
public interface ArgumentListType {

    /**
     * Gets the argumentDescriptor children as a raw List. No setter exists for it.
     */
    public java.util.List getArgumentDescriptor();

}
