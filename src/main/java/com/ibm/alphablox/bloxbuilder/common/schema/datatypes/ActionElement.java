package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type action.
 * 
 */
public interface ActionElement extends javax.xml.bind.Element, ActionType {

}
