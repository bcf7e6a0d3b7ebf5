package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type propertyGroup.
 * 
 */
public interface PropertyGroupElement extends javax.xml.bind.Element, PropertyGroupType {

}
