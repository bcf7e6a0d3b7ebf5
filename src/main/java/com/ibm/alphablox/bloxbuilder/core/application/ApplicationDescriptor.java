/*
 * Gives every application definition a descriptor with no properties and ApplicationImpl as its
 * default instance class, which the factory may replace.
 */
package com.ibm.alphablox.bloxbuilder.core.application;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;

public class ApplicationDescriptor extends Descriptor {
	private final PropertyDescriptor[] NO_PROPERTIES = new PropertyDescriptor[] {};
	
	public ApplicationDescriptor() {
		setInstanceClass(ApplicationImpl.class);
		setProperties(NO_PROPERTIES);
	}
}
