package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type components.
 * 
 */
public interface ComponentsElement extends javax.xml.bind.Element, ComponentsType {

}
