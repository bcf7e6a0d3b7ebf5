/* Stand-in for the Alphablox host's class com.alphablox.util.PropertyMap: a String-to-String map (the
 * contents of a .properties object in the repository). */
package com.alphablox.util;

import java.util.Properties;

public class PropertyMap extends Properties {
}
