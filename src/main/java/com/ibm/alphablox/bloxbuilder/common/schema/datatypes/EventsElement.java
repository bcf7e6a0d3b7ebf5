package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type events.
 * 
 */
public interface EventsElement extends javax.xml.bind.Element, EventsType {

}
