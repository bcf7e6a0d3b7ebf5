/* Stand-in for the Alphablox host's interface com.alphablox.util.ILocalizedException: an exception whose
 * message can be given in the user's locales. */
package com.alphablox.util;

import java.util.Locale;

public interface ILocalizedException {

	String getLocalizedMessage(Locale[] locales);

	void setLocales(Locale[] locales);
}
