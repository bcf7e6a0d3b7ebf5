package com.ibm.alphablox.bloxbuilder.common.datatype;

public class DrillAction extends AbstractDataType
{
    public static DrillAction DRILL_UP = new DrillAction("DRILL_UP");
    public static DrillAction DRILL_DOWN = new DrillAction("DRILL_DOWN");

    /**
     * Listed here so DataTypeFactory can find these constants by key.
     */
    public static final DrillAction[] VALUES = {DRILL_UP, DRILL_DOWN};

    /**
     * Private constructor to specify the key.
     * 
     * @param key the String that uniquely identifies the DataType.
     */
    private DrillAction(String key) {
        super(key);

    }

}
