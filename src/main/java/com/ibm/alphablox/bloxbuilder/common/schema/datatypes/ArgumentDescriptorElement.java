package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type argumentDescriptor.
 * 
 */
public interface ArgumentDescriptorElement extends javax.xml.bind.Element, PropertyDescriptorType {

}
