package com.ibm.alphablox.bloxbuilder.common.datatype;

public class FormatType  extends AbstractDataType
{
    public static FormatType MESSAGE = new FormatType("MESSAGE");
    public static FormatType DATE = new FormatType("DATE");
    public static FormatType NUMBER = new FormatType("NUMBER");
     
    
    /**
     * This order is the factory's search order and what getValues returns.
     */
    public static final FormatType[] VALUES = { MESSAGE, DATE, NUMBER };

    /**
     * Private constructor to specify the key.
     * 
     * @param key the String that uniquely identifies the DataType.
     */
    private FormatType(String key) {
        super(key);

    }
}
