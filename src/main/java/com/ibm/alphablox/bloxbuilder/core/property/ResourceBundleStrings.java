package com.ibm.alphablox.bloxbuilder.core.property;

import com.ibm.alphablox.bloxbuilder.core.Context;

/**
 * Collection of keys and default values that are to be resolved during property value construction.  This
 * represents the resource string information defined for a named property.
 * 
 */
public class ResourceBundleStrings {
	/**
	 * Keys and default values always grow together, so index i in one array matches index i in the
	 * other.
	 */
	private String[] keys = new String[0];
	private String[] defaultValues = new String[0];

	/**
	 * Add a "key.defaultvalue" pair for resolution by the resource bundle translator.  This must be called for
	 * each set of "key.defaultvalue" strings that a property uses.
	 * @param key the resource key
	 * @param defaultValue the value used if the key cannot be resolved
	 */
	public void addValue(String key, String defaultValue) {
		// Every add copies both arrays, which keeps them the same length at all times.
		keys = incrementStringArray(keys, key);
		defaultValues = incrementStringArray(defaultValues, defaultValue);
	}

	/**
	 * Get the list of resolved resource bundle values, or null if none exist.
	 * @param container the container to resolve the string against
	 * @return an array of strings (one to match each "key.defaultvalue") pair, or null if no pairs were defined
	 */
	public String[] getValues(Context container) {
		// No pairs gives null instead of an empty array.
		if (keys.length == 0) {
            return null;
        }
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
			values[i] = getResolvedValue(container, i);
		}
        return values;
	}

	/**
     * Convenience method to return the value for a String-valued named property.  This is only to be called if this property
     * reference deals with a single pair.
     * @param container the container to resolve the string against
     * @return a string or null if the property does not reference exactly one pair
     */
	public String getValue(Context container) {
		// Zero or several pairs give null, so null does not prove that a resource lookup failed.
		if (getCardinality() != 1) {
			return null;
		}
		return getResolvedValue(container, 0);
	}

	/**
	 * Return the keys for a String-valued named property. These will be in the same order as the default values.
	 * @return the array of keys
	 */
	public String[] getKeys() {
		// The internal array is returned directly, so changes made by callers change this object.
		return keys;
	}

	/**
     * Convenience method to return the key for a String-valued named property.  This is only to be called if this property
     * reference deals with a single pair.
     * @return a string or null if the property does not reference exactly one pair
	 */
	public String getKey() {
		if (getCardinality() != 1) {
			return null;
		}
		return keys[0];
	}

	/**
	 * Return the default values for a String-valued named property. These will be in the same order as the keys.
	 * @return the array of default values
	 */
	public String[] getDefaultValues() {
		return defaultValues;
	}

	/**
     * Convenience method to return the default value for a String-valued named property.  This is only to be called if this property
     * reference deals with a single pair.
     * @return a string or null if the property does not reference exactly one pair
     */
	public String getDefaultValue() {
		if (getCardinality() != 1) {
			return null;
		}
		return defaultValues[0];
	}

	/**
	 * Return the number of "key.defaultvalue" pairs that this references.  This will be zero if there are no pairs, and
	 * must be one in order to use the getValue() convenience method.
	 * @return the number of pairs referenced by this object
	 */
	public int getCardinality() {
		return keys.length;
	}

	/*
	 * Return string matching the given key or the default if resource string does not exist.
	 */
	private String getResolvedValue(Context container, int index) {
		// A null key skips the lookup and goes straight to the default value.
		if (keys[index] == null) {
			return defaultValues[index];
		}
		String s = container.getResourceString(keys[index]);
	    // A missing resource string falls back to the default, which can itself be null.
	    if (s == null) {
	        s = defaultValues[index];
	    }
		return s;
	}

	/*
	 * Create a new array incremented by the given value
	 */
	private String[] incrementStringArray(String[] oldArray, String newValue) {
		String[] newArray = new String[oldArray.length + 1];
		System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
		newArray[oldArray.length] = newValue;
		return newArray;
	}
}
