package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type report.
 * 
 */
public interface ReportType {

     /**
     * Gets child property.
     * 
      */
    public ReportPropertiesType getReportProperties();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setReportProperties(ReportPropertiesType value);

    /**
     * Gets attribute reportName.
     * 
      */
    public java.lang.String getReportName();

    /**
     * Sets attribute reportName.
     * 
     * @param value The value to be stored to the reportName attribute, or null to remove it.
      */
    public void setReportName(java.lang.String value);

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

    /**
     * Gets attribute id.
     * 
      */
    public java.lang.String getId();

    /**
     * Sets attribute id.
     * 
     * @param value The value to be stored to the id attribute, or null to remove it.
      */
    public void setId(java.lang.String value);

}
