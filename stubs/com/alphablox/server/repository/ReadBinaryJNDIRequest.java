/* Stand-in for the Alphablox host's class com.alphablox.server.repository.ReadBinaryJNDIRequest: reads an
 * object's bytes (byte[]). */
package com.alphablox.server.repository;

import com.alphablox.util.RepositoryException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ReadBinaryJNDIRequest extends JNDIRequest {

	public ReadBinaryJNDIRequest(String path) {
		super(path);
	}

	public Object dispatchRequest() throws RepositoryException {
		File file = getFile();
		if (!file.isFile())
			throw notFound();
		try {
			return Files.readAllBytes(file.toPath());
		}
		catch (IOException e) {
			throw failed(e);
		}
	}
}
