package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type defaultValue.
 * 
 */
public interface DefaultValueElement extends javax.xml.bind.Element, PropertyValueString {

}
