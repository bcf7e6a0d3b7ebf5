package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type methods.
 * 
 */
public interface MethodsElement extends javax.xml.bind.Element, MethodsType {

}
