package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type reportProperties.
 * 
 */
public interface ReportPropertiesElement extends javax.xml.bind.Element, ReportPropertiesType {

}
