/* Stand-in for the Alphablox host's class com.alphablox.util.RepositoryException: a repository request
 * failed; isFileNotFoundException() when the object is not there. */
package com.alphablox.util;

import java.util.Locale;

public class RepositoryException extends Exception implements ILocalizedException {

	private boolean fileNotFound;

	public RepositoryException(String message, boolean fileNotFound, Throwable cause) {
		super(message, cause);
		this.fileNotFound = fileNotFound;
	}

	public boolean isFileNotFoundException() {
		return fileNotFound;
	}

	public String getLocalizedMessage(Locale[] locales) {
		return getMessage();
	}

	public void setLocales(Locale[] locales) {
	}
}
