package com.ibm.alphablox.bloxbuilder.common.schema.query;

import javax.xml.bind.Element;

/**
 * JAXB interface to QueryElement.
 */
public interface QueryElement
    extends Element, QueryType {
}
