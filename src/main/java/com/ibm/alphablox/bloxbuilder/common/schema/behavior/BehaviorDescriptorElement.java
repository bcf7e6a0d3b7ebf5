package com.ibm.alphablox.bloxbuilder.common.schema.behavior;

import javax.xml.bind.Element;

/**
 * Element interface for the behavior descriptor root element.
 */
public interface BehaviorDescriptorElement extends Element, BehaviorDescriptorType
{

}
