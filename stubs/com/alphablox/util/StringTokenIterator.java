/* Stand-in for the Alphablox host's class com.alphablox.util.StringTokenIterator: splits text at any of
 * the delimiters (',' by default), trimming each token; text in "..." or '...' and characters after
 * '\' are taken as they are. An unclosed quote throws StringTokenIteratorException. */
package com.alphablox.util;

import java.util.Enumeration;
import java.util.Vector;

public class StringTokenIterator {

	private Vector tokens = new Vector();

	public StringTokenIterator(String text) throws StringTokenIteratorException {
		this(text, ",");
	}

	public StringTokenIterator(String text, String delimiters) throws StringTokenIteratorException {
		StringBuffer token = new StringBuffer();
		char quote = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length())
				token.append(text.charAt(++i));
			else if (quote != 0) {
				if (c == quote)
					quote = 0;
				else
					token.append(c);
			}
			else if (c == '"' || c == '\'')
				quote = c;
			else if (delimiters.indexOf(c) >= 0) {
				tokens.add(token.toString().trim());
				token.setLength(0);
			}
			else
				token.append(c);
		}
		if (quote != 0)
			throw new StringTokenIteratorException("Unclosed quote in: " + text);
		tokens.add(token.toString().trim());
	}

	public Enumeration tokens() {
		return tokens.elements();
	}

	public String[] getTokens() {
		return (String[])tokens.toArray(new String[tokens.size()]);
	}
}
