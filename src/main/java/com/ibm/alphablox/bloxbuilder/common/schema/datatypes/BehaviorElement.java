package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type behavior.
 * 
 */
public interface BehaviorElement extends javax.xml.bind.Element, BehaviorType {

}
