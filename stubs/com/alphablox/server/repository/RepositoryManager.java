/* Stand-in for the Alphablox host's class com.alphablox.server.repository.RepositoryManager: the repository
 * service, making read and write requests. */
package com.alphablox.server.repository;

import com.alphablox.util.PropertyMap;
import com.alphablox.util.RepositoryException;

public class RepositoryManager {

	public ReadTextJNDIRequest getReadTextJNDIRequest(String path) {
		return new ReadTextJNDIRequest(path);
	}

	public ReadPropertyMapJNDIRequest getReadPropertyMapJNDIRequest(String path) {
		return new ReadPropertyMapJNDIRequest(path);
	}

	public WriteJNDIRequest getWriteJNDIRequest(String path, String text) {
		return new WriteJNDIRequest(path, text);
	}

	public WriteJNDIRequest getWriteJNDIRequest(String path, PropertyMap map) throws RepositoryException {
		return new WriteJNDIRequest(path, map);
	}
}
