/* Stand-in for the Alphablox host's class com.alphablox.server.data.DataManager: the data sources named in
 * the settings file, property "datasources" (names separated by ','). */
package com.alphablox.server.data;

import com.alphablox.server.Server;

public class DataManager {

	public DataSource[] getDataSources() {
		String names = Server.getServer().getSettings().getProperty("datasources", "").trim();
		if (names.length() == 0)
			return new DataSource[0];
		String[] list = names.split("\\s*,\\s*");
		DataSource[] sources = new DataSource[list.length];
		for (int i = 0; i < list.length; i++)
			sources[i] = new DataSource(list[i]);
		return sources;
	}
}
