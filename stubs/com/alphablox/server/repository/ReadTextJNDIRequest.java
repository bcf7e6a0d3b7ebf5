/* Stand-in for the Alphablox host's request that reads an object as text (String, stored as UTF-8). */
package com.alphablox.server.repository;

import com.alphablox.util.RepositoryException;

import java.nio.charset.StandardCharsets;

public class ReadTextJNDIRequest extends ReadBinaryJNDIRequest {

	public ReadTextJNDIRequest(String path) {
		super(path);
	}

	public Object dispatchRequest() throws RepositoryException {
		return new String((byte[])super.dispatchRequest(), StandardCharsets.UTF_8);
	}
}
