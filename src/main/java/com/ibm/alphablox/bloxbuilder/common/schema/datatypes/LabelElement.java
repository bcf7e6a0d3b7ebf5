package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type label.
 * 
 */
public interface LabelElement extends javax.xml.bind.Element, I18NString {

}
