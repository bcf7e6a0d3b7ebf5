package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type inputDescriptor.
 * 
 */
public interface InputDescriptorElement extends javax.xml.bind.Element, PropertyDescriptorType {

}
