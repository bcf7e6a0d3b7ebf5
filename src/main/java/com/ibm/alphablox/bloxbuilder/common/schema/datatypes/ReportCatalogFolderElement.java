package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type reportCatalogFolder.
 * 
 */
public interface ReportCatalogFolderElement extends javax.xml.bind.Element, ReportFolder {

}
