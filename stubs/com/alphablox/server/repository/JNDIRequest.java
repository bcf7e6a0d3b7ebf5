/* Stand-in for the Alphablox host's repository request base: a request on one object (file or folder)
 * of the repository, a folder tree under the server's repository folder; paths use '/', a leading '/'
 * is ignored, and the case of their letters does not matter. */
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

	/** The object's file: each name of the path is the entry of that name in any case, if there is one. */
	protected File getFile() {
		File file = Server.getServer().getRepositoryFolder();
		String[] names = path.split("/");
		for (int i = 0; i < names.length; i++) {
			File next = new File(file, names[i]);
			String[] entries = next.exists() ? null : file.list();
			for (int j = 0; entries != null && j < entries.length; j++)
				if (entries[j].equalsIgnoreCase(names[i]))
					next = new File(file, entries[j]);
			file = next;
		}
		return file;
	}

	protected RepositoryException notFound() {
		return new RepositoryException("Not in the repository: " + path, true, null);
	}

	protected RepositoryException failed(Exception cause) {
		return new RepositoryException("Repository request on " + path + " failed: " + cause, false, cause);
	}
}
