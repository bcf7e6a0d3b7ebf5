/* Stand-in for the Alphablox host's request that reads a .properties object as a PropertyMap. */
package com.alphablox.server.repository;

import com.alphablox.util.PropertyMap;
import com.alphablox.util.RepositoryException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ReadPropertyMapJNDIRequest extends ReadBinaryJNDIRequest {

	public ReadPropertyMapJNDIRequest(String path) {
		super(path);
	}

	public Object dispatchRequest() throws RepositoryException {
		PropertyMap map = new PropertyMap();
		try {
			map.load(new ByteArrayInputStream((byte[])super.dispatchRequest()));
		}
		catch (IOException e) {
			throw failed(e);
		}
		return map;
	}
}
