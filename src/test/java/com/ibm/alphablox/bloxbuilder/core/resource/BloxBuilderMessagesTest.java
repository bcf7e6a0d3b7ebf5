/*
 * Checks that BloxBuilderException builds its message from a numeric code and arguments, that a
 * locale without its own texts falls back to the base texts, and that BloxBuilderMessages formats
 * a trace key directly.
 */
package com.ibm.alphablox.bloxbuilder.core.resource;

import static org.junit.Assert.assertEquals;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

import java.util.Locale;

import org.junit.Test;

public class BloxBuilderMessagesTest {

	@Test
	public void exceptionShowsItsTextInTheLocaleAskedFor() {
		// The code -51311 selects the text and the single argument fills in the file name.
		BloxBuilderException e = new BloxBuilderException(-51311, new Object[] { "my.expressions" });
		e.setLocale(Locale.ENGLISH);
		assertEquals("Could not find expression mappings file my.expressions.", e.getMessage());
		// no German texts: the base bundle's
		assertEquals("Could not find expression mappings file my.expressions.", e.getLocalizedMessage(Locale.GERMAN));
	}

	@Test
	public void quotesAndTraceKeysFormat() {
		// With two arguments, the expected text keeps the single quotes around grid and fills both
		// slots.
		assertEquals("Invalid component layout definition. Two components in a.xml are both defined for the layout object 'grid'.",
				new BloxBuilderException(-52002, new Object[] { "a.xml", "grid" }).getMessage());
		// without arguments the text is returned as written
		assertEquals("CodeGen error. The property with constant/requestReadOnly type was modified by user's setValue action. Check behavior's code gen.",
				new BloxBuilderException(-52128).getMessage());
		// Trace keys are looked up by name, with no exception involved.
		assertEquals("Attempting to create report (r1).",
				BloxBuilderMessages.getLocalizedMessage(Locale.ENGLISH, "trace_start_create_report", new Object[] { "r1" }));
	}
}
