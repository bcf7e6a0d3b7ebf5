package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type dataset.
 * 
 */
public interface DatasetType {

     /**
     * Gets child property.
     * 
      */
    public DataType getData();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setData(DataType value);

     /**
     * Gets child property.
     * 
      */
    public MetadataType getMetadata();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setMetadata(MetadataType value);

}
