package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * DateFormat class. The dateFormat values are integers.
 */
public class DateFormat extends AbstractDataType
{

    /**
     * The numbers equal the java.text.DateFormat style constants. DEFAULT shares 2 with MEDIUM and
     * comes first, so lookup by value 2 returns DEFAULT.
     */
    public static final DateFormat DEFAULT = new DateFormat("Default", 2);
    public static final DateFormat FULL = new DateFormat("Full", 0);
    public static final DateFormat LONG = new DateFormat("Long", 1);
    public static final DateFormat MEDIUM = new DateFormat("Medium", 2);
    public static final DateFormat SHORT = new DateFormat("Short", 3);
    public static final DateFormat[] VALUES = {DEFAULT, FULL, LONG, MEDIUM, SHORT};

    private DateFormat(String key, int value) {
        super(key, Integer.valueOf(value));
    }

    /**
     * Returns the DateFormat in Integer form.
     * 
     * @return the Integer form of the DateFormat.
     */
    public int getIntValue() {
        return ((Integer) getValue()).intValue();
    }

}
