package com.ibm.alphablox.bloxbuilder.common.schema.action;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType;

/**
 * Java content class for ActionDescriptorType complex type.
 *
 */
public interface ActionDescriptorType {

    /**
     * Gets the value of the propertyDescriptors property.
     * 
     * @return
     *     possible object is
     *     {@link PropertyDescriptorsType }
     *     
     */
    PropertyDescriptorsType getPropertyDescriptors();

    /**
     * Sets the value of the propertyDescriptors property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertyDescriptorsType }
     *     
     */
    void setPropertyDescriptors(PropertyDescriptorsType value);

    /**
     * Gets the value of the classname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    java.lang.String getClassname();

    /**
     * Sets the value of the classname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    void setClassname(java.lang.String value);

    /**
     * Gets the value of the toolingDescriptor property.
     * 
     * @return
     *     possible object is
     *     {@link ToolingDescriptorType }
     *     
     */
    ToolingDescriptorType getToolingDescriptor();

    /**
     * Sets the value of the toolingDescriptor property.
     * 
     * @param value
     *     allowed object is
     *     {@link ToolingDescriptorType }
     *     
     */
    void setToolingDescriptor(ToolingDescriptorType value);

}
