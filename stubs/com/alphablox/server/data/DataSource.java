/* Stand-in for the Alphablox host's class com.alphablox.server.data.DataSource: a configured data source. */
package com.alphablox.server.data;

public class DataSource {

	private String name;

	DataSource(String name) {
		this.name = name;
	}

	public String getPrimaryName() {
		return name;
	}
}
