/* Stand-in for the Alphablox host's class com.alphablox.blox.ChartBlox: the bean properties the Blox Builder proxies read and write. */
package com.alphablox.blox;

public class ChartBlox extends AbstractBlox {

	private boolean gridLinesVisible;
	private String[] seriesFillArray;
	private ToolbarBlox toolbarBlox = new ToolbarBlox();

	public boolean isGridLinesVisible() {
		return gridLinesVisible;
	}

	public void setGridLinesVisible(boolean gridLinesVisible) {
		this.gridLinesVisible = gridLinesVisible;
	}

	public String[] getSeriesFillArray() {
		return seriesFillArray;
	}

	public void setSeriesFillArray(String[] seriesFillArray) {
		this.seriesFillArray = seriesFillArray;
	}

	public ToolbarBlox getToolbarBlox() {
		return toolbarBlox;
	}
}
