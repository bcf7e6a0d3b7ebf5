/* Stand-in for the Alphablox host's class com.alphablox.util.PropertyMap: a String-to-String map (the
 * contents of a .properties object in the repository); a null key has no value. */
package com.alphablox.util;

import java.util.Properties;

public class PropertyMap extends Properties {

	public String getProperty(String key) {
		return key == null ? null : super.getProperty(key);
	}
}
