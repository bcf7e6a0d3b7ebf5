package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type layout.
 * 
 */
public interface LayoutElement extends javax.xml.bind.Element {

    /**
     * Gets this value part of the Element.
     * 
      */
    public java.lang.String getValue();

    /**
     * Sets this value part of the Element.
     * 
     * @param value The value to be stored, or null to remove it.
      */
    public void setValue(java.lang.String value);

}
