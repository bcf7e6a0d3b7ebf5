/* Stand-in for the Alphablox host's class com.alphablox.server.repository.ObjectExistsJNDIRequest: whether
 * a file or folder is there (Boolean). */
package com.alphablox.server.repository;

import com.alphablox.util.RepositoryException;

public class ObjectExistsJNDIRequest extends JNDIRequest {

	public ObjectExistsJNDIRequest(String path) {
		super(path);
	}

	public Object dispatchRequest() throws RepositoryException {
		return Boolean.valueOf(getFile().exists());
	}
}
