/* Stand-in for the Alphablox host's class com.alphablox.server.data.utils.NoAccessValue: a data cell the
 * user may not see. */
package com.alphablox.server.data.utils;

public class NoAccessValue {

	public String toString() {
		return "NoAccessValue";
	}
}
