package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type events.
 * 
 */
public interface EventsType {

    public java.util.List getEvent();

}
