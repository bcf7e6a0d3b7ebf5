package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type propertyDescriptors.
 * 
 */
public interface PropertyDescriptorsElement extends javax.xml.bind.Element, PropertyDescriptorsType {

}
