package com.ibm.alphablox.bloxbuilder.common.datatype;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.HebrewCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.JapaneseCalendar;
import com.ibm.icu.util.TimeZone;

import java.util.Locale;

/**
 * Represents a set of common calendars implemented by ICU4J.
 */
public class CalendarType extends AbstractDataType {

	/**
	 * DEFAULT has no branch of its own in createCalendar and falls through to
	 * Calendar.getInstance(locale).
	 */
	public static final CalendarType DEFAULT = new CalendarType("Default");

	public static final CalendarType CHINESE = new CalendarType("Chinese");

	public static final CalendarType GREGORIAN = new CalendarType("Gregorian");

	public static final CalendarType ISLAMIC = new CalendarType("Islamic");

	/**
	 * The constant is named NIPPON but its key is "Japanese"; lookups go by the key string.
	 */
	public static final CalendarType NIPPON = new CalendarType("Japanese");

	public static final CalendarType JEWISH = new CalendarType("Jewish");
	
	final public static CalendarType[] VALUES = {DEFAULT, CHINESE, GREGORIAN, ISLAMIC, NIPPON, JEWISH};

	private CalendarType(String string) {
		super(string);
	}

	/**
	 * Create the a instance of this calendar type
	 * @return instance of a calendar for this calendar type
	 */
	public Calendar createCalendar(Locale locale) {
		// The branches compare by identity, which works only because the constructor is private
		// and each type exists once.
		if (this == GREGORIAN) {
			return new GregorianCalendar(locale);
		} else if (this == ISLAMIC) {
			return new IslamicCalendar(locale);
		} else if (this == NIPPON) {
			return new JapaneseCalendar(locale);
		} else if (this == CHINESE) {
		    // The Chinese calendar is given the default time zone explicitly along with the
		    // locale.
		    return new ChineseCalendar(TimeZone.getDefault(), locale);
		} else if (this == JEWISH) {
			return new HebrewCalendar(locale);
		} else {
			// TODO pick a default, this may not be grego
			return Calendar.getInstance(locale);
		}
	}
}
