package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type method.
 * 
 */
public interface MethodElement extends javax.xml.bind.Element, MethodType {

}
