/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.grid.GridColumn. */
package com.alphablox.blox.uimodel.core.grid;

public class GridColumn {
}
