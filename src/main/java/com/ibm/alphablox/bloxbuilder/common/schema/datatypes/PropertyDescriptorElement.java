package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type propertyDescriptor.
 * 
 */
public interface PropertyDescriptorElement extends javax.xml.bind.Element, PropertyDescriptorType {

}
