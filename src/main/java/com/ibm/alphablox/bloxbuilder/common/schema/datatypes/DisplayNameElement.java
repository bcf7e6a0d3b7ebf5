package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type displayName.
 * 
 */
public interface DisplayNameElement extends javax.xml.bind.Element, I18NString {

}
