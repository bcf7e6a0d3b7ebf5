/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.grid.GridCell. */
package com.alphablox.blox.uimodel.core.grid;

public class GridCell {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
