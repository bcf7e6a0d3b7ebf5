package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type actionList.
 * 
 */
public interface ActionListElement extends javax.xml.bind.Element, ActionListType {

}
