/* Stand-in for the Alphablox host's class com.alphablox.server.service.ServiceManager: the server's
 * services by name (repository, Blox Builder, data manager). */
package com.alphablox.server.service;

import com.alphablox.server.Server;
import com.alphablox.server.data.DataManager;
import com.alphablox.server.repository.RepositoryManager;
import com.alphablox.util.NotFoundException;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {

	public static final String SVC_REPOSITORY = "Repository";
	public static final String SVC_BLOXBUILDER = "BloxBuilder";
	public static final String SVC_DATAMGR = "DataManager";

	private Map services = new HashMap();

	public static ServiceManager getServiceManager() {
		return Server.getServer().getServiceManager();
	}

	public static Object getService(String serviceId, Object unused) throws NotFoundException {
		return getServiceManager().getService(serviceId);
	}

	/** Creates the services; the Blox Builder service starts its manager. */
	public void startServices() {
		services.put(SVC_REPOSITORY, new RepositoryManager());
		services.put(SVC_DATAMGR, new DataManager());
		services.put(SVC_BLOXBUILDER, new BloxBuilderService());
		((BloxBuilderService)services.get(SVC_BLOXBUILDER)).start();
	}

	public void stopServices() {
		((BloxBuilderService)services.get(SVC_BLOXBUILDER)).stop();
	}

	public Object getService(String serviceId) throws NotFoundException {
		Object service = services.get(serviceId);
		if (service == null)
			throw new NotFoundException(-110, new Object[] {serviceId}, null);
		return service;
	}
}
