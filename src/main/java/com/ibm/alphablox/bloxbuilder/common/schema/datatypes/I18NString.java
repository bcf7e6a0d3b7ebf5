package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean interface i18nString.
 * This interface is to be implemented into a bean.
 * 
 */
public interface I18NString {

    /**
     * Gets attribute locale.
     * 
      */
    public java.lang.String getLocale();

    /**
     * Sets attribute locale.
     * 
     * @param value The value to be stored to the locale attribute, or null to remove it.
      */
    public void setLocale(java.lang.String value);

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
