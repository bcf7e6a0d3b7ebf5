package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type behaviors.
 * 
 */
public interface BehaviorsElement extends javax.xml.bind.Element, BehaviorsType {

}
