/*
 * Joins the component descriptor type with the JAXB Element marker interface.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.component;

import javax.xml.bind.Element;

public interface ComponentDescriptorElement extends Element, ComponentDescriptorType {
}
