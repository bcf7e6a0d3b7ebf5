/* Stand-in for the Alphablox host's class com.alphablox.server.repository.DeleteJNDIRequest: deletes an
 * object; mode 2 deletes a folder with everything under it. */
package com.alphablox.server.repository;

import com.alphablox.util.RepositoryException;

import java.io.File;

public class DeleteJNDIRequest extends JNDIRequest {

	private int mode;

	public DeleteJNDIRequest(String path, int mode) {
		super(path);
		this.mode = mode;
	}

	public Object dispatchRequest() throws RepositoryException {
		File file = getFile();
		if (!file.exists())
			throw notFound();
		delete(file);
		return null;
	}

	private void delete(File file) throws RepositoryException {
		File[] children = mode == 2 ? file.listFiles() : null;
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		if (!file.delete())
			throw new RepositoryException("Cannot delete " + file, false, null);
	}
}
