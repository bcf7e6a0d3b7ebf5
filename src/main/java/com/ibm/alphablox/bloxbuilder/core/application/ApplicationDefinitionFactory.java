/*
 * Builds application definitions from each application's application.xml in the repository and
 * turns a definition into a live ApplicationContext for a request. createContext looks up the
 * definition, or uses a default one when none is stored. It then negotiates the locale, loads the
 * resource bundle, builds the report catalog tree and attaches a property broker and theme. Last,
 * it creates and initializes the Application instance and sets up expression contexts. Repository
 * paths join the container name, a slash-prefixed id and the file name. The two id-scanning regex
 * patterns are static and compiled lazily on the first call to getDefinitionIDs.
 */
package com.ibm.alphablox.bloxbuilder.core.application;

import com.alphablox.blox.BloxContext;
import com.alphablox.server.bloxcontext.BloxContextImpl;
import com.alphablox.server.repository.DeleteJNDIRequest;
import com.alphablox.server.repository.ObjectExistsJNDIRequest;
import com.alphablox.util.PropertyMap;
import com.alphablox.util.RepositoryException;
import com.ibm.alphablox.bloxbuilder.common.schema.application.ApplicationElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertiesType;
import com.ibm.alphablox.bloxbuilder.core.Application;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalog;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalogFolder;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport;
import com.ibm.alphablox.bloxbuilder.core.broker.ContextPropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DefinitionInfoImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalDefinition;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CreationFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;

import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

public class ApplicationDefinitionFactory extends AbstractDefinitionFactory {
	
	/**
	 * Trace start, end and failure messages for both application creation and definition loading
	 * go to this logger.
	 */
	private static final Logger log = Logger.getLogger("bloxbuilder.lifecycle.application");
	
	public static final String APPLICATIONS_CONTAINER = "bloxbuilderapps";
	public static final String APPLICATION_FILE = "application.xml";
	/**
	 * Child container under bloxbuilderapps that holds temporary applications;
	 * cleanupTemporaryApplications deletes it whole.
	 */
	public static final String APPLICATION_TEMPORARY_CONTAINER_NAME = "app-internal-temporary";
		
	/**
	 * Matches an opening tag whose name ends in "application" followed by a space, e.g.
	 * <application id="sales" layout="x">; the id pattern then captures sales from inside such a
	 * tag.
	 */
	private static final String APPLICATION_TAG_PATTERN = "<.*application [^>]*>";
	private static final String APPLICATION_ID_PATTERN = "id=\"([^\"]*)\"";
	
	/**
	 * Shared by all instances and left null until getDefinitionIDs compiles both together; only
	 * the tag pattern is tested for null.
	 */
	private static Pattern applicationTagPattern = null;
	private static Pattern applicationIDPattern = null;
	
	public ApplicationDefinitionFactory(BloxBuilderManager bbmgr) {
		super(bbmgr);
	}
	
	/**
	 * Uses the BloxContext's primary application name as the id, so bc must be a BloxContextImpl
	 * or the cast throws ClassCastException.
	 */
	public ApplicationContext createContext(BloxContext bc, PropertyBroker pb)
		throws BloxBuilderException {
		return createContext(bc, ((BloxContextImpl)bc).getApplication().getPrimaryName(), pb);
	}
	
	public ApplicationContext createContext(BloxContext bc, String id, PropertyBroker pb) 
		throws BloxBuilderException {

		ApplicationDefinition definition = null;
		// A missing stored definition is not an error: the catch builds a
		// DefaultApplicationDefinition for this id, so every later step has a definition to read
		// from.
		try {
			definition = (ApplicationDefinition)getDefinition(id);
		} catch (NotFoundException nfe) {
			// Default Application is being created.  
			definition = new DefaultApplicationDefinition(bc, id);
		}
		
		ApplicationContextImpl context = new ApplicationContextImpl(id, definition, null);
		context.setBloxContext(bc);
		// User and locale come from the request's BloxContextImpl session; the locale is the best
		// match between the request's locales and those the definition declares.
		context.setUser(((BloxContextImpl)bc).getSession().getUser().getName());
		Locale[] supportedLocales = definition.getLocales();
		Locale requestLocale = LocaleUtility.negotiateLocale(bc.getLocales(), supportedLocales);
		context.setLocale(requestLocale);
		
		// The bundle is loaded only when the definition names one, and it is attached before the
		// report catalog below, whose names and descriptions are resolved against this same
		// context.
		if (definition.getResourceBundle() != null) {
			PropertyMap rb = loadResourceBundle(definition.getResourceBundle(),
					requestLocale, APPLICATIONS_CONTAINER, id, 
					-53013);
			context.setResourceBundle(rb);
		}
		ReportCatalogFolderDefinition rcfd = definition.getReportCatalogDefinition();
		if (rcfd != null)	{
			ReportCatalog rcc = createReportCatalogContext(rcfd, context);
			context.setReportCatalog(rcc);
		}
		// Wraps the caller's broker in a broker scoped "application".
		context.setPropertyBroker(new ContextPropertyBroker("application", pb));
		context.setTheme(definition.getTheme());
		// Creates and initializes the Application with the fully populated context; expression
		// contexts are set up only if that succeeds, since a failure throws out of this method.
		createInstance(context);
		
		createExpressionContexts(context);
		
		return context;
	}

	/**
	 * Unsupported entry point: with assertions on it fails at once, otherwise it returns null;
	 * applications need a BloxContext and come through the createContext overloads above.
	 */
	public Context createContext(String id, Definition def, Context parent) {		
		assert false: "createContext(bloxContext) or createContext(bloxContext, appName) must be called instead";
		return null;
	}

	public Object createInstance(Context context) throws BloxBuilderException {
		// Ensures the manager service is running
		getBloxBuilderManager().validateRunningService();
		
		String id = context.getID();
		ApplicationContextImpl appContext = (ApplicationContextImpl)context;
		Application app = null;
		
		try {
			// Puts the context in the log4j MDC while creation runs, so each trace line logged
			// here carries it; the finally block removes it even on failure, so it does not stay
			// attached to later logging on this thread.
			MDC.put("applicationContext", appContext);
			BloxBuilderLogger.startTrace(log, "application",
					id, "trace_start_create_application", id);
			Descriptor s = appContext.getDescriptor();
			app = (Application)createInstance(appContext, -53004);
			
			try {
				// Any exception from the application's own initialize, checked or not, is reported
				// as a creation failure naming the instance class and id.
				app.initialize(appContext);
			} catch (Exception e) {
				throw new CreationFailedException(-53014,
					new Object[] {s.getInstanceClass().getName(), id}, e);
			}
			BloxBuilderLogger.endTrace(log, "application",
					"trace_end_create_application", id);
		} catch (BloxBuilderException bbe) {
			// failedTrace logs the failure and returns the exception that is thrown here, so the
			// end trace is skipped.
			throw BloxBuilderLogger.failedTrace(log, "application", bbe,
					"trace_create_application_failed", id);
		} finally {
			MDC.remove("applicationContext");
		}
		
		return app;
	}

	protected Definition loadDefinition(String id) throws BloxBuilderException {	
		// Checks the repository first, so an absent application gives NotFoundException, the same
		// type createContext catches to fall back to a default definition, rather than a load
		// failure.
		if (applicationExists(id))
			return loadApplicationDefinition(id);
		else
			throw new NotFoundException(-53000, new Object[] {id});
	}
	
	protected boolean applicationExists(String id) {
		String appId = id;
		// Normalizes the id to start with a slash, so "sales" and "/sales" both check
		// bloxbuilderapps/sales/application.xml; an empty id fails on charAt(0).
		if (id.charAt(0) != '/') {
			// Add the "/" if it's not there
			appId = new StringBuffer("/").append(id).toString();
		}
		
		ObjectExistsJNDIRequest existsRequest = new ObjectExistsJNDIRequest
				(new StringBuffer(APPLICATIONS_CONTAINER).append(appId).append('/').append(APPLICATION_FILE).toString());
		Boolean exists;
		
		try {
			exists = (Boolean)existsRequest.dispatchRequest();
		} catch (RepositoryException repEx) {
			// A repository error is treated as the application not existing.
			return false;
		}
		
		return exists.booleanValue();
	}

	/**
	 *	Loads the application definition by ID.
	 */
	protected ApplicationDefinition loadApplicationDefinition(String id) throws BloxBuilderException {
		ApplicationDefinition defn = null;

		try {
			BloxBuilderLogger.startTrace(log, "applicationID", id,
					"trace_start_application_defn_load", id);
			// Checked only when assertions are enabled; otherwise an invalid id goes straight to
			// the repository read.
			assert(isIDValid(id)) : "Invalid application ID '" + id + "'";
			defn = createApplicationDefinition(id, 
					getXmlSourceFromRepository(id, APPLICATIONS_CONTAINER, APPLICATION_FILE, -53000));
			BloxBuilderLogger.endTrace(log, "applicationID",
					"trace_end_application_defn_load", id);
		} catch (BloxBuilderException exception) {
			throw BloxBuilderLogger.failedTrace(log, "applicationID", exception,
					"trace_application_defn_load_failed", id);
		}

		return defn;
	}
	
	/**
	 * Removes the whole application entry under bloxbuilderapps, not just its application.xml;
	 * "sales" becomes bloxbuilderapps/sales, and any failure is wrapped with that full path.
	 */
	protected void delete(String id) throws BloxBuilderException {
		String defId = id;
		if (id.charAt(0) != '/') {
			defId = new StringBuffer("/").append(defId).toString();
		}		
		String fullpath = new StringBuffer(APPLICATIONS_CONTAINER).append(defId).toString();
		DeleteJNDIRequest req = new DeleteJNDIRequest(fullpath, 2);
		try {
			req.dispatchRequest();
		} catch (Exception e) {
			throw new BloxBuilderException(-53009,
					new Object[] {fullpath}, e);
		}
	}

	/**
	 *	Create the application definition.
	 */
	private ApplicationDefinition createApplicationDefinition(String id, InputSource xmlSource)
		throws BloxBuilderException {
		ApplicationDefinition applicationDefn;
		try {
			ApplicationElement appXml = (ApplicationElement)getElement("com.ibm.alphablox.bloxbuilder.common.schema.application", xmlSource);
			
			applicationDefn = new ApplicationDefinition();
			ApplicationDescriptor appDesc = new ApplicationDescriptor();
			
			// The id inside application.xml must equal the requested id exactly; this mismatch
			// exception is itself caught below and rewrapped as a general load failure for this
			// id.
			if (!id.equals(appXml.getId()))
				throw new LoadFailedException(-53012, new Object[] {appXml.getId(), id});
			applicationDefn.setID(id);
			appDesc.setID(id);
			applicationDefn.setDescriptor(appDesc);

			// Use the instance class named in the XML, if any
			Class c = getDefinitionClass(appXml.getId(), appXml.getClassname(), Application.class, 
					-53003,
					-53002);	
			// A null class keeps the default ApplicationImpl that ApplicationDescriptor sets in
			// its constructor.
			if (c != null)
				appDesc.setInstanceClass(c);
		
			applicationDefn.setDisplayName(getResourceBundleString(appXml.getDefinitionDisplayName()));
			applicationDefn.setDescription(getResourceBundleString(appXml.getDefinitionDescription()));
			applicationDefn.setLayout(appXml.getLayout());
			applicationDefn.setLocales(getLocales(appXml.getLocales()));
			applicationDefn.setTheme(appXml.getTheme());
			applicationDefn.setResourceBundle(appXml.getResourceBundle());
			
			ApplicationPropertiesType propTypes = appXml.getApplicationProperties();
			// Broker properties are set only when the XML has an application properties section.
			if (propTypes != null) {
				applicationDefn.setPBProperties(loadBrokerProperties(propTypes.getApplicationProperty(), "application"));
			}

			applicationDefn.setComponents(getComponentDefinitions(id, appXml.getComponents()));
	
			applicationDefn.setReportCatalogDefinition(getReportCatalogDefinition(appXml.getReportCatalog()));
		} catch (Exception e) {
			throw new LoadFailedException(-53001,
					new Object[] {id}, e);
		}
		
		return applicationDefn;
	}

	/* Report Catalog Definition */
	private ReportCatalog createReportCatalogContext(ReportCatalogFolderDefinition rcfdef,
			ApplicationContext applicationContext)	{			
		// Turns the definition tree into a catalog for this context: subfolders and reports are
		// built recursively, and the display name and description are resolved once, now, against
		// the context; a null string leaves that field unset.
		ReportCatalogImpl reportCatalog = new ReportCatalogImpl();
		reportCatalog.setSubFolders(loadReportCatalogFolderContexts(rcfdef.getSubFolders(),
				applicationContext));
		reportCatalog.setReports(loadReportCatalogReportContexts(rcfdef.getReports(),
				applicationContext));
		reportCatalog.setHidden(rcfdef.isHidden());
		ResourceBundleStrings displayName = rcfdef.getDisplayName();
		if (displayName != null)
			reportCatalog.setDisplayName(displayName.getValue(applicationContext));
		ResourceBundleStrings description = rcfdef.getDescription();
		if (description != null)
			reportCatalog.setDescription(description.getValue(applicationContext));

		return reportCatalog;
	}
	
	private ReportCatalogFolder[] loadReportCatalogFolderContexts(
			ReportCatalogFolderDefinition[] fdefs, ApplicationContext applicationContext)	{
		// Recurses into each folder's subfolders, so the result mirrors the definition tree level
		// for level; hidden folders are still copied with their flag, and an empty array gives an
		// empty result.
		ReportCatalogFolder[] folders = new ReportCatalogFolder[fdefs.length];
		for (int i = 0; i < fdefs.length; i++)	{
			ReportCatalogFolderImpl f = new ReportCatalogFolderImpl();
			f.setSubFolders(loadReportCatalogFolderContexts(fdefs[i].getSubFolders(), applicationContext));
			f.setReports(loadReportCatalogReportContexts(fdefs[i].getReports(), applicationContext));
			f.setHidden(fdefs[i].isHidden());
			ResourceBundleStrings displayName = fdefs[i].getDisplayName();
			if (displayName != null)
				f.setDisplayName(displayName.getValue(applicationContext));
			ResourceBundleStrings description = fdefs[i].getDescription();
			if (description != null)
				f.setDescription(description.getValue(applicationContext));
			folders[i] = f;
		}
		
		return folders;
	}
	
	private ReportCatalogReport[] loadReportCatalogReportContexts(ReportCatalogReportDefinition[] rdefs, ApplicationContext applicationContext)	{		
		// Copies id, report name, broker properties and hidden flag as they are; only the name and
		// description go through the context.
		ReportCatalogReport[] reports = new ReportCatalogReport[rdefs.length];
		for (int i = 0; i < rdefs.length; i++)	{
			ReportCatalogReportImpl r = new ReportCatalogReportImpl();
			r.setID(rdefs[i].getID());
			r.setReportName(rdefs[i].getReportName());
			r.setPBProperties(rdefs[i].getPBProperties());
			r.setHidden(rdefs[i].isHidden());
			ResourceBundleStrings displayName = rdefs[i].getDisplayName();
			if (displayName != null)
				r.setDisplayName(displayName.getValue(applicationContext));
			ResourceBundleStrings description = rdefs[i].getDescription();
			if (description != null)
				r.setDescription(description.getValue(applicationContext));
			reports[i] = r;
		}
		return reports;
	}
	
	/**
	 * Removes the container holding temporary applications, if it exists.
	 */
	public void cleanupTemporaryApplications() throws BloxBuilderException {
		// If the container doesn't exist, we're done here
		ObjectExistsJNDIRequest existsRequest = new ObjectExistsJNDIRequest(new StringBuffer(
				APPLICATIONS_CONTAINER).append("/").append(APPLICATION_TEMPORARY_CONTAINER_NAME).toString());
		try {
			// A missing container and any error in the check both mean there is nothing to delete,
			// so the method returns quietly; only the delete itself can throw.
			if (!((Boolean)existsRequest.dispatchRequest()).booleanValue())
				return;
		} catch (Exception e) {
			return;  // If there's an error determining if it exists, just assume that it doesn't
		}

		deleteApplicationsContainer(APPLICATION_TEMPORARY_CONTAINER_NAME);
	}

	/**
	 * Same path rule as delete: the name is slash-prefixed if needed and appended to
	 * bloxbuilderapps, so app-internal-temporary becomes bloxbuilderapps/app-internal-temporary.
	 */
	private void deleteApplicationsContainer(String container) throws BloxBuilderException {
		String containerEntry = container;
		if (container.charAt(0) != '/')	{
			// Add the "/" if it's not there
			containerEntry = new StringBuffer("/").append(container).toString();
		}		
		String fullpath = new StringBuffer(APPLICATIONS_CONTAINER).append(containerEntry).toString();
		DeleteJNDIRequest req = new DeleteJNDIRequest(fullpath, 2);
		try {
			req.dispatchRequest();
		} catch (Exception e) {
			throw new BloxBuilderException(-53009,
					new Object[] {fullpath}, e);
		}
	}

	public String[] getDefinitionIDs() throws BloxBuilderException {
		// Both patterns are compiled together on the first call and reused by all later calls.
		if (applicationTagPattern == null)	{
			applicationTagPattern = Pattern.compile(APPLICATION_TAG_PATTERN);
			applicationIDPattern = Pattern.compile(APPLICATION_ID_PATTERN);
		}

		return parseNames(applicationTagPattern, applicationIDPattern, APPLICATIONS_CONTAINER,
				APPLICATION_FILE, -53005,
				-53006);
	}
	
	protected DefinitionInfo createDefinitionInfo(ExternalDefinition definition, Locale negotiated) {
		PropertyMap rb = null;
		// A bundle that fails to load is ignored: rb stays null and the definition is asked for
		// its display name and description with a null bundle.
		try {
			rb = loadResourceBundle(definition.getResourceBundle(), negotiated,
						ApplicationDefinitionFactory.APPLICATIONS_CONTAINER, definition.getID(),
						-53013);
		} catch (BloxBuilderException bbe) {
			// ignore and use default string
		}
		
		return new DefinitionInfoImpl(definition.getID(), definition.getDisplayName(rb),
				definition.getDescription(rb), negotiated);
	}
}
