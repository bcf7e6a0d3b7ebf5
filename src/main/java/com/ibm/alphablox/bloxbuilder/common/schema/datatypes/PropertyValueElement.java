package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type propertyValue.
 * 
 */
public interface PropertyValueElement extends javax.xml.bind.Element, PropertyValueString {

}
