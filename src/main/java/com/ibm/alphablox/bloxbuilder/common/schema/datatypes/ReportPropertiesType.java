package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type reportProperties.
 * 
 */
public interface ReportPropertiesType {

    /**
     * Gets the reportProperty children as a raw List. No setter exists for it.
     */
    public java.util.List getReportProperty();

}
