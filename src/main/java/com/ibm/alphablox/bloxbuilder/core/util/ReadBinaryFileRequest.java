/*
 * Builds a repository read request for a binary file whose path is root, directory and component
 * joined, with a slash ensured before each non-empty part.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.server.repository.ReadBinaryJNDIRequest;

public class ReadBinaryFileRequest extends ReadBinaryJNDIRequest {
	private ReadBinaryFileRequest (String root, String directory, String component) {
		super(root + directory + component);
	}
	
	public static ReadBinaryFileRequest createReadBinaryFileRequest (String root, String directory, String component) {
		// Root "/r", directory "img" and component "a.gif" give "/r/img/a.gif"; empty parts add
		// nothing.
		if (directory.length() > 0 && directory.charAt(0) != '/') {
			directory = '/' + directory;
		}

		if (component.length() > 0 && component.charAt(0) != '/') {
			component = '/' + component;
		}
		
		return new ReadBinaryFileRequest(root,directory,component);
	}
}
