/* Stand-in for the Alphablox host's class com.alphablox.server.repository.WriteJNDIRequest: creates or
 * replaces an object (bytes, text as UTF-8, or a PropertyMap as .properties), with its folders. */
package com.alphablox.server.repository;

import com.alphablox.util.PropertyMap;
import com.alphablox.util.RepositoryException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WriteJNDIRequest extends JNDIRequest {

	private byte[] content;

	public WriteJNDIRequest(String path, byte[] content) {
		super(path);
		this.content = content;
	}

	public WriteJNDIRequest(String path, String text) {
		this(path, text.getBytes(StandardCharsets.UTF_8));
	}

	public WriteJNDIRequest(String path, PropertyMap map) throws RepositoryException {
		super(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			map.store(out, null);
		}
		catch (IOException e) {
			throw failed(e);
		}
		content = out.toByteArray();
	}

	public Object dispatchRequest() throws RepositoryException {
		File file = getFile();
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), content);
		}
		catch (IOException e) {
			throw failed(e);
		}
		return null;
	}
}
