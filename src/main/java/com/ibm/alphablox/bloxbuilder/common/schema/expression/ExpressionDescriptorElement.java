/*
 * Marks an expression descriptor as a JAXB root element that also carries every descriptor
 * property.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.expression;

public interface ExpressionDescriptorElement extends javax.xml.bind.Element, com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorType {}
