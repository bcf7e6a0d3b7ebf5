package com.ibm.alphablox.bloxbuilder.common.schema.application;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder;

/**
 * <p>Java content class for application complex type.
 * 
 */
public interface ApplicationType {


    /**
     * Gets the value of the components property.
     * 
     * @return
     *     possible object is
     *     {@link ComponentsType }
     */
    public ComponentsType getComponents();

    /**
     * Sets the value of the components property.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentsType }
     */
    public void setComponents(ComponentsType value);

    /**
     * Gets the value of the definitionDescription property.
     * 
     * @return
     *     possible object is
     *     {@link PropertyValueString }
     */
    public PropertyValueString getDefinitionDescription();

    /**
     * Sets the value of the definitionDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertyValueString }
     */
    public void setDefinitionDescription(PropertyValueString value);

    /**
     * Gets the value of the definitionDisplayName property.
     * 
     * @return
     *     possible object is
     *     {@link PropertyValueString }
     */
    public PropertyValueString getDefinitionDisplayName();

    /**
     * Sets the value of the definitionDisplayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertyValueString }
     */
    public void setDefinitionDisplayName(PropertyValueString value);

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getId();

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setId(String value);

    /**
     * Gets the value of the layout property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getLayout();

    /**
     * Sets the value of the layout property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setLayout(String value);

    /**
     * Gets the value of the locales property.
     * 
     * @return
     *     possible object is
     *     {@link LocalesType }
     */
    public LocalesType getLocales();

    /**
     * Sets the value of the locales property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalesType }
     */
    public void setLocales(LocalesType value);

    /**
     * Gets the value of the reportCatalog property.
     * 
     * @return
     *     possible object is
     *     {@link ReportFolder }
     */
    public ReportFolder getReportCatalog();

    /**
     * Sets the value of the reportCatalog property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportFolder }
     */
    public void setReportCatalog(ReportFolder value);

    /**
     * Gets the value of the classname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getClassname();

    /**
     * Sets the value of the classname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setClassname(String value);

    /**
     * Gets the value of the theme property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getTheme();

    /**
     * Sets the value of the theme property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setTheme(String value);

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getVersion();

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setVersion(String value);

    /**
     * Gets the value of the resourceBundle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getResourceBundle();

    /**
     * Sets the value of the resourceBundle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setResourceBundle(String value);

    /**
     * Gets the value of the applicationProperties property.
     * 
     * @return
     *     possible object is
     *     {@link ApplicationPropertiesType }
     */
    public ApplicationPropertiesType getApplicationProperties();

    /**
     * Sets the value of the applicationProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link ApplicationPropertiesType }
     */
    public void setApplicationProperties(ApplicationPropertiesType value);

}
