/* Stand-in for the Alphablox host's class com.alphablox.util.EncodeBase64: standard Base64 of UTF-8 text. */
package com.alphablox.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class EncodeBase64 {

	public String encode(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
