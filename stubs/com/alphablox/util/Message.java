/* Stand-in for the Alphablox host's class com.alphablox.util.Message: a message to the server log, sent
 * through log4j (category "alphablox") at its level: 1 debug, 3 info, 5 warning, 6 error. */
package com.alphablox.util;

import com.alphablox.resource.Messages;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Message {

	private static final Logger log = Logger.getLogger("alphablox");

	private int level;
	private String text;
	private Throwable throwable;

	public Message(int level, String source, String text) {
		this(level, source, text, null);
	}

	public Message(int level, String source, String text, Throwable throwable) {
		this.level = level;
		this.text = source + ": " + (text != null ? text : String.valueOf(throwable));
		this.throwable = throwable;
	}

	public Message(int level, String source, int messageId) {
		this(level, source, messageId, null);
	}

	public Message(int level, String source, int messageId, Object[] args) {
		this(level, source, Messages.getLocalizedMessage(null, messageId, args), null);
	}

	public Message(int level, String source, Throwable throwable) {
		this(level, source, null, throwable);
	}

	public void send() {
		Level l = level <= 1 ? Level.DEBUG : level <= 3 ? Level.INFO : level <= 5 ? Level.WARN : Level.ERROR;
		log.log(l, text, throwable);
	}
}
