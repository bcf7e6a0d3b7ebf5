/* Stand-in for the Alphablox host's class com.alphablox.net.URLFactory: the server-relative URL
 * contextPath + path, each path segment percent-encoded. */
package com.alphablox.net;

import java.net.URI;
import java.net.URISyntaxException;

public class URLFactory {

	private String url;

	public URLFactory(String contextPath, String path) {
		try {
			url = contextPath + new URI(null, null, path, null).getRawPath();
		}
		catch (URISyntaxException e) {
			url = contextPath + path;
		}
	}

	public String toString() {
		return url;
	}
}
