package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type queryProperties.
 * 
 */
public interface QueryPropertiesElement extends javax.xml.bind.Element, QueryPropertiesType {

}
