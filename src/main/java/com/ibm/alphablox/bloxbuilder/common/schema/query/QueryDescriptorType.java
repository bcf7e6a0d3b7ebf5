/*
 * Describes a query descriptor: a class name, an id, property descriptors, and lists of display
 * names and descriptions.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.query;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;

import java.util.List;

/**
 * JAXB interface to queryDescriptorType.
 */
public interface QueryDescriptorType {
    /**
     * Display names and descriptions are exposed as Lists with no setter, unlike the single-valued
     * properties.
     */
    List getDisplayName();

    String getClassname();    
    void setClassname( String classname );    

    List getDescription();

    PropertyDescriptorsType getPropertyDescriptors();    
    void setPropertyDescriptors( PropertyDescriptorsType propertydescriptors );    
    
    String getId(); 
    void setId( String id );    
}
