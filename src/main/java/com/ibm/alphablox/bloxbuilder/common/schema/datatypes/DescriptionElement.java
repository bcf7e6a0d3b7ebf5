package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type description.
 * 
 */
public interface DescriptionElement extends javax.xml.bind.Element, I18NString {

}
