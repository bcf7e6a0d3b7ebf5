package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type methods.
 * 
 */
public interface MethodsType {

    /**
     * Gets the method children as a raw List. No setter exists for it.
     */
    public java.util.List getMethod();

}
