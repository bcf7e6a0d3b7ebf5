package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type report.
 * 
 */
public interface ReportElement extends javax.xml.bind.Element, ReportType {

}
