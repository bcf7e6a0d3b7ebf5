/* Stand-in for the Alphablox host's class com.alphablox.server.service.BloxBuilderService: creates and runs
 * Blox Builder's manager (found by class name) and keeps the tooling's temporary data. */
package com.alphablox.server.service;

import com.alphablox.util.Message;

import java.util.HashMap;
import java.util.Map;

public class BloxBuilderService {

	/** What the server calls on Blox Builder's manager. */
	public interface IBloxBuilderManager {

		void startService();

		void stopService();
	}

	private IBloxBuilderManager manager;
	private Map tempData = new HashMap();

	void start() {
		try {
			manager = (IBloxBuilderManager)Class.forName("com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager").getDeclaredConstructor().newInstance();
			manager.startService();
		}
		catch (Exception e) {
			new Message(6, "BloxBuilderService", e).send();
		}
	}

	void stop() {
		if (manager != null)
			manager.stopService();
	}

	public IBloxBuilderManager getManager() {
		return manager;
	}

	public synchronized void setTempData(String key, Object value) {
		tempData.put(key, value);
	}

	public synchronized Object removeTempData(String key) {
		return tempData.remove(key);
	}
}
