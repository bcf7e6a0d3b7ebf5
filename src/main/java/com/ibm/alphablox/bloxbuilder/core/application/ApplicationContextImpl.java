/*
 * Runtime context for one loaded application that keeps its definition, the component contexts
 * added as children, and the report contexts it has loaded, keyed by report name. Reports are
 * built through the manager's report factory in loadReport, and the catalog overload then sends
 * any changed catalog property values to the report's property broker in one batch. Lists of
 * application and report definitions are fetched from the manager and may be reused, depending on
 * manager property 1. When the context is unbound from an HTTP session, valueUnbound calls
 * destroy, which tears down the application, its application-scope properties and the inherited
 * context state, then clears the maps. URLs for application resources and the viewer are built
 * from the servlet context path and the stored servlet path.
 */
package com.ibm.alphablox.bloxbuilder.core.application;

import com.alphablox.blox.BloxRequest;
import com.alphablox.net.URLFactory;
import com.ibm.alphablox.bloxbuilder.core.Application;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;
import com.ibm.alphablox.bloxbuilder.core.LayoutFile;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyValue;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalog;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;
import com.ibm.alphablox.bloxbuilder.core.broker.PBPropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalContext;
import com.ibm.alphablox.bloxbuilder.core.report.ReportContextImpl;
import com.ibm.alphablox.bloxbuilder.core.report.ReportDefinition;
import com.ibm.alphablox.bloxbuilder.core.report.ReportDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;

import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.log4j.Logger;

/**
 * A <i>ApplicationContext</i> holds the data events and properties associated with a <i>Application</i>.
 */
public class ApplicationContextImpl extends ExternalContext
	implements ApplicationContext, HttpSessionBindingListener
{
	/**
	 * Used only for the start and end trace written in destroy.
	 */
	private static final Logger lifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.application");	
	private static final Logger runtimeLog = Logger.getLogger("bloxbuilder.runtime.application");	
	
	/**
	 * Holds the same object passed to setDefinition, kept with its concrete type, and is set to
	 * null by destroy, after which getApplicationName and toString cannot be used.
	 */
	private ApplicationDefinition applicationDefinition;
	private ReportCatalog reportCatalog;
	/**
	 * loadReport refuses a name that is already present, so each report name maps to exactly one
	 * context.
	 */
	private Map reportContexts = new HashMap();
	private BloxBuilderManager bloxBuilderManager;
	/**
	 * Only children that are ComponentContext instances are indexed here by ID, and a later child
	 * with the same ID replaces the earlier entry.
	 */
	private Map componentContexts = new HashMap();
	private String theme;
	/**
	 * setServletPath turns null into "", and encodeViewerURL relies on this when it tests for an
	 * empty path.
	 */
	private String servletPath = "";
	private DefinitionInfo[] applicationDefinitions;
	private DefinitionInfo[] reportDefinitions;
	
	protected ApplicationContextImpl()
	{
		// Unlike the other constructor, this one performs no manager lookup, so bloxBuilderManager
		// stays null.
		super(null, null, null);
	}
	
	protected ApplicationContextImpl(String id, Definition definition, Context parentContext)
	{
		super(id, definition, parentContext);
		try
		{
			bloxBuilderManager = (BloxBuilderManager)BloxBuilderUtils.getBloxBuilderService().getManager();
		}
		catch (BloxBuilderException e)
		{
			// If the lookup fails, the error is only logged and bloxBuilderManager remains null.
			warn(e.getLocalizedMessage(), e);	
		}
	}

	public void addChildContext(Context childContext)
	{
		super.addChildContext(childContext);
		
		// The child is registered with the superclass first and is also indexed here only when it
		// is a component context.
		if (childContext instanceof ComponentContext)
		{
			componentContexts.put( childContext.getID(), childContext );
		}
	}

	public Application getApplication()
	{
		return (Application)getInstance();
	}
	
	public String getApplicationName()
	{
		return applicationDefinition.getID();
	}

	public String getTheme()
	{
		return theme;
	}

	public void setTheme(String theme)
	{
		this.theme = theme;
	}

	public void setServletPath(String servletPath)
	{
		if (servletPath == null)
		{
			this.servletPath = "";
		}
		else
		{
			this.servletPath = servletPath;
		}
	}

	public String getDefaultScope()
	{
		return "application";
	}
	
	public String getPropertyScope(String scope)
	{
		// The "application" scope resolves to this application's own ID, which keeps
		// application-scope properties of different applications apart; every other scope goes to
		// the superclass.
		if ("application".equals(scope))
		{
			return getApplicationName();
		}
		return super.getPropertyScope(scope);
	}
	
	/**
	 * Return the ReportCatalog for the Application if one has been set, otherwise return null.
	 * @return the <code>ReportCatalog</code> for the Application if one has been set; else <code>null</code> is returned.
	 */
	public ReportCatalog getReportCatalog()
	{
		return reportCatalog;
	}
	
	public void setReportCatalog(ReportCatalog reportCatalog)
	{
		this.reportCatalog = reportCatalog;
	}
	
	public void setDefinition(Definition definition)
	{
		super.setDefinition(definition);
		// The cast throws ClassCastException if the definition is not an ApplicationDefinition,
		// and the superclass has already stored it by then.
		applicationDefinition = (ApplicationDefinition)definition;
	}
	
	public ApplicationDefinition getApplicationDefinition()
	{
		return applicationDefinition;
	}
	
	public DefinitionInfo[] getApplicationDefinitions() throws BloxBuilderException
	{
		// When manager property 1 is false, the list is fetched again on every call; when it is
		// true, the first list fetched is reused.
		boolean allowCacheRefresh = ((Boolean)bloxBuilderManager.getProperty(1)).booleanValue();
		
		if (applicationDefinitions == null || !allowCacheRefresh)
		{
			// Get all of the application definitions from the
			// DefinitionFactory
			Locale locale = getLocale();
			applicationDefinitions = bloxBuilderManager.getDefinitions("BloxBuilderApplication", locale);
			// A null result becomes an empty array, so callers can always iterate over the result.
			if (applicationDefinitions == null)
			{
				applicationDefinitions = new DefinitionInfo[0];
     		}
		}
		return applicationDefinitions;
	}
	
	public LayoutFile getLayoutFile() throws BloxBuilderException
	{
		return applicationDefinition.getLayoutFile(getLocale());
	}
	
	public ComponentContext[] getComponentContexts() 
	{
		// The order follows HashMap iteration, so it is unspecified.
		return (ComponentContext[])componentContexts.values().toArray( new ComponentContext[componentContexts.values().size()] );
	}

	public ComponentContext getComponentContext(String id)
	{
		return (ComponentContext)componentContexts.get( id );
	}
	
	public void destroy()
	{
		// The name is captured now because toString reads applicationDefinition, which is cleared
		// further down.
		String applicationName = this.toString();
		Application application = getApplication();
		if (application != null)
		{
			BloxBuilderLogger.startTrace(lifecycleLog, "application", application, "trace_start_application_destroyed", applicationName);
		}
		// A failure in the application's own destroy is only logged, so the remaining teardown
		// still runs.
		try
		{
			if (application != null)
			{
				application.destroy();
			}
		}
		catch(Exception e)
		{
			warn(e);
		}
		// Application-scope properties are released before the inherited context state is torn
		// down.
		getPropertyBroker().destroyProperties("application", this);
		super.destroy();
		applicationDefinition = null;
		componentContexts.clear();
		reportContexts.clear();
		bloxBuilderManager  = null;
		servletPath = null;
		if (application != null)
		{
			BloxBuilderLogger.endTrace(lifecycleLog, "application", "trace_end_application_destroyed", applicationName);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.alphablox.bloxbuilder.core.ApplicationContext#getReportNames()
	 */
	public String[] getReportNames()
	{
		return (String[])reportContexts.keySet().toArray( new String[reportContexts.keySet().size()] );
	}

	public ReportContext loadReport(String reportName, String reportDefinitionName)
		throws BloxBuilderException
	{
		if ( getReportContext(reportName) != null)
        {
        	// A duplicate report name is rejected with error -50008 and the report name as its
        	// argument.
        	throw new BloxBuilderException( -50008, new Object[]{reportName});
        }
		DefinitionFactory definitionFactory = bloxBuilderManager.getReportFactory();
		// The context is created with this object as its parent, then its instance is created, and
		// only after both succeed is it registered under reportName.
		ReportContext reportContext = (ReportContext)definitionFactory.createContext(reportName, (ReportDefinition) definitionFactory.getDefinition(reportDefinitionName), this);
		definitionFactory.createInstance(reportContext);
		reportContexts.put(reportName, reportContext);
		return reportContext;
	}

	public ReportContext loadReport(ReportCatalogReport catalogReport)
		throws BloxBuilderException
	{
		ReportCatalogReportImpl catalogReportImpl = (ReportCatalogReportImpl)catalogReport;
		String reportName = catalogReportImpl.getReportName();
		String reportDefinitionName = catalogReportImpl.getID();
		// An already loaded report is reused, so the catalog overrides below are applied again to
		// the existing context.
		ReportContextImpl reportContext = (ReportContextImpl)getReportContext(reportName);
		if (reportContext == null)
		{
			reportContext = (ReportContextImpl)loadReport(reportName, reportDefinitionName);
		}

		/*
		 * After the ReportContext and Report have been created, the catalog
		 * entry may carry property values that override the defaults. Every
		 * changed value is collected and published to the property broker
		 * in a single call.
		 */
		//First check if we have an overridden display name or description
		String displayName = catalogReportImpl.getDisplayName();
		if (displayName != null)
		{
			reportContext.setDisplayName(displayName);
		}
		String description = catalogReportImpl.getDescription();
		if (description != null)
		{
			reportContext.setDescription(description);
		}
		PropertyBroker propertyBroker = reportContext.getPropertyBroker();
		List propertyValues = new ArrayList();
		PBPropertyDefinition[] pbProperties = catalogReportImpl.getPBProperties();
		
		//Make sure there are refreshable properties created
		ReportDefinitionFactory factory = (ReportDefinitionFactory) bloxBuilderManager.getReportFactory();
		// Creates any missing properties so that the broker lookup in the loop finds each catalog
		// property.
		factory.createProperties(pbProperties, reportContext.getDisplayName(), reportContext.getDescription(), reportContext);
		
		for (int i = 0; i < pbProperties.length; i++)
		{
			PBPropertyDefinition property = pbProperties[i];
			String propertyScope = property.getScope();
			String propertyName = property.getName();
			Property refreshableProperty = propertyBroker.getProperty(propertyScope, propertyName, reportContext);
			assert (refreshableProperty != null) : "The property " + propertyScope + ":" + propertyName + " should exist.";
			Object oldValue = refreshableProperty.getValue();
			Object newValue = property.getValues(reportContext);
			// Only real changes are queued. For example, old "A" and new "A" is skipped, old null
			// and new null is skipped, and old null with new "B" is queued.
			if ((oldValue == null && newValue != null) || (oldValue != null && !oldValue.equals(newValue)))
			{
				propertyValues.add(new PropertyValue(refreshableProperty, newValue));
			}
		}
		// An empty display name is still stored by setDisplayName above, but it is published to
		// the broker only when it is non-empty; the description follows the same rule.
		if (displayName != null && displayName.length() > 0)
		{
			Property displayNameProp = propertyBroker.getProperty(reportContext.getDefaultScope(), "displayName", reportContext);
			propertyValues.add(new PropertyValue(displayNameProp, displayName));
			
		}
		if (description != null && description.length() > 0)
		{
			Property descriptionProp = propertyBroker.getProperty(reportContext.getDefaultScope(), "description", reportContext);
			propertyValues.add(new PropertyValue(descriptionProp, description));
		}
		if (propertyValues.size() > 0)
		{
			PropertyValue[] values = (PropertyValue[])propertyValues.toArray(new PropertyValue[propertyValues.size()]);
			// All changes reach the broker in a single call instead of one call per property.
			propertyBroker.changedProperties(values);
			propertyValues.clear();
		}
		return reportContext;
	}
	
	/**
	 * Returns the report context from the application with the specified report name.
	 * @param reportName the report name to use	
	 * @return the ReportContext with the specified report name 
	 */
	public ReportContext getReportContext(String reportName) 
    {
		ReportContext reportContext = (ReportContext)reportContexts.get(reportName);
		if (reportContext != null)
		{
			return reportContext;
		}
		
        return null;
	}
	
	/**
	 * Retrieves all report contexts associated with this application.
	 * @return array of ReportContexts corresponding to all reports in the application
	 */ 
	public ReportContext[] getReportContexts()
	{
		Collection collection = reportContexts.values();
		return (ReportContext[])collection.toArray(new ReportContext[collection.size()]);
	}

	public void destroyReport(String reportName) throws Exception
	{
		// The assertion is checked only when assertions are enabled.
		assert (reportContexts.containsKey(reportName)) : "Report " + reportName + " does not exist";
		destroyReport((ReportContext) reportContexts.get(reportName));
	}

	public void destroyReport(ReportContext reportContext)
	{
		assert (reportContext != null) : "ReportContext should not be null";
		assert (reportContexts.containsKey(reportContext.getReportName())) : "Report " + reportContext.getReportName() + " does not exist";
		// The report is detached from the parent and removed from the map before it is destroyed.
		removeChildContext(reportContext);
		reportContexts.remove(reportContext.getReportName());
		reportContext.destroy();
	}
	
	public DefinitionInfo[] getReportDefinitions() throws BloxBuilderException
	{
		boolean allowCacheRefresh = ((Boolean)bloxBuilderManager.getProperty(1)).booleanValue();
		
		if (reportDefinitions == null || !allowCacheRefresh)
		{
			// Get all of the report definitions from the DefinitionFactory
			Locale locale = getLocale();
			reportDefinitions = bloxBuilderManager.getDefinitions("Report", locale);
			if (reportDefinitions == null)
			{
				reportDefinitions = new DefinitionInfo[0];
			}
		}
		return reportDefinitions;
	}

	public DefinitionInfo[] getQueryDefinitions() throws BloxBuilderException
	{
		// Get all of the queries from the DefinitionFactory
		Locale locale = getLocale();
		// Unlike the application and report lists, query definitions are fetched again on every
		// call.
		DefinitionInfo[] queryDefinitions = bloxBuilderManager.getDefinitions("Query", locale);
		if (queryDefinitions == null)
		{
			queryDefinitions = new DefinitionInfo[0];
		}
		return queryDefinitions;
	}

	protected String getMDCContext()
	{
		return "applicationContext";
	}

	protected String getMDCObject()
	{
		return "application";
	}

	protected Logger getRuntimeLog()
	{
		return runtimeLog;
	}

	public void valueBound(HttpSessionBindingEvent event)
	{
	}

	public void valueUnbound(HttpSessionBindingEvent event)
	{
		try
		{
			// Removing this object from an HTTP session triggers destroy, and any exception is
			// logged rather than rethrown.
			destroy();
		}
		catch (Exception e)
		{
			warn(e);
		}
	}

	/*
	 * Creates a 'flat' name by prefixing the given suffix with the
	 * application name.
	 */
	public String encodeName(String suffix)
	{
		// Replace disallowed characters with underscores
		String appName = getApplicationName().replaceAll("[/\\-\\s\\.]", "_");
		// Slashes, hyphens, whitespace and dots in the name become underscores. For example, "my
		// app/v1.2" with suffix "x" gives "my_app_v1_2_x", and an empty suffix gives
		// "my_app_v1_2".
		if (suffix.length() == 0)
		{	
			return appName;
		}
		return appName + "_" + suffix;
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ApplicationContext#encodeURL(java.lang.String)
	 */
	public String encodeURL(String resourceName)
	{
		String id = getID();
		// Both parts are given a leading slash. For example, ID "sales", resource "img/a.gif" and
		// servlet path "/bb" give "/bb/sales/bb_app_resources/img/a.gif" under the context path.
		if (id.charAt(0) != '/') id = '/' + id;
		if (resourceName.charAt(0) != '/') resourceName = '/' + resourceName;
		URLFactory url = new URLFactory(getBloxContext().getContextPath(), servletPath + id + "/bb_app_resources" + resourceName);
		return url.toString();
 	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ApplicationContext#encodeViewerURL(java.lang.String)
	 */
	public String encodeViewerURL(String resourceName)
	{
    	if (resourceName.charAt(0) != '/') resourceName = '/' + resourceName;

    	URLFactory url;
		// With no servlet path, the URL uses the fixed base "/BloxBuilder" instead of the servlet
		// context path.
		if (servletPath.length() == 0)
		{
			url = new URLFactory("/BloxBuilder", resourceName);
		}
		else
		{
			url = new URLFactory(getBloxContext().getContextPath(), servletPath + resourceName);
		}
		return url.toString();
 	}
	
	public InputStream readFile(String fileName) throws BloxBuilderException
	{
		return applicationDefinition.readFile(fileName);
	}
	
	/**
	 * @see com.ibm.alphablox.bloxbuilder.core.ApplicationContext#render(com.alphablox.blox.BloxRequest, java.io.Writer, java.lang.String)
	 */
	public void render(BloxRequest request, Writer out, String method) throws Exception
	{
		String renderMethod = method;
		// The "dhtml" default applies only to the assertion, because getApplication().render
		// receives method exactly as passed, including null.
		if (renderMethod == null) renderMethod = "dhtml";
		//Only DHTML rendering is supported (checked when assertions are enabled).
		assert ("dhtml".equals(renderMethod)) : "DHTML Rendering is the only supported method";		
    	
    	// The application's output is wrapped in a div whose id is the application name.
    	out.write("<div id=\"");
    	out.write(getApplicationName());
    	out.write("\">");
        try
        {
        	getApplication().render(request, out, method);
        }
        catch (Exception e)
        {
        	// The exception is logged and rethrown, so the closing div is not written when
        	// rendering fails.
        	warn(e);
        	throw e;
        }
    	out.write("\n</div>\n");
	}
	
	public String toString()
	{
		// Also supplies the application name used in the destroy trace.
		return getApplicationName();
	}

}
