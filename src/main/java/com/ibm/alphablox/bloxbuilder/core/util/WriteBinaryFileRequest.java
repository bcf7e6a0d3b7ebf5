/*
 * Builds a WriteJNDIRequest for binary content through a static factory; the private constructor
 * leaves that factory as the only way to create one.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.server.repository.WriteJNDIRequest;

public class WriteBinaryFileRequest extends WriteJNDIRequest {

	private WriteBinaryFileRequest(String fullPathToFile, byte[] content) {
 
		super(fullPathToFile, content);
	}

	public static WriteBinaryFileRequest createWriteBinaryReportFileRequest (String jndiFolder, byte[] content) {
		


		String destJndiFolder = jndiFolder;

		
		// An empty folder is passed on unchanged; otherwise a missing leading slash is added, so
		// "a/b" becomes "/a/b".
		if ((destJndiFolder.length() > 0) && (destJndiFolder.charAt(0) != '/')) {
			destJndiFolder = new StringBuffer().append('/').append(destJndiFolder).toString();
		}
		

		return new WriteBinaryFileRequest(destJndiFolder, content);
	}
}
