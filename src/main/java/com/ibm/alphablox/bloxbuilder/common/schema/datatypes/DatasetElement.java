package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type dataset.
 * 
 */
public interface DatasetElement extends javax.xml.bind.Element, DatasetType {

}
