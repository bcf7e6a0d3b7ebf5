/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.grid.GridRow. */
package com.alphablox.blox.uimodel.core.grid;

import java.util.ArrayList;
import java.util.List;

public class GridRow {

	private List cells = new ArrayList();
	private String themeClass;
	private boolean header;
	private boolean locked;

	public void add(GridCell cell) {
		cells.add(cell);
	}

	public List getCells() {
		return cells;
	}

	public String getThemeClass() {
		return themeClass;
	}

	public void setThemeClass(String themeClass) {
		this.themeClass = themeClass;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	/** A locked row stays in view when the grid scrolls; a plain table has nothing to scroll. */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
