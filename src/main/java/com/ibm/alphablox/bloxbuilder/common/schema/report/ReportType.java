package com.ibm.alphablox.bloxbuilder.common.schema.report;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertiesType;

/**
 * Common interface for the report element's content.
 */
public interface ReportType{



    String getResourceBundle();

    /*
    The resource bundle, used internationalize report definition
    elements
    */
    void setResourceBundle(String resourceBundle);



    PropertyValueString getDefinitionDisplayName();

    /*
    The name of the report
    */
    void setDefinitionDisplayName(PropertyValueString definitionDisplayName);



    /**
     * Holds the components of the report.
     */
    ComponentsType getComponents();

    /*
    The components, including mapping to blox components.
    */
    void setComponents(ComponentsType components);

    ReportPropertiesType getReportProperties();

    /*
    The properties of the report itself.
    
    */
    void setReportProperties(ReportPropertiesType reportProperties);


    /**
     * Names the class to generate, so it must be a valid Java class name.
     */
    String getClassname();

    /*
    The classname to use for the generated Java Bean.
    */
    void setClassname(String classname);



    /**
     * A URI, so it is resolved by the web container rather than the file system.
     */
    String getLayout();

    /*
    The URI of the JSP that lays out the report.
    */
    void setLayout(String layout);

    PropertyValueString getDefinitionDescription();

    /*
    A description of the report
    */
    void setDefinitionDescription(PropertyValueString definitionDescription);

    /**
     * The locale-specific values here supply the localized definition properties.
     */
    LocalesType getLocales();

    /*
    The locales supported for this report definition, and the
    associated locale-specific property values.
    */
    void setLocales(LocalesType locales);






    /**
     * Identifier of the report definition.
     */
    String getId();

    void setId(String id);


    /**
     * Version attribute of the report document, separate from JAXBVersion.
     */
    String getVersion();

    void setVersion(String version);

}
