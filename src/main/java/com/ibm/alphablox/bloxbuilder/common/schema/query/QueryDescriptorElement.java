package com.ibm.alphablox.bloxbuilder.common.schema.query;

import javax.xml.bind.Element;

/**
 * JAXB interface to QueryDescriptorElement.
 */
public interface QueryDescriptorElement 
    extends Element, QueryDescriptorType {
}
