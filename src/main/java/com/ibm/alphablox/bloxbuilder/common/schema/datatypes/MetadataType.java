package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type metadata.
 * 
 */
public interface MetadataType {

     /**
     * Gets child property.
     * 
      */
    public ColumnsType getColumns();

    /**
     * Sets child property.
     * 
     * @param value The new value for the property.
     */
    public void setColumns(ColumnsType value);

    /**
     * Type declaration for java bean complex type columns.
     * A nested interface type for the java bean type columns.
     */
    public interface ColumnsType {

        /**
         * Gets the column definitions. Each one holds a name and a type attribute. These
         * definitions share a name attribute with the data row columns in DataType, which hold
         * name and value. This is the only way to reach the definitions, since ColumnsType has no
         * setter for the list. The List is raw, so callers cast each entry themselves.
         */
        public java.util.List getColumn();

        /**
         * Type declaration for java bean complex type column.
         * A nested interface type for the java bean type column.
         */
        public interface ColumnType {

            /**
             * Gets attribute type.
             * 
              */
            public java.lang.String getType();
        
            /**
             * Sets attribute type.
             * 
             * @param value The value to be stored to the type attribute, or null to remove it.
              */
            public void setType(java.lang.String value);
        
            /**
             * Gets attribute name.
             * 
              */
            public java.lang.String getName();
        
            /**
             * Sets attribute name.
             * 
             * @param value The value to be stored to the name attribute, or null to remove it.
              */
            public void setName(java.lang.String value);
        
        }
    }
}
