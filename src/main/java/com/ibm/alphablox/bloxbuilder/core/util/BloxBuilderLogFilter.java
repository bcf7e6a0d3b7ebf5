package com.ibm.alphablox.bloxbuilder.core.util;

import java.util.regex.Pattern;

import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j filter that accepts events whose logger name fully matches the category regex and denies
 * all others; with no category set it stays neutral.
 */
public class BloxBuilderLogFilter extends Filter {
	
	private Pattern categoryPattern;
	
	/**
	 * Create a log filter with no pattern match. Decisions stay neutral until a category is set.
	 *
	 */
	public BloxBuilderLogFilter() {
		super();
	}
	
	/**
	 * Implementation of the frameworks decide(Event)
	 *
	 * Using the regular expression pattern to filter the messages
	 */
	public int decide(LoggingEvent event) {
		if ( categoryPattern != null ) {
			String cat = event.getLoggerName();
			if ( categoryPattern.matcher(cat).matches() )
				return Filter.ACCEPT;
			else
				return Filter.DENY;
		} else 
			return Filter.NEUTRAL;
	}

	public String getCategory() {
		// Throws NullPointerException if no category has been set yet.
		return categoryPattern.pattern();
	}

	public void setCategory(String category) {
		// The category is a regular expression and must match the whole logger name, so
		// "bloxbuilder" does not match "bloxbuilder.runtime" but "bloxbuilder\..*" does.
		this.categoryPattern = Pattern.compile(category);
	}
}
