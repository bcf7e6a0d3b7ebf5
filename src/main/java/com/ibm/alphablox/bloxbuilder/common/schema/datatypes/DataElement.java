package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type data.
 * 
 */
public interface DataElement extends javax.xml.bind.Element, DataType {

}
