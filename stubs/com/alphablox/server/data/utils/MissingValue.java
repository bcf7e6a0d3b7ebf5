/* Stand-in for the Alphablox host's class com.alphablox.server.data.utils.MissingValue: a data cell without
 * a value. */
package com.alphablox.server.data.utils;

public class MissingValue {

	public String toString() {
		return "MissingValue";
	}
}
