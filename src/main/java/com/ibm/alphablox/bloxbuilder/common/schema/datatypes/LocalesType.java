package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type locales.
 * 
 */
public interface LocalesType {

    public java.util.List getLocale();

}
