package com.ibm.alphablox.bloxbuilder.common.schema.application;

import javax.xml.bind.Element;

/**
 * <p>Java content class for application element declaration.
 * 
 */
public interface ApplicationElement
    extends Element, ApplicationType
{


}
