/* Stand-in for the Alphablox host's class com.alphablox.util.DecodeBase64: text back from standard Base64. */
package com.alphablox.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class DecodeBase64 {

	public String decode(String text) throws IOException {
		try {
			return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
