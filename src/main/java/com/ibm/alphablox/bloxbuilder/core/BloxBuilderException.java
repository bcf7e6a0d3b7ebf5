/*
 * Builds exception messages from a numeric message key and argument list, looked up in the
 * resource messages for a chosen locale, or from a chained cause when the key is zero. All
 * constructors funnel into the four-argument one, which records the cause through the overridden
 * initCause. The locale starts at the default and can be changed through setLocale or setLocales
 * before the message is read. getMessage, getLocalizedMessage and toString all resolve text lazily
 * through getLocalizedMessage(Locale).
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.util.ILocalizedException;
import com.ibm.alphablox.bloxbuilder.core.resource.BloxBuilderMessages;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.util.Locale;

/**
 * <code>BloxBuilderException</code> is the base class for all BloxBuilder exceptions.
 * It supports I18N and provides a standardized way to chain exceptions.
 */
public class BloxBuilderException extends Exception {

        private int       messageKey;
        private Object[]  argList;
        /**
         * Locale used by getMessage and the no-argument getLocalizedMessage.
         */
        Locale            locale      = LocaleUtility.DEFAULT_LOCALE;

        public BloxBuilderException(int messageKey) {
                this(messageKey, null, null);
        }
        public BloxBuilderException(int messageKey, Object[] argList) {
                this(messageKey, argList, null);
        }
        /**
         * Key 0 tells getLocalizedMessage to take its text from the cause rather than from the
         * message resources.
         */
        public BloxBuilderException(Exception cause) {
                this(0, null, cause);
        }
        public BloxBuilderException(int messageKey, Object[] argList, Exception cause) {
                super();
                // Goes through the override below, so a null or non-Exception cause leaves the
                // cause unset.
                initCause(cause);
                this.messageKey     = messageKey;
                this.argList        = argList;
        }
        public void setLocales(Locale[] locales) {
                this.locale = LocaleUtility.negotiateLocale(locales);
        }
        public void setLocale(Locale locale) {
                // A null locale falls back to the default, so message lookup always gets a locale.
                if (locale == null) {
                        this.locale = LocaleUtility.DEFAULT_LOCALE;
                } else {
                        this.locale = locale;
                }
        }
        /**
         * Returns the localized text, so code that calls getMessage sees the text for the stored
         * locale.
         */
        public String getMessage() {
                return getLocalizedMessage();
        }
        public String getLocalizedMessage() {
                return getLocalizedMessage(locale);
        }
        public String getLocalizedMessage(Locale locale) {

                //  get cause
                Exception cause = (Exception) getCause();

                //  if messageKey of zero, we just return the localized message
                if (messageKey==0) {
                        if (cause != null) {
                                // Each kind of cause is asked in the locale-aware way it supports:
                                // an ILocalizedException gets a one-element locale array, a nested
                                // BloxBuilderException gets the same locale, and any other
                                // exception uses its own default message.
                                return (cause instanceof ILocalizedException) ? ((ILocalizedException)cause).getLocalizedMessage(new Locale[]{locale}) :
                                                                                (cause instanceof BloxBuilderException) ? ((BloxBuilderException)cause).getLocalizedMessage(locale) : cause.getLocalizedMessage();
                        } else {
                                // With key 0 and no cause there is no message source, so the
                                // result is an empty string.
                                return "";
                        }
                }

                //  otherwise, we format the message key based on the arg list
                else {
                        // A nonzero key is formatted with argList, which may be null when the
                        // key-only constructor was used.
                        return BloxBuilderMessages.getLocalizedMessage(locale, messageKey, argList);
                }
        }
        public Object[] getArgumentList() {
                return argList;
        }
        public int getMessageId() {
                return messageKey;
        }
        public String toString() {
                Exception cause = (Exception) getCause();
                StringBuffer buffer = new StringBuffer();
                buffer.append(getLocalizedMessage());
                // The cause's own message is appended in parentheses, so wrapping an exception
                // with key 0 shows its text twice, as "msg ( msg )".
                if (cause != null) {
                        buffer.append(" ( ");
                        buffer.append(cause.getLocalizedMessage());
                        buffer.append(" )");
                }
                return buffer.toString();
        }

        /**
         * Only accepts <code>Exception</code> causes; any other cause is ignored.
         */
        public synchronized Throwable initCause(Throwable cause) {
                // Only Exception causes are recorded, which keeps the casts to Exception in
                // getLocalizedMessage and toString valid.
                if (cause instanceof Exception) {
                        return super.initCause(cause);
                } else {
                        return null;
                }
        }
}
