package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type applicationProperties.
 * 
 */
public interface ApplicationPropertiesElement extends javax.xml.bind.Element, ApplicationPropertiesType {

}
