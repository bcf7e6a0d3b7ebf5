package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type component.
 * 
 */
public interface ComponentElement extends javax.xml.bind.Element, ComponentType {

}
