package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type definitionDisplayName.
 * 
 */
public interface DefinitionDisplayNameElement extends javax.xml.bind.Element, PropertyValueString {

}
