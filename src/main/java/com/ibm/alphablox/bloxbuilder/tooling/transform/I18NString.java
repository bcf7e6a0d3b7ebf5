/*
 * Keeps, for each Locale, an ordered array of strings made from the toString of each added value,
 * and reads it back with locale fallback. setValues and addValue fill the map, while getValues and
 * getLocales read it.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class I18NString {

	/**
	 * Keys are Locale and values are String[]; the casts in addValue and getValues rely on only
	 * setValues and addValue writing to this map.
	 */
	private Map strings = new HashMap();

	/**
	 * The String class is looked up on the first call and cached in the static field for later
	 * calls.
	 */
	public Class getValueType() {
		if (stringClass == null) {
			stringClass = classForName("java.lang.String");
		}
		return stringClass;
	}

	static Class stringClass = null;

	public Locale[] getLocales() {
		Collection s = strings.keySet();
		return (Locale[]) (s.toArray(new Locale[s.size()]));
	
	}

	public boolean contains(Locale locale) {
		return strings.containsKey(locale);
	}

	/**
	 * Replaces any array already held for the locale; a null element fails on toString.
	 */
	public void setValues(Locale locale, Object[] values) {
		String[] s = new String[values.length];
		for (int x = 0; x < values.length; x++) {
			s[x] = values[x].toString();
		}
		strings.put(locale, s);	
	}

	/**
	 * A null locale is stored under English. Each call copies the old array into one a slot
	 * longer, so adding "a" then "b" leaves {"a","b"}.
	 */
	public void addValue(Locale locale, Object value) {
		if (locale==null) locale = Locale.ENGLISH;
		String[] cur = (String[]) strings.get(locale);
		if (cur == null) {
			cur = new String[] { value.toString() };
		} else {
			String[] s = new String[cur.length + 1];
			System.arraycopy(cur, 0, s, 0, cur.length);
			s[cur.length]=value.toString() ;
			cur = s;			
		}
		strings.put(locale, cur);
		
	}

	/**
	 * Looks up the values for the locale, falling back to related locales
	 * and finally to the default locale.
	 */
	public Object[] getValues(Locale locale) {
		// Lookup order is the exact locale, then the related locales in the order returned, first
		// hit winning, then the default locale; if none has values, null is returned.
		if(locale==null) locale=Locale.ENGLISH;
		String[] s = (String[]) strings.get(locale);
		if (s == null) {
			Locale[] related = LocaleUtility.getRelatedLocales(locale);
			for (int x = 0; x < related.length && s == null; x++) {
				s = (String[]) strings.get(related[x]);
			}
			if (s == null) {
				s  = (String[]) strings.get(LocaleUtility.DEFAULT_LOCALE);
			}
		}
		return s;
		
	}
	/**
	 * @see java.lang.Class#forName(java.lang.String)
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
