/* Stand-in for the Alphablox host's class com.alphablox.server.repository.ListJNDIRequest: the names of the
 * entries directly in a folder (String[]), in lower case, as the repository compares them. */
package com.alphablox.server.repository;

import com.alphablox.util.RepositoryException;

import java.util.Arrays;

public class ListJNDIRequest extends JNDIRequest {

	public ListJNDIRequest(String folder, int mode) {
		super(folder);
	}

	public Object dispatchRequest() throws RepositoryException {
		String[] names = getFile().list();
		if (names == null)
			throw notFound();
		for (int i = 0; i < names.length; i++)
			names[i] = names[i].toLowerCase();
		Arrays.sort(names);
		return names;
	}
}
