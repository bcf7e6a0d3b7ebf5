/*
 * Builds a WriteJNDIRequest whose path is "reports" followed by the folder and then the file name,
 * each given a leading slash by the static factory; the private constructor forces use of that
 * factory.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.server.repository.WriteJNDIRequest;

public class WriteBinaryReportFileRequest extends WriteJNDIRequest {

	private WriteBinaryReportFileRequest(String sourceJndiFolder, String file, byte[] content) {

		// The parts are joined without separators, so folder "/x" and file "/r" give
		// "reports/x/r"; the slashes must come from the factory.
		super(new StringBuffer().append("reports").append(sourceJndiFolder).append(file).toString(), content);
	}

	public static WriteBinaryReportFileRequest createWriteBinaryReportFileRequest (String jndiFolder, String reportName, byte[] content) {
		


		String destJndiFolder = jndiFolder;
		String fileName = reportName;

		
		if ((destJndiFolder.length() > 0) && (destJndiFolder.charAt(0) != '/')) {
			destJndiFolder = new StringBuffer().append('/').append(destJndiFolder).toString();
		}
		if ((fileName.length() > 0) && (fileName.charAt(0) != '/')) {
			fileName = new StringBuffer().append('/').append(fileName).toString();
		}
		return new WriteBinaryReportFileRequest(destJndiFolder, fileName, content);
	}
}
