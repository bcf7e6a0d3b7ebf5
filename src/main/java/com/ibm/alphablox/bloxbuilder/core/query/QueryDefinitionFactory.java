/*
 * Loads query definitions from the repository's "queries" container and builds contexts and
 * instances from them. loadDefinition reads query.xml for an ID and parses it against the query
 * schema. It checks that the ID matches, resolves the descriptor through a private
 * QueryDescriptorFactory, and copies names, locales, bundle and properties into a QueryDefinition.
 * createContext wraps a definition in a QueryContextImpl with a negotiated locale, a chained
 * property broker and an optional resource bundle. createInstance then makes and initializes the
 * Query for that context, getDefinitionIDs scans the container with two regexes, and delete
 * removes an entry through a JNDI request.
 */
package com.ibm.alphablox.bloxbuilder.core.query;

import com.alphablox.server.repository.DeleteJNDIRequest;
import com.alphablox.util.PropertyMap;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.query.QueryElement;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;
import com.ibm.alphablox.bloxbuilder.core.Query;
import com.ibm.alphablox.bloxbuilder.core.broker.ContextPropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DefinitionInfoImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalDefinition;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CreationFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

public class QueryDefinitionFactory extends AbstractDefinitionFactory {
	private static final Logger log = Logger.getLogger("bloxbuilder.lifecycle.query");

	/**
	 * Resolves the descriptor ID named in each query.xml; one is created per factory.
	 */
	private QueryDescriptorFactory descriptorFactory;

	public static final String QUERY_CONTAINER = "queries";
	public static final String QUERY_FILE = "query.xml";

	/**
	 * Regex for a query start tag, paired with QUERY_ID_PATTERN, whose group 1 captures an id
	 * value (sales from id="sales"); both are handed to parseNames.
	 */
	private static final String QUERY_TAG_PATTERN = "<.*query [^>]*>";
	private static final String QUERY_ID_PATTERN = "id=\"([^\"]*)\"";

	/**
	 * Static, so they are compiled on the first getQueryNames call and then shared by every
	 * factory instance.
	 */
	private static Pattern queryTagPattern;
	private static Pattern queryIDPattern;

	public QueryDefinitionFactory(BloxBuilderManager bloxBuilderManager) {
		super(bloxBuilderManager);

		descriptorFactory = new QueryDescriptorFactory(bloxBuilderManager);
	}

	/**
	 * The parent context is required: its Blox context supplies the locales, and its broker
	 * becomes the parent of the new "query" broker.
	 */
	public Context createContext(String queryName, Definition definition,
			Context parentContext) throws BloxBuilderException {
		QueryContextImpl queryContext = new QueryContextImpl(queryName,
				definition, parentContext);

		QueryDefinition queryDefinition = (QueryDefinition) definition;

		Locale[] definitionLocales = queryDefinition.getLocales();
		// Picks the query locale from the parent's Blox context locales and the definition's
		// locales; it is set before the bundle load, which uses it.
		Locale queryLocale = LocaleUtility.negotiateLocale(parentContext
				.getBloxContext().getLocales(), definitionLocales);
		queryContext.setLocale(queryLocale);		
		queryContext.setPropertyBroker(new ContextPropertyBroker("query",
				parentContext.getPropertyBroker()));
        
		// Only definitions that name a resource bundle get one; a failed load is reported with
		// code -51411.
		if (queryDefinition.getResourceBundle() != null) {
			queryContext.setResourceBundle(loadResourceBundle(queryDefinition
					.getResourceBundle(), queryLocale,
					QUERY_CONTAINER, definition.getID(),
					-51411));
		}
		
		// Expression contexts are created only after locale, broker and bundle are in place on the
		// context.
		createExpressionContexts(queryContext);

		return queryContext;
	}

	public Object createInstance(Context context) throws BloxBuilderException {
		getBloxBuilderManager().validateRunningService();

		Query query = null;
		QueryContextImpl queryContext = (QueryContextImpl) context;

		QueryDefinition definition = (QueryDefinition) queryContext.getDefinition();
		QueryDescriptor descriptor = (QueryDescriptor) definition.getDescriptor();
		String className = descriptor.getInstanceClass().getName();
		String queryName = definition.getID();

		try {
			// The context stays in the log4j MDC for the whole creation and is removed in finally,
			// even when creation fails.
			MDC.put("queryContext", queryContext);
			BloxBuilderLogger.startTrace(log, "query",
					queryName, "trace_start_create_query",
					queryName, className);

			query = (Query) createInstance(queryContext, -51404);

			// Any exception from initialize is wrapped as CreationFailedException -51410 with the
			// class and query names, so it reaches the failed trace below.
			try {
				query.initialize(queryContext);
			} catch (Exception e) {
				throw new CreationFailedException(
						-51410,
						new Object[] { className, queryName },
						e);
			}

			BloxBuilderLogger.endTrace(log, "query",
					"trace_end_create_query", queryName);
		} catch (BloxBuilderException e) {
			// Only BloxBuilderExceptions are traced as failures and rethrown; unchecked exceptions
			// propagate without the failed trace.
			throw BloxBuilderLogger.failedTrace(log, "query", e,
					"trace_create_query_failed", queryName);
		} finally {
			MDC.remove("queryContext");
		}

		return query;
	}

	protected Definition loadDefinition(String definitionID)
			throws BloxBuilderException {
		return loadQueryDefinition(definitionID);
	}

	public String[] getDefinitionIDs() throws BloxBuilderException {
		return getQueryNames();
	}

	private QueryDefinition loadQueryDefinition(String queryName)
			throws BloxBuilderException {
		QueryDefinition definition = null;

		try {
			BloxBuilderLogger.startTrace(log, "queryID",
					queryName, "trace_start_query_defn_load", queryName);

			// Checked only when assertions are enabled; otherwise the ID goes straight on to the
			// repository lookup.
			assert isIDValid(queryName) : "Invalid query ID '" + queryName
					+ "'";

			// Fetches query.xml for this ID from the queries container, passing -51400 as the
			// error code for the lookup.
			InputSource iSource = getXmlSourceFromRepository(queryName, QUERY_CONTAINER,
					QUERY_FILE, -51400);

			definition = createQueryDefinition(queryName, iSource);

			BloxBuilderLogger.endTrace(log, "queryID",
					"trace_end_query_defn_load", queryName);
		} catch (BloxBuilderException e) {
			throw BloxBuilderLogger.failedTrace(log,
					"queryID", e,
					"trace_query_defn_load_failed", queryName);
		}

		return definition;
	}

	private QueryDefinition createQueryDefinition(String queryName,
			InputSource iSource) throws BloxBuilderException {
		QueryDefinition definition = null;

		try {
			QueryElement query = (QueryElement) getElement(
					"com.ibm.alphablox.bloxbuilder.common.schema.query", iSource);

			definition = new QueryDefinition();

			// The id inside the file must equal the requested name; this LoadFailedException
			// -51406 is caught below and rewrapped as -51401 with it as the cause.
			if (!queryName.equals(query.getId())) {
				throw new LoadFailedException(-51406,
						new Object[] { query.getId(), queryName });
			}

			definition.setID(queryName);

			String descriptorID = query.getDescriptor();
			Descriptor descriptor = descriptorFactory
					.getDescriptor(descriptorID);

			definition.setDescriptor(descriptor);

			definition.setDisplayName(getResourceBundleString(query
					.getDefinitionDisplayName()));
			definition.setDescription(getResourceBundleString(query
					.getDefinitionDescription()));
			definition.setLocales(getLocales(query.getLocales()));
			definition.setResourceBundle(query.getResourceBundle());

			QueryPropertiesType queryPropertiesType = query
					.getQueryProperties();
			// Broker properties are optional; without a query properties element, none are set.
			if (queryPropertiesType != null) {
				definition.setPBProperties(loadBrokerProperties(
						queryPropertiesType.getQueryProperty(),
						"query"));
			}

			// Property definitions are loaded against the descriptor resolved above.
			loadPropertyDefinitions(query.getProperties(), descriptor,
					definition);
		} catch (Exception e) {
			throw new LoadFailedException(-51401, new Object[] {
					queryName }, e);
		}

		return definition;
	}

	protected void delete(String definitionID) throws BloxBuilderException {
		// build the repository name under the query container
		String keyInput = definitionID;
		// A leading slash is added when absent, so "q1" and "/q1" both give "queries/q1"; an empty
		// ID throws StringIndexOutOfBoundsException here.
		if (keyInput.charAt(0) != '/') {
			keyInput = "/" + keyInput;
		}
		String name = QUERY_CONTAINER + keyInput;

		DeleteJNDIRequest deleteRequest = new DeleteJNDIRequest(name,
				2);

		try {
			// Any dispatch failure becomes BloxBuilderException -51409 naming the full repository
			// path.
			deleteRequest.dispatchRequest();
		} catch (Exception e) {
			throw new BloxBuilderException(-51409, new Object[] {
					name }, e);
		}
	}

	private String[] getQueryNames() throws BloxBuilderException {
		// Both patterns are compiled together, so testing one for null is enough.
		if (queryTagPattern == null) {
			queryTagPattern = Pattern.compile(QUERY_TAG_PATTERN);
			queryIDPattern = Pattern.compile(QUERY_ID_PATTERN);
		}

		return parseNames(queryTagPattern, queryIDPattern,
				QUERY_CONTAINER, QUERY_FILE, -51407,
				-51408);
	}

	protected DefinitionInfo createDefinitionInfo(
			ExternalDefinition definition, Locale locale) {
		PropertyMap resourceBundle = null;

		// A failed bundle load is ignored and resourceBundle stays null, so the display name and
		// description are then fetched with a null bundle.
		try {
			resourceBundle = loadResourceBundle(definition.getResourceBundle(),
					locale, QUERY_CONTAINER, definition.getID(),
					-51411);
		} catch (BloxBuilderException e) {
		}

		return new DefinitionInfoImpl(definition.getID(), definition
				.getDisplayName(resourceBundle), definition.getDescription(resourceBundle), locale);
	}
}
