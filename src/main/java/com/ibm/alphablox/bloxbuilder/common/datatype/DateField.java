package com.ibm.alphablox.bloxbuilder.common.datatype;

import java.util.Calendar;

/**
 * DateField class. The dateField values are integers.
 */
public class DateField extends AbstractDataType
{

    private static final int QUARTER_FIELD = -2;

    /**
     * Each id equals the matching java.util.Calendar field constant, so getFieldValue can go
     * straight to Calendar.get and Calendar.add.
     */
    public static final DateField AM_PM = new DateField("AM_PM", 9);
    public static final DateField DATE = new DateField("DATE", 5);
    public static final DateField DAY_OF_WEEK = new DateField("DAY_OF_WEEK", 7);
    public static final DateField DAY_OF_WEEK_IN_MONTH = new DateField("DAY_OF_WEEK_IN_MONTH", 8);
    public static final DateField DAY_OF_YEAR = new DateField("DAY_OF_YEAR", 6);
    public static final DateField DST_OFFSET = new DateField("DST_OFFSET", 16);
    public static final DateField ERA = new DateField("ERA", 0);
    public static final DateField HOUR = new DateField("HOUR", 10);
    public static final DateField HOUR_OF_DAY = new DateField("HOUR_OF_DAY", 11);
    public static final DateField MILLISECOND = new DateField("MILLISECOND", 14);
    public static final DateField MINUTE = new DateField("MINUTE", 12);
    public static final DateField MONTH = new DateField("MONTH", 2);
    /**
     * -2 is not a Calendar field number, so add and getCalendarValue handle QUARTER before
     * touching the calendar.
     */
    public static final DateField QUARTER = new DateField("QUARTER", -2);
    public static final DateField SECOND = new DateField("SECOND", 13);
    public static final DateField WEEK_OF_MONTH = new DateField("WEEK_OF_MONTH", 4);
    public static final DateField WEEK_OF_YEAR = new DateField("WEEK_OF_YEAR", 3);
    public static final DateField YEAR = new DateField("YEAR", 1);
    public static final DateField ZONE_OFFSET = new DateField("ZONE_OFFSET", 15);
    /**
     * DataTypeFactory reads this array by the field name VALUES.
     */
    public static final DateField[] VALUES = {AM_PM, DATE, DAY_OF_WEEK, DAY_OF_WEEK_IN_MONTH, DAY_OF_YEAR,
            DST_OFFSET, ERA, HOUR, HOUR_OF_DAY, MILLISECOND, MINUTE, MONTH, QUARTER, SECOND, WEEK_OF_MONTH,
            WEEK_OF_YEAR, YEAR, ZONE_OFFSET};

    /**
     * Don't create instances of DateField. Use the DateField constants.
     * 
     * @param key
     * @param id
     * @see AbstractDataType#AbstractDataType(String, Object)
     */
    private DateField(String key, int id) {
        super(key, Integer.valueOf(id));
    }

    /**
     * Returns the Integer form of the dateField.
     * 
     * @return the dateField as an Integer.
     */
    public int getFieldValue() {
        return ((Integer) getValue()).intValue();
    }

    /**
     * Add the given amount to the specified calendar.
     * 
     * @param calendar the calendar to which the amount should be added
     * @param amount   the number of units to add (can be negative). This could be days, months, years, etc.
     */
    public void add(Calendar calendar, int amount) {
        int field = this.getFieldValue();
        // A quarter is added as three months, so an amount of 2 adds 6 months.
        if (this == QUARTER) {
            field = Calendar.MONTH;
            amount *= 3;
        }
        calendar.add(field, amount);
    }

    /**
     * Get the value of the date field within the calendar.
     * 
     * @param calendar the calendar in question
     * @return the value of this field within the calendar. Returns -1 if the calendar is null.
     */
    public int getCalendarValue(Calendar calendar) {
        if (calendar != null) {
            // Calendar months are 0-based; August is 7, giving quarter 7/3+1 = 3.
            if (this == QUARTER) {
                // # months/3
                return (calendar.get(Calendar.MONTH) / 3) + 1;
            }
            else if (this == MONTH) {
                // Months are 1-based
                return calendar.get(Calendar.MONTH) + 1;
            }
            return calendar.get(this.getFieldValue());
        }
        return -1;
    }

    /**
     * Get the difference (positive or negative) between two dates separated by this field.
     * If the calendars are equal the difference will be 0. The difference is given as
     * an integer number of this field. E.g., getDifference(nov2002, march2003) with DateField.MONTH will return
     * the integer 4 (i.e., 1 to get to Dec. 2002, 2 to get to Jan. 2003, 3 to get to Feb 2003, 4 to get to March 2003).
     * @param start the original date
     * @param end the later date
     * @return what the difference will be!  Is positive if end comes after start, and negative otherwise.
     */
    public long getDifference(Calendar start, Calendar end) {
        // A null start or end throws NullPointerException.
        if (start.equals(end)) {
            return 0;
        }
        if (end.after(start)) {
            return getFieldDifference(start, end);
        }
        else {
            // Arguments are swapped so the helper always gets the earlier date first.
            return -1 * getFieldDifference(end, start);
        }
    }

    private long getFieldDifference(Calendar start, Calendar end) {
        // precondition: end comes after start
        assert (end.after(start)) : "date2 should come after date1";
        // Hour, minute, second and millisecond come from elapsed milliseconds; other fields,
        // including HOUR_OF_DAY, are counted by stepping the calendar.
        if (isTimeField()) {
            return getTimeDifference(start, end);
        }
        else {
            // Step one unit at a time until passing the end date
            long difference = -1;
            // Cloned so stepping does not move the caller's start calendar.
            Calendar date = (Calendar) start.clone();
            while (!date.after(end)) {
                add(date, 1);
                difference++;
            }
            return difference;
        }
    }

    private boolean isTimeField() {
        return (this == MILLISECOND || this == SECOND || this == MINUTE || this == HOUR);
    }

    /**
     * Integer division drops partial units: 5,400,000 ms gives 5,400 s, 90 min, 1 hour.
     */
    private long getTimeDifference(Calendar start, Calendar end) {
        long millis = end.getTime().getTime() - start.getTime().getTime();
        if (this == MILLISECOND) {
            return millis;
        }
        millis /= 1000;
        if (this == SECOND) {
            return millis;
        }
        millis /= 60;
        if (this == MINUTE) {
            return millis;
        }
        millis /= 60;
        return millis;
    }

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
