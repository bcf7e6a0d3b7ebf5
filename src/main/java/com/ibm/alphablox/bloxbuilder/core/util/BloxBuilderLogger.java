/*
 * Static helpers that tie log4j's thread-local MDC to message-id based logging. A startTrace call
 * puts a value into the MDC under a key and logs a DEBUG message. The matching endTrace or
 * failedTrace call logs at TRACE or ERROR and then removes that key, so each start must be closed
 * with the same key on the same thread. The runtime helpers only log and leave the MDC alone.
 * Every message goes through log, which looks up the localized text for msgId in the default
 * locale and fills it with the pretty-printed parameters.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.resource.BloxBuilderMessages;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

public class BloxBuilderLogger {
	
	// Log MDC constants.
	//
	public static final String MDC_APPLICATION_ID 					= "applicationID";
	public static final String MDC_APPLICATION_CONTEXT 				= "applicationContext";
	public static final String MDC_APPLICATION						= "application";
	
	public static final String MDC_REPORT_ID 						= "reportID";
	public static final String MDC_REPORT_CONTEXT 					= "reportContext";
	public static final String MDC_REPORT							= "report";
	
	public static final String MDC_COMPONENT_CONTEXT 				= "componentContext";
	public static final String MDC_COMPONENT_ID						= "componentID";
	public static final String MDC_COMPONENT						= "component";
	
	public static final String MDC_ACTION_CONTEXT 					= "actionContext";
	public static final String MDC_ACTION_ID 						= "actionID";		
	public static final String MDC_ACTION							= "action";
	
	public static final String MDC_EXPRESSION_CONTEXT 				= "expressionContext";
	public static final String MDC_EXPRESSION_ID 					= "expressionID";	
	public static final String MDC_EXPRESSION						= "expression";
	
	public static final String MDC_QUERY_CONTEXT 					= "queryContext";
	public static final String MDC_QUERY_ID 						= "queryID";	
	public static final String MDC_QUERY							= "query";
	
	public static final String MDC_BEHAVIOR_CONTEXT					= "behaviorContext";
	public static final String MDC_BEHAVIOR_ID						= "behaviorID";
	public static final String MDC_BEHAVIOR							= "behavior";
	
	public static final String MDC_PROPERTY							= "property";
	
	public static final String MDC_PROPERTY_LISTENER				= "propertyListener";
	
	public static final String MDC_EVENT                            = "event";
	public static final String MDC_METHOD                           = "method";

	/**
	 * Root of the dotted category names below. In log4j's logger hierarchy, a level set on
	 * "bloxbuilder" or "bloxbuilder.runtime" applies to every child category that has no level of
	 * its own.
	 */
	public static final String BLOXBUILDER 							= "bloxbuilder";
	
	// Log categories for define time.
	//
	public static final String BLOXBUILDER_LIFECYCLE 				= "bloxbuilder.lifecycle";
	public static final String BLOXBUILDER_LIFECYCLE_APPLICATION 	= "bloxbuilder.lifecycle.application";
	public static final String BLOXBUILDER_LIFECYCLE_REPORT 		= "bloxbuilder.lifecycle.report";
	public static final String BLOXBUILDER_LIFECYCLE_COMPONENT		= "bloxbuilder.lifecycle.component";
	public static final String BLOXBUILDER_LIFECYCLE_PROPERTY		= "bloxbuilder.lifecycle.property";		
	public static final String BLOXBUILDER_LIFECYCLE_ACTION			= "bloxbuilder.lifecycle.action";		
	public static final String BLOXBUILDER_LIFECYCLE_EXPRESSION		= "bloxbuilder.lifecycle.expression";		
	public static final String BLOXBUILDER_LIFECYCLE_QUERY			= "bloxbuilder.lifecycle.query";
	public static final String BLOXBUILDER_LIFECYCLE_BEHAVIOR		= "bloxbuilder.lifecycle.behavior";
	
	// Log categories for runtime.
	// 
	public static final String BLOXBUILDER_RUNTIME   				= "bloxbuilder.runtime";			
	public static final String BLOXBUILDER_RUNTIME_APPLICATION 		= "bloxbuilder.runtime.application";
	public static final String BLOXBUILDER_RUNTIME_REPORT 			= "bloxbuilder.runtime.report";
	public static final String BLOXBUILDER_RUNTIME_COMPONENT 		= "bloxbuilder.runtime.component";
	public static final String BLOXBUILDER_RUNTIME_EVENT 			= "bloxbuilder.runtime.event";
	public static final String BLOXBUILDER_RUNTIME_ACTION 			= "bloxbuilder.runtime.action";	
	public static final String BLOXBUILDER_RUNTIME_METHOD 			= "bloxbuilder.runtime.method";
	public static final String BLOXBUILDER_RUNTIME_EXPRESSION 		= "bloxbuilder.runtime.expression";
	public static final String BLOXBUILDER_RUNTIME_QUERY 			= "bloxbuilder.runtime.query";
	public static final String BLOXBUILDER_RUNTIME_PROPERTY 		= "bloxbuilder.runtime.property";
	public static final String BLOXBUILDER_RUNTIME_BEHAVIOR			= "bloxbuilder.runtime.behavior";

	/**
	 * The MDC entry is made whether or not DEBUG is enabled, so the key is present for any later
	 * message on this thread until endTrace or failedTrace removes it.
	 */
	public static void startTrace( Logger logger, String key, Object value, String msgId, Object param1 ) {
		MDC.put(key, value);
        // Checking here skips building the parameter array when DEBUG is off; log checks the level
        // again before formatting.
        if (logger.isDebugEnabled()) {
        	log(logger, Level.DEBUG, msgId, new Object[] { param1 }, null);
        }
	}
	
	public static void startTrace( Logger logger, String key, Object value, String msgId, Object param1, Object param2 ) {
		MDC.put(key, value);
        if (logger.isDebugEnabled()) {
        	log(logger, Level.DEBUG, msgId, new Object[] { param1, param2 }, null);
        }
	}
	
	public static void startTrace( Logger logger, String key, Object value, String msgId, Object param1, Object param2, Object param3 ) {
		MDC.put(key, value);
        if (logger.isDebugEnabled()) {
        	log(logger, Level.DEBUG, msgId, new Object[] { param1, param2, param3 }, null);
        }
	}
	
	public static void startTrace( Logger logger, String key, Object value, String msgId, Object param1, Object param2, Object param3, Object param4 ) {
		MDC.put(key, value);
        if (logger.isDebugEnabled()) {
        	log(logger, Level.DEBUG, msgId, new Object[] { param1, param2, param3, param4 }, null);
        }
	}
	
	/**
	 * The closing message is logged before the key is removed, so it still carries the traced
	 * context. A null or different key leaves the value set by startTrace in place.
	 */
	public static void endTrace( Logger logger, String key, String msgId, Object msg) {
        if (logger.isTraceEnabled()) {
        	log(logger, Level.TRACE, msgId, new Object[] { msg }, null);
        }
		MDC.remove(key);
	}
	
	public static void endTrace( Logger logger, String key, String msgId, Object msg, Object param) {
        if (logger.isTraceEnabled()) {
        	log(logger, Level.TRACE, msgId, new Object[] { msg, param }, null);
        }
		MDC.remove(key);
	}
	
	public static void endTrace( Logger logger, String key, String msgId, Object msg, Object param1, Object param2) {
        if (logger.isTraceEnabled()) {
        	log(logger, Level.TRACE, msgId, new Object[] { msg, param1, param2 }, null);
        }
		MDC.remove(key);
	}
	
	/**
	 * The public overloads only pack their one to four parameters into an array, in order, and
	 * delegate to the private array form.
	 */
	public static BloxBuilderException failedTrace( Logger logger, String key, BloxBuilderException ex, String msgId, Object param1 ) {
		return failedTrace( logger, key, ex, msgId, new Object[] { param1 } );
	}
	
	public static BloxBuilderException failedTrace( Logger logger, String key, BloxBuilderException ex, String msgId, Object param1, Object param2 ) {
		return failedTrace( logger, key, ex, msgId, new Object[] { param1, param2 } );
	}

    public static BloxBuilderException failedTrace( Logger logger, String key, BloxBuilderException ex, String msgId, Object param1, Object param2, Object param3 ) {
		return failedTrace( logger, key, ex, msgId, new Object[] { param1, param2, param3 } );
	}
    
    public static BloxBuilderException failedTrace( Logger logger, String key, BloxBuilderException ex, String msgId, Object param1, Object param2, Object param3, Object param4 ) {
		return failedTrace( logger, key, ex, msgId, new Object[] { param1, param2, param3, param4 } );
	}

    /**
     * Logs at ERROR with ex attached as the throwable and then clears the key. It returns the same
     * exception object, so a call can be written as "throw failedTrace(...)".
     */
    private static BloxBuilderException failedTrace( Logger logger, String key, BloxBuilderException ex, String msgId, Object[] params ) {
    	// The error is logged while the key is still in the MDC, so the failure line shows which
    	// item was being traced.
    	log(logger, Level.ERROR, msgId, params, ex);
		MDC.remove(key);
		return ex;
	}
	
	// Methods that log at trace level.
    //
    public static void runtimeTrace(Logger logger, String msgId, Object msg) {
        // The runtime helpers neither add nor remove MDC entries. They log within whatever context
        // an enclosing startTrace set up.
        log(logger, Level.TRACE, msgId, new Object[] {msg}, null);
    }

    public static void runtimeTrace(Logger logger, String msgId, Object param1, Object param2, Object param3) {
        log(logger, Level.TRACE, msgId, new Object[] {param1, param2, param3}, null);
    }

    // Methods that log at debug level.
    //
    public static void runtimeDebug(Logger logger, String msgId, Object param1, Object param2, Object param3) {
        log(logger, Level.DEBUG, msgId, new Object[] {param1, param2, param3}, null);
    }
    
    /**
     * Private method to log a message.
     */
    private static void log(Logger logger, Level level, String msgId, Object[] params, Throwable ex) {
    	// Pretty-printing and the message lookup cost work, so both are skipped when the level is
    	// disabled.
    	if (logger.isEnabledFor(level)) {
			String[] strings = printStrings(params);
			// The message text comes from the catalogue entry for msgId, not from msgId itself.
			// The catalogue text is localized for LocaleUtility.DEFAULT_LOCALE, not the user's
			// locale.
			logger.log(level, BloxBuilderMessages.getLocalizedMessage(LocaleUtility.DEFAULT_LOCALE, msgId, strings), ex);
    	}
    }
    
    /**
     * Get the strings using PrettyPrint for the given objects.
     */
    private static String[] printStrings(Object[] params) {
        // strings[i] is the printed form of params[i]. For example, two parameters give a
        // two-element array in the same order, which keeps arguments matched to their positions in
        // the message.
        String[] strings = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            strings[i] = PrettyPrint.print(params[i]);
        }
        return strings;
    }

}
