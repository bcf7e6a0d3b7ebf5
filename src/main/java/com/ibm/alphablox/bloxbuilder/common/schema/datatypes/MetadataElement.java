package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type metadata.
 * 
 */
public interface MetadataElement extends javax.xml.bind.Element, MetadataType {

}
