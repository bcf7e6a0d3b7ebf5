package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type property.
 * 
 */
public interface PropertyElement extends javax.xml.bind.Element, PropertyType {

}
