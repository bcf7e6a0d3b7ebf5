package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type actionLists.
 * 
 */
public interface ActionListsElement extends javax.xml.bind.Element, ActionListsType {

}
