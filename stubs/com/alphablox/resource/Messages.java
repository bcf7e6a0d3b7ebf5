/* Stand-in for the Alphablox host's class com.alphablox.resource.Messages: the host's message texts by
 * number (English only; a number without a text gives the number and its arguments). */
package com.alphablox.resource;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Messages {

	private static final Map texts = new HashMap();

	static {
		texts.put(-110, "Service {0} not found.");
		texts.put(-50001, "{0} is not a zip package (application/x-zip-compressed).");
		texts.put(-50002, "Invalid object name: {0}");
		texts.put(-50003, "Unknown topic: {0}");
	}

	public static String getLocalizedMessage(Locale[] locales, int messageId, Object[] args) {
		String text = (String)texts.get(messageId);
		if (text == null)
			return "Message " + messageId + (args != null ? " " + Arrays.asList(args) : "");
		return MessageFormat.format(text, args);
	}
}
