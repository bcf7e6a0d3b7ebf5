/*
 * Declares the properties of a query definition, each as a getter and setter pair: version,
 * descriptor, id, resource bundle, locales, general and query-specific properties, and a display
 * name and description held as PropertyValueString.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.query;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertiesType;

/**
 * JAXB interface to queryType.
 */
public interface QueryType{
    String getVersion(); 
    void setVersion( String version );    

    /**
     * The descriptor is held as a plain String rather than as a QueryDescriptorType object.
     */
    String getDescriptor();
    void setDescriptor(String descriptor);

    LocalesType getLocales();
    void setLocales(LocalesType locales);

    String getId();
    void setId(String id);

    String getResourceBundle();
    void setResourceBundle(String resourceBundle);

    PropertyValueString getDefinitionDisplayName();
    void setDefinitionDisplayName(PropertyValueString definitionDisplayName);

    /**
     * General properties and query properties are separate members with distinct types,
     * PropertiesType and QueryPropertiesType.
     */
    PropertiesType getProperties();
    void setProperties(PropertiesType properties);

    QueryPropertiesType getQueryProperties();
    void setQueryProperties(QueryPropertiesType queryProperties);

    PropertyValueString getDefinitionDescription();
    void setDefinitionDescription(PropertyValueString definitionDescription);
}
