package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

/**
 * Type declaration for java bean complex type data.
 * 
 */
public interface DataType {

    /**
     * Gets the row children. The List is raw, and no setter exists for it. The nested RowType
     * below describes what a row holds, but the signature does not enforce it.
     */
    public java.util.List getRow();

    /**
     * Type declaration for java bean complex type row.
     * A nested interface type for the java bean type row.
     */
    public interface RowType {

        /**
         * Gets the column children of this row. Each column carries its own name and value
         * attributes, so columns can be looked up by name rather than by position. The List is raw
         * and has no setter.
         */
        public java.util.List getColumn();

        /**
         * Type declaration for java bean complex type column.
         * A nested interface type for the java bean type column.
         */
        public interface ColumnType {

            /**
             * Gets attribute value.
             * 
              */
            public java.lang.String getValue();
        
            /**
             * Sets attribute value.
             * 
             * @param value The value to be stored to the value attribute, or null to remove it.
              */
            public void setValue(java.lang.String value);
        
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
