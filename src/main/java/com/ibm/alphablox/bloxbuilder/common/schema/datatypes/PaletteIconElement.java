package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for complex DOM Element type paletteIcon.
 * 
 */
public interface PaletteIconElement extends javax.xml.bind.Element, I18NString {

}
