package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type properties.
 * 
 */
public interface PropertiesElement extends javax.xml.bind.Element, PropertiesType {

}
