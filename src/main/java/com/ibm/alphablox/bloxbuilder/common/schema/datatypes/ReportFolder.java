package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean interface reportFolder.
 * This interface is to be implemented into a bean.
 * 
 */
public interface ReportFolder {

    /**
     * Gets the report children of this folder. The List is raw and has no setter, so changes go
     * through the returned List.
     */
    public java.util.List getReport();

     /**
     * Gets child property.
     * 
      */
    public PropertyValueString getDefinitionDescription();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setDefinitionDescription(PropertyValueString value);

    /**
     * Gets attribute hidden.
     * 
      */
    public boolean isHidden();

    /**
     * Sets attribute hidden.
     * 
     * @param value The value to be stored to the hidden attribute.
      */
    public void setHidden(boolean value);

    /**
     * Gets the nested reportCatalogFolder children, which lets folders contain folders. The List
     * is raw and has no setter.
     */
    public java.util.List getReportCatalogFolder();

     /**
     * Gets child property.
     * 
      */
    public PropertyValueString getDefinitionDisplayName();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setDefinitionDisplayName(PropertyValueString value);

}
