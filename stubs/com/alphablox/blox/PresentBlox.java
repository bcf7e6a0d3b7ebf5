/* Stand-in for the Alphablox host's class com.alphablox.blox.PresentBlox: the child blox the Blox Builder proxies reach by property name. */
package com.alphablox.blox;

public class PresentBlox extends AbstractBlox {

	private GridBlox gridBlox = new GridBlox();
	private ChartBlox chartBlox = new ChartBlox();
	private DataLayoutBlox dataLayoutBlox = new DataLayoutBlox();
	private PageBlox pageBlox = new PageBlox();
	private ToolbarBlox toolbarBlox = new ToolbarBlox();

	public GridBlox getGridBlox() {
		return gridBlox;
	}

	public ChartBlox getChartBlox() {
		return chartBlox;
	}

	public DataLayoutBlox getDataLayoutBlox() {
		return dataLayoutBlox;
	}

	public PageBlox getPageBlox() {
		return pageBlox;
	}

	public ToolbarBlox getToolbarBlox() {
		return toolbarBlox;
	}
}
