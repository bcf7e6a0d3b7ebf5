/* Stand-in for the Alphablox host's class com.alphablox.internal.common.AbstractGUIBrixPropertySet: the
 * property metadata of a presentation blox (none is known here). */
package com.alphablox.internal.common;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractGUIBrixPropertySet extends BloxPropertySet {

	/** Property name to BloxPropertySet.PropertyInfo. */
	public Map getPropertyInfo() {
		return new HashMap();
	}
}
