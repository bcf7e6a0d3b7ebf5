/*
 * Runtime context for one query instance: it returns its created instance as a Query, scopes
 * "query" properties by parent and own ID, supplies its MDC keys and runtime logger, and destroys
 * the query between lifecycle start and end traces.
 */
package com.ibm.alphablox.bloxbuilder.core.query;

import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.Query;
import com.ibm.alphablox.bloxbuilder.core.QueryContext;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalContext;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;

import org.apache.log4j.Logger;

public class QueryContextImpl extends ExternalContext implements
		QueryContext {
	private static final Logger lifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.query");
	private static final Logger runtimeLog = Logger.getLogger("bloxbuilder.runtime.query");

	protected QueryContextImpl(String id, Definition definition,
			Context parentContext) {
		super(id, definition, parentContext);
	}

	public Query getQuery() {
		return (Query) getInstance();
	}

	public String getDefaultScope() {
		return "query";
	}

	/**
	 * The "query" scope becomes parentID.ownID, so parent "page1" and ID "q1" give "page1.q1".
	 * Without a parent it is just the ID, and any other scope goes to the superclass.
	 */
	public String getPropertyScope(String scope) {
		if ("query".equals(scope)) {
			Context context = getParentContext();

			if (context != null) {
				return context.getID() + "." + getID();
			} else {
				return getID();
			}
		} else {
			return super.getPropertyScope(scope);
		}
	}

	public void destroy() {
		// Captured once so that both traces use the same label.
		String identifier = this.toString();
		Query query = getQuery();


		if (query != null) {
			BloxBuilderLogger.startTrace(lifecycleLog, "query",
					query, "trace_start_query_destroyed", identifier);
		}
		// A failure inside the query's destroy is only warned about, so the end trace still runs.
		try {
			if (query != null) {
				query.destroy();
			}
		} catch (Exception e) {
			warn(e);
		}

		if (query != null) {
			BloxBuilderLogger.endTrace(lifecycleLog, "query",
					"trace_end_query_destroyed", identifier);
		}
	}

	@Override
	protected String getMDCContext() {
		return "queryContext";
	}

	@Override
	protected String getMDCObject() {
		return "query";
	}

	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalContext#getRuntimeLog()
	 */
	@Override
	protected Logger getRuntimeLog() {
		return runtimeLog;
	}
}
