package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type definitionDescription.
 * 
 */
public interface DefinitionDescriptionElement extends javax.xml.bind.Element, PropertyValueString {

}
