/* Stand-in for the Alphablox host's repository request base: a request on one object (file or folder)
 * of the repository, a folder tree under the server's repository folder; paths use '/', a leading '/'
 * is ignored. */
package com.alphablox.server.repository;

import com.alphablox.server.Server;
import com.alphablox.util.RepositoryException;

import java.io.File;

public abstract class JNDIRequest {

	protected String path;

	protected JNDIRequest(String path) {
		while (path.startsWith("/"))
			path = path.substring(1);
		this.path = path;
	}

	public abstract Object dispatchRequest() throws RepositoryException;

	protected File getFile() {
		return new File(Server.getServer().getRepositoryFolder(), path);
	}

	protected RepositoryException notFound() {
		return new RepositoryException("Not in the repository: " + path, true, null);
	}

	protected RepositoryException failed(Exception cause) {
		return new RepositoryException("Repository request on " + path + " failed: " + cause, false, cause);
	}
}
