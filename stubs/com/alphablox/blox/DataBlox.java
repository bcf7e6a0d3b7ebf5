/* Stand-in for the Alphablox host's class com.alphablox.blox.DataBlox: the bean properties the Blox Builder proxies read and write. */
package com.alphablox.blox;

public class DataBlox extends AbstractBlox {

	private String dataSourceName;
	private String query;
	private String dimensionRoot;
	private boolean parentFirst;
	private String password;

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	/** The query that the blox's current state stands for; without a data source behind it, the query set. */
	public String generateQuery() {
		return query;
	}

	public String getDimensionRoot() {
		return dimensionRoot;
	}

	public void setDimensionRoot(String dimensionRoot) {
		this.dimensionRoot = dimensionRoot;
	}

	public boolean isParentFirst() {
		return parentFirst;
	}

	public void setParentFirst(boolean parentFirst) {
		this.parentFirst = parentFirst;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
