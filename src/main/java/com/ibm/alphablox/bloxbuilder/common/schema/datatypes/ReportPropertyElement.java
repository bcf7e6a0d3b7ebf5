package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type reportProperty.
 * 
 */
public interface ReportPropertyElement extends javax.xml.bind.Element, BrokerProperty {

}
