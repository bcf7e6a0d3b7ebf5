/* Stand-in for the Alphablox host's class com.alphablox.server.repository.SearchJNDIRequest: every file
 * under a folder, at any depth, as a Vector of paths that start with the folder's path; a non-empty name
 * keeps only the files of that name (ignoring case); a folder that is not there holds none. */
package com.alphablox.server.repository;

import com.alphablox.util.RepositoryException;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

public class SearchJNDIRequest extends JNDIRequest {

	private String name;

	public SearchJNDIRequest(String root, String name, int scope, int kind, boolean fullNames) {
		super(root.endsWith("/") ? root.substring(0, root.length() - 1) : root);
		this.name = name;
	}

	public Object dispatchRequest() throws RepositoryException {
		File root = getFile();
		Vector found = new Vector();
		if (root.isDirectory())
			search(root, path, found);
		return found;
	}

	private void search(File folder, String folderPath, Vector found) {
		File[] files = folder.listFiles();
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			String filePath = folderPath + "/" + files[i].getName();
			if (files[i].isDirectory())
				search(files[i], filePath, found);
			else if (name.length() == 0 || name.equalsIgnoreCase(files[i].getName()))
				found.add(filePath);
		}
	}
}
