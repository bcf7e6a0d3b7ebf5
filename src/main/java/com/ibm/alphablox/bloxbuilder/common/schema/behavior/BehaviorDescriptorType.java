/*
 * Declares the content of a behavior descriptor: a class name string plus property descriptors, a
 * tooling descriptor and events. Each part is a getter/setter pair, and the three structured parts
 * use types from the shared datatypes package.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.behavior;

/**
 * Content interface of a behavior descriptor.
 */
public interface BehaviorDescriptorType
{

	public abstract java.lang.String getClassname();

	public abstract void setClassname( java.lang.String value);

	public abstract com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType getPropertyDescriptors();

	public abstract void setPropertyDescriptors( com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType value);

	public abstract com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType getToolingDescriptor();

	public abstract void setToolingDescriptor( com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType value);

	public abstract com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventsType getEvents();

	public abstract void setEvents( com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventsType value);
}
