package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type locales.
 * 
 */
public interface LocalesElement extends javax.xml.bind.Element, LocalesType {

}
