/* Stand-in for the Alphablox host's class com.alphablox.internal.common.BloxPropertySet: the metadata of one blox property (PropertyInfo). */
package com.alphablox.internal.common;

public class BloxPropertySet {

	public static class PropertyInfo {

		private Object defaultValue;
		private boolean deprecated;
		private boolean forInternalUseOnly;

		public PropertyInfo(Object defaultValue, boolean deprecated, boolean forInternalUseOnly) {
			this.defaultValue = defaultValue;
			this.deprecated = deprecated;
			this.forInternalUseOnly = forInternalUseOnly;
		}

		public Object getDefaultValue() {
			return defaultValue;
		}

		public boolean isDeprecated() {
			return deprecated;
		}

		public boolean isForInternalUseOnly() {
			return forInternalUseOnly;
		}
	}
}
