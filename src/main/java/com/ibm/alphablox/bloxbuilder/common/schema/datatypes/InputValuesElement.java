package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type inputValues.
 * 
 */
public interface InputValuesElement extends javax.xml.bind.Element, InputValuesType {

}
