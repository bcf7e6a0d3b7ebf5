package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type queryProperty.
 * 
 */
public interface QueryPropertyElement extends javax.xml.bind.Element, BrokerProperty {

}
