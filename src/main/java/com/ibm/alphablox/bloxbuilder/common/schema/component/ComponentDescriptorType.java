/*
 * Declares paired getters and setters for a component descriptor's class name, property
 * descriptors, tooling descriptor, events and methods.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.component;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType;

/**
 * Each setter takes the same type its getter returns; the factory below maps this interface to
 * ComponentDescriptorTypeImpl.
 */
public interface ComponentDescriptorType {
    String getClassname();

    void setClassname(String value);

    PropertyDescriptorsType getPropertyDescriptors();

    void setPropertyDescriptors(PropertyDescriptorsType value);

    ToolingDescriptorType getToolingDescriptor();

    void setToolingDescriptor(ToolingDescriptorType value);

    EventsType getEvents();

    void setEvents(EventsType value);

    MethodsType getMethods();

    void setMethods(MethodsType value);
}
