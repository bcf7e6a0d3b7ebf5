package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type applicationProperty.
 * 
 */
public interface ApplicationPropertyElement extends javax.xml.bind.Element, BrokerProperty {

}
