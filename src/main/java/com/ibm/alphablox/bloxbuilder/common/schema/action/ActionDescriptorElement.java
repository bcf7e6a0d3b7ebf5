package com.ibm.alphablox.bloxbuilder.common.schema.action;

import javax.xml.bind.Element;

/**
 * Java content class for ActionDescriptorElement element declaration.
 * <p>The following schema fragment specifies the expected content contained within this java content object.
 * <p>
 * <pre>
 * &lt;element name="action-descriptor" substitutionGroup="abgr:descriptor" type="bbact:ActionDescriptorType"/>
 * </pre>
 *
 */
public interface ActionDescriptorElement extends Element, ActionDescriptorType {
}
