package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.resource.BloxBuilderMessages;

import java.util.Locale;

/**
 * Utility class for deducing a Locale to be used, given the locales supported inside the application 
 * and the locales preferred by a user.
 */
public class LocaleUtility {
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    /**
     * Negotiates a locale from a {list of locales} supported in the application Context 
     * and a {list of locales} requested by the client.
     * 
     * Algorithm: the requested locales are looped and for each one the list of
     * available locales is looped:
     * 1. If an available locale equals the requested locale it is returned at once.
     * 2. If an available locale matches the requested language/country it is held
     *    as a fall-back.
     * 3. If no language/country match is held yet and an available locale matches
     *    the requested language it is held as a fall-back.
     * 4. After all locales have been processed the held fall-back is returned, or
     *    the default locale if there is none.
     *
     * @param locales, a list of java locales to account for - these should be the locales requested 
     * by a client user (generally, from the 'Accept-Language' header of the request. 
     * @param abxLocales, a list of java locales to match the requested locales 
     * against: these should be the locales supported by the application and generally 
     * are provided with a <b>&lt;supported-locales&gt;</b> tag in the Application Definition. 
     */
    public static Locale negotiateLocale(Locale[] locales, Locale[] abxLocales) {

        // Did the caller give us any data?
        if ((locales == null) || (abxLocales == null)) {
            // A null list on either side falls back to English rather than failing.
            return DEFAULT_LOCALE;
        }
        Locale fullMatch = null;
        Locale langMatch = null;

        // Loop through the requested locales trying to find a match 
        for (int pref = 0; pref < locales.length; pref++) {
            // Rebuilt forms of the request: language only, and language plus country with any
            // variant dropped; for example fr_CA_X gives fr and fr_CA.
            Locale currentRequest = new Locale(locales[pref].getLanguage());
            Locale fullRequest = new Locale(locales[pref].getLanguage(),
                                            locales[pref].getCountry());
            for (int supp = 0;
                 supp < abxLocales.length;
                 supp++) {
                Locale fullSupported = abxLocales[supp];
                // An exact match, variant included, wins at once even over fall-backs found for
                // earlier preferences.
                if (fullSupported.equals(locales[pref])) {
                    return fullSupported;
                }
                if (fullSupported.equals(fullRequest)) {
                    // Later preferences overwrite this, so the language/country fall-back kept is
                    // the last one found, not the first.
                    fullMatch = fullSupported;
                } else if (langMatch == null) {
                    if (fullSupported.equals(currentRequest))
                        langMatch = fullSupported;
                }
            }
        }

        // If we didn't find an exact match, but we found a language/country
        // or language match, then we will fall back to it.
        // Else we have nothing else to try.
        return (fullMatch != null) ? fullMatch : ((langMatch != null) ? langMatch : DEFAULT_LOCALE);
    }

    /**
     * Negotiates a locale from a {list of locales} requested by the client and
     * the locales of the available BloxBuilder message bundles.
     * 
     * Algorithm: the requested locales are looped and for each one the message
     * bundle locale is looked up:
     * 1. If it equals the requested locale it is returned at once.
     * 2. If it has the requested language and that language is English, the
     *    default locale is returned.
     * 3. If it has the requested language and country it is held as a fall-back,
     *    otherwise a language-only match is held as a second fall-back.
     * 4. After all requested locales have been processed the first fall-back is
     *    used, else the second, else the default locale.
     *
     * @param acceptableLanguages, a list of java locales to account for (generally, from the 'Accept-Language' header)  
     */
    public static Locale negotiateLocale(Locale[] acceptableLanguages) {

        if ((acceptableLanguages == null) || (acceptableLanguages.length == 0))
            return DEFAULT_LOCALE;

        Locale lang = null;
        Locale langCountry = null;

        for (int i = 0; i < acceptableLanguages.length; i++) {
            Locale currentLocale = acceptableLanguages[i];
            // Bundle lookup falls back to a parent locale, so the locale of the bundle found may
            // be only the language or the base bundle.
            Locale message = BloxBuilderMessages.getBundle(currentLocale).getLocale();

            // If this is a _very_ lucky day, exact match
            if (currentLocale.equals(message)) {
                return message;
                
            }

            if (currentLocale.getLanguage().equals(message.getLanguage())) {
                // message Locale exists with same language as requested Locale

                // English is a trivial case; always return English message bundle
                if (currentLocale.getLanguage().equals("en")) return DEFAULT_LOCALE;
                
                // The first pass we try to exactly match the country/variant
                if ((langCountry == null) && (currentLocale.getCountry().equals(message.getCountry()))) {
                    langCountry = message;
                    
                } else if (lang == null) { // otherwise, we haphazardly try to match just the language
                    lang = message;
                    
                }
            }
        }

        // We weren't lucky enough to get an exact match on language and country, so fall back
        if (langCountry != null) {
            return langCountry;
            
        } else if (lang != null) {
            return lang;   		
        }
        
        // We've exhausted our search and haven't found anything we like
        return DEFAULT_LOCALE;
    }
    
    /**
     * Parses the specified String of the form &lt;language&gt;_&lt;country&gt;_&lt;variant&gt;
     * and creates a Locale object. The language is a two character ISO 639 language
     * code (eg en, es, fr). The country code is a two character ISO 3166 country
     * code (eg DE, US, ES). The variant code is "VAR" and is only used in some
     * languages (eg no_NO_NY).
     *
     * @param localeCode String containing an identifying locale name or code.
     *
     * @return Locale object representing the designated locale name or code.
     */
    public static Locale parseLocale(String localeCode) {
        Locale locale = null;
        if (localeCode != null) {
            // Splits on underscores: "no_NO_NY" gives three parts, "en_US" two; any other count,
            // including four or more, passes the whole string as a language.
            String[] parts = localeCode.split("_");
            if (parts.length == 3) {
                locale = new Locale(parts[0], parts[1], parts[2]);
            } else if (parts.length == 2) {
                locale = new Locale(parts[0], parts[1]);
            } else {
                locale = new Locale(localeCode);
            }
        }
        return locale;
    }
    
    /**
     * Returns an array containing the specified Locale and all of
     * its relative Locales.
     *
     * @param locale Locale for which the relative Locales are to be returned.
     *
     * @return An array of Locale objects containing the specified Locale
     *         objects and all of its relative Locales.
     */
    public static Locale[] getRelatedLocales(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        Locale language_country_variant = new Locale(language, country, variant);
        Locale language_country = new Locale(language, country);
        Locale language_only = new Locale(language);
        // Ordered from most to least specific, e.g. de_CH_X gives de_CH_X, de_CH, de.
        if ((variant != null) && (variant.length() > 0)) {
            return new Locale[] { language_country_variant, language_country, language_only };
        } else if ((country != null) && (country.length() > 0)) {
            return new Locale[] { language_country, language_only };
        } else {
            return new Locale[] { language_only };
        }
    }
    
}
