package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type argumentList.
 * 
 */
public interface ArgumentListElement extends javax.xml.bind.Element, ArgumentListType {

}
