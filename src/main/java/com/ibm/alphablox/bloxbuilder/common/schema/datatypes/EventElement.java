package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type event.
 * 
 */
public interface EventElement extends javax.xml.bind.Element, EventType {

}
