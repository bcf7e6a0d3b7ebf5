/* Stand-in for the Alphablox host's class com.alphablox.internal.present.PresentPropertySet. */
package com.alphablox.internal.present;

import com.alphablox.internal.common.AbstractGUIBrixPropertySet;

public class PresentPropertySet extends AbstractGUIBrixPropertySet {
}
