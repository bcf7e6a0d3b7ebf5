/* Stand-in for the Alphablox host's class com.alphablox.internal.grid.GridPropertySet. */
package com.alphablox.internal.grid;

import com.alphablox.internal.common.AbstractGUIBrixPropertySet;

public class GridPropertySet extends AbstractGUIBrixPropertySet {
}
