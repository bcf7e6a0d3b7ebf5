package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type reportCatalog.
 * 
 */
public interface ReportCatalogElement extends javax.xml.bind.Element, ReportFolder {

}
