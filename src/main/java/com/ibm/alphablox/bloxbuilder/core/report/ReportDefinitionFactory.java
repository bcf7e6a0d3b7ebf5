/*
 * Loads report definitions from the repository's "reports" container and parses each report.xml
 * into a ReportDefinition with a ReportDescriptor. It then builds the runtime pieces of a report.
 * createContext must come first, because createInstance casts the context to ReportContextImpl and
 * initializes the new Report with it. Besides loading, it deletes report containers and removes
 * the temporary container. It also lists report IDs through parseNames using two regular
 * expressions and builds locale-specific definition info with an optional resource bundle.
 */
package com.ibm.alphablox.bloxbuilder.core.report;

import com.alphablox.server.repository.DeleteJNDIRequest;
import com.alphablox.server.repository.ObjectExistsJNDIRequest;
import com.alphablox.util.PropertyMap;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.report.ReportElement;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;
import com.ibm.alphablox.bloxbuilder.core.Report;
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

import java.io.StringReader;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

/**
 * This class represents a ReportFactory 
 * This is a bridge between signature for definition factory in
 * bloxbuilder core and the report definition factory.
 */ 
public class ReportDefinitionFactory extends AbstractDefinitionFactory
{
    /**
     * Uses the same logger name as the lifecycle log in ReportContextImpl, so definition loading,
     * creation and destruction of reports share one log category.
     */
    private static final Logger log = Logger.getLogger("bloxbuilder.lifecycle.report");  //$NON-NLS-1$
    
    public static final String REPORTS_CONTAINER = "reports";   //$NON-NLS-1$
    public static final String REPORT_FILE = "report.xml";      //$NON-NLS-1$
    /**
     * Sub-container under "reports" that cleanupTemporaryReports removes as a whole.
     */
    public static final String REPORT_TEMPORARY_CONTAINER_NAME = "report-internal-temporary";	//$NON-NLS-1$

    /**
     * Matches an opening tag in which "report " is followed by attributes. The greedy ".*" also
     * accepts a prefixed tag such as "<x:report id=...>".
     */
    private static final String REPORT_TAG_PATTERN = "<.*report [^>]*>"; //$NON-NLS-1$
    /**
     * Group 1 captures the id attribute value, so id="sales" yields "sales".
     */
    private static final String REPORT_ID_PATTERN = "id=\"([^\"]*)\""; //$NON-NLS-1$

    /**
     * Both patterns are compiled together on the first call to getDefinitionIDs and reused
     * afterwards.
     */
    private static Pattern reportTagPattern;
    private static Pattern reportIDPattern;

    public ReportDefinitionFactory(BloxBuilderManager manager) 
    {
        super(manager);
    }

    protected Definition loadDefinition(String defID) throws BloxBuilderException
    {
        return loadReportDefinition(defID);
    }

    protected void delete(String defID) throws BloxBuilderException
    {
        deleteReportContainer(defID);
    }

    public Context createContext(String contextID, Definition definition, Context parentContext) throws BloxBuilderException
    {
        getBloxBuilderManager().validateRunningService();

        ReportDefinition reportDef = (ReportDefinition)definition;

        // The context ID is the definition ID, which getID later returns for file URLs and
        // createInstance. The caller's contextID only becomes the report name, used for scopes,
        // logging and the render div.
        ReportContextImpl reportCtx = new ReportContextImpl(definition.getID(), definition, parentContext);

        // The "report" broker is chained to the parent's broker. parentContext must be non-null
        // here and again for the locale lookup.
        reportCtx.setPropertyBroker(new ContextPropertyBroker("report", parentContext.getPropertyBroker())); //$NON-NLS-1$
        reportCtx.setReportName(contextID);

         //Determine the negotiated Locale
        Locale contextLocale = LocaleUtility.negotiateLocale(parentContext.getBloxContext().getLocales(), reportDef.getLocales());
        // The client's locales are negotiated against those the definition declares. The assertion
        // only guards this when assertions are enabled.
        assert reportDef.isLocaleSupported(contextLocale): "Unsupported locale (" + contextLocale + ")";    //$NON-NLS-1$ //$NON-NLS-2$
        reportCtx.setLocale(contextLocale);

        //set the resource bundle for the report
        if (reportDef.getResourceBundle() != null)
        {
            //If this is invalid, load will throw an exception
            PropertyMap localeResourceBundle = loadResourceBundle(reportDef.getResourceBundle(), contextLocale, REPORTS_CONTAINER, definition.getID(), -50018);
            // A bundle is loaded only when the definition names one. A failed load propagates with
            // id -50018 and no context is returned.
            reportCtx.setResourceBundle(localeResourceBundle);
        }

        // Runs last, after the broker, locale and bundle are set on the context.
        createExpressionContexts(reportCtx);

        return reportCtx;
    }

    public Object createInstance(Context context) throws BloxBuilderException
    {
        getBloxBuilderManager().validateRunningService();

        // This is the definition ID that createContext gave the context.
        String definitionID = context.getID();
        ReportContextImpl reportContext = (ReportContextImpl)context;
        try
        {
            // The context goes into the log4j MDC for the duration of creation, and the finally
            // block removes it on both success and failure.
            MDC.put("reportContext", reportContext); //$NON-NLS-1$
            BloxBuilderLogger.startTrace(log, "report", reportContext.getReportName(), "trace_start_create_report", reportContext.getReportName(), definitionID);     //$NON-NLS-1$ //$NON-NLS-2$

            // Builds the instance from the descriptor's instance class, which is ReportImpl unless
            // report.xml names another.
            Report report = (Report)createInstance(reportContext, -50005);
            Descriptor descriptor = reportContext.getDescriptor();

            //Initialize report instance. Report will not activate if the instance initialization fails
            try
            {
                report.initialize(reportContext);
            }
            catch(Exception ex)
            {
                // Any initialize failure is wrapped with id -50017, the instance class name and
                // the definition ID.
                throw new CreationFailedException(-50017, new Object[] {descriptor.getInstanceClass().getName(), definitionID}, ex);
            }

            BloxBuilderLogger.endTrace(log, "report", "trace_end_create_report", reportContext.getReportName(), definitionID);     //$NON-NLS-1$ //$NON-NLS-2$
            return report;
        }
        catch(BloxBuilderException bex)
        {
            // failedTrace logs the failure and returns the exception, which is then thrown.
            // Exceptions that are not BloxBuilderException skip this trace.
            throw BloxBuilderLogger.failedTrace(log, "report", bex, "trace_create_report_failed", reportContext.getReportName(), definitionID);    //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            MDC.remove("reportContext"); //$NON-NLS-1$
        }
    }

    public ReportDefinition loadReportDefinition(String reportID) throws BloxBuilderException
    {
        try
        {
            BloxBuilderLogger.startTrace(log, "reportID", reportID, "trace_start_report_defn_load", reportID);                                  //$NON-NLS-1$ //$NON-NLS-2$
            // Enforced only when assertions are enabled; otherwise the ID goes straight to the
            // repository read.
            assert isIDValid(reportID): "Invalid report ID '" + reportID + "'";         //$NON-NLS-1$ //$NON-NLS-2$

            //get the report.xml resource
            InputSource src = getXmlSourceFromRepository(reportID, REPORTS_CONTAINER, REPORT_FILE, -50001);
            ReportDefinition definition = createReportDefinition(reportID, src);

            BloxBuilderLogger.endTrace(log, "reportID", "trace_end_report_defn_load", reportID);                                                //$NON-NLS-1$ //$NON-NLS-2$
            return definition;
        }
        catch(BloxBuilderException bex)
        {
            throw BloxBuilderLogger.failedTrace(log, "reportID", bex, "trace_report_defn_load_failed", reportID);                               //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public boolean isValidReportDefinition(String reportID, String definitionXML) throws BloxBuilderException
    {
        // An invalid ID gives false. createReportDefinition never returns null, so once the ID is
        // valid this method either returns true or throws a LoadFailedException for bad XML.
        if ( !isIDValid(reportID) )
            return false;

        StringReader reader = new StringReader(definitionXML);
        InputSource src = new InputSource(reader);
        ReportDefinition definition = createReportDefinition(reportID, src);
        return (definition != null);


    }

    private ReportDefinition createReportDefinition(String reportID, InputSource src) throws BloxBuilderException
    {
        try
        {
            // Parses the source against the report schema package into its root element.
            ReportElement report = (ReportElement) getElement("com.ibm.alphablox.bloxbuilder.common.schema.report", src); //$NON-NLS-1$

            //create the definition file
            ReportDefinition definition = new ReportDefinition();

            //create the descriptor
            ReportDescriptor descriptor = new ReportDescriptor();

            //ensure that the XML file id loaded to the correct report id
            String xmlID = report.getId();
            // The XML id must equal the requested ID exactly, so requesting "sales" for a file
            // whose id is "/sales" fails. This -50013 error is caught below and rewrapped as
            // -50002, with the original as its cause.
            if(!reportID.equals(xmlID))
                throw new LoadFailedException(-50013, new Object[] {xmlID, reportID});

            definition.setID(reportID);
            descriptor.setID(reportID);
            definition.setDescriptor(descriptor);

            //Set the Report implementation class, if one is given
            Class instanceClass = getDefinitionClass(report.getId(), report.getClassname(), classForName("com.ibm.alphablox.bloxbuilder.core.Report"), -50004, -50003);  //$NON-NLS-1$
            // When no class results, the descriptor keeps ReportImpl, which its constructor sets.
            if(instanceClass != null)
            {
                descriptor.setInstanceClass(instanceClass);
            }

            //set the display name (can be an expression!) as well as a description, which can also include expressions.
            definition.setDisplayName(getResourceBundleString(report.getDefinitionDisplayName()));
            definition.setDescription(getResourceBundleString(report.getDefinitionDescription()));
            definition.setLayout(report.getLayout());
            definition.setLocales(getLocales(report.getLocales()));
            definition.setResourceBundle(report.getResourceBundle());

            //Fetch any custom properties, if any
            ReportPropertiesType reportProps = report.getReportProperties();
            if ( reportProps != null )
            {
                // Broker properties are registered under the "report" scope only when the XML
                // contains report properties.
                definition.setPBProperties(loadBrokerProperties(reportProps.getReportProperty(), "report")); //$NON-NLS-1$
            }

            //Now create the component definitions for the elements under <components>.
            definition.setComponents(getComponentDefinitions(reportID, report.getComponents()));

            return definition;
        }
        catch(Exception ex)
        {
            // Every failure while building the definition, including the ID mismatch, surfaces as
            // -50002 carrying the report ID and the cause.
            throw new LoadFailedException(-50002, new Object[] {reportID}, ex);
        }
    }

    private void deleteReportContainer(String reportID) throws BloxBuilderException
    {
        // The ID must be non-empty. "sales" and "/sales" both give the path "reports/sales".
        if(reportID.charAt(0) != '/')
            reportID = '/' + reportID;

        String containerPath = REPORTS_CONTAINER + reportID;
        DeleteJNDIRequest req = new DeleteJNDIRequest(containerPath, 2);
        try
        {
            req.dispatchRequest();
        }
        catch(Exception ex)
        {
            // Repository failures are wrapped with id -50014 and the container path.
            throw new BloxBuilderException(-50014, new Object[] {containerPath}, ex);
        }
    }

    public void cleanupTemporaryReports() throws BloxBuilderException
    {
        // Deletes the temporary report container, if it exists.

        // First determine if the temporary report container even exists
        ObjectExistsJNDIRequest oejr = new ObjectExistsJNDIRequest(REPORTS_CONTAINER+"/"+REPORT_TEMPORARY_CONTAINER_NAME); //$NON-NLS-1$
        try
        {
            // Any error during the existence check is swallowed and nothing is deleted.
            boolean exists = ((Boolean) oejr.dispatchRequest()).booleanValue();
            if(!exists)
                return;
        }
        catch(Exception ex)
        {
            return;
        }

        // The container exists, therefore remove it
        this.deleteReportContainer(REPORT_TEMPORARY_CONTAINER_NAME);

    }

    /**
     * Returns a list of IDs for existing Reports.
     *
     * @return Report.IDs for currently defined reports.
     */
    public String[] getDefinitionIDs() throws BloxBuilderException
    {
        if(reportTagPattern == null)
        {
            reportTagPattern = Pattern.compile(REPORT_TAG_PATTERN);
            reportIDPattern = Pattern.compile(REPORT_ID_PATTERN);
        }
        // The patterns and the container and file names are passed to the inherited parseNames,
        // along with error ids -50006 and -50007.
        return parseNames(reportTagPattern, reportIDPattern, REPORTS_CONTAINER, REPORT_FILE, -50006, -50007);
    }

    protected DefinitionInfo createDefinitionInfo(ExternalDefinition definition, Locale locale)
    {
        PropertyMap lbundle = null;
        try
        {
            // A failed bundle load is ignored. lbundle stays null and the display name and
            // description are resolved with no bundle.
            lbundle = loadResourceBundle(definition.getResourceBundle(), locale, REPORTS_CONTAINER, definition.getID(), -50018);
        }
        catch(BloxBuilderException e)
        {
            //don't throw if for some reason the file cannot be loaded; continue without the bundle.
        }

        return new DefinitionInfoImpl(definition.getID(), definition.getDisplayName(lbundle), definition.getDescription(lbundle), locale);
    }


    // Utilities for loading classes ==============================================================

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            // A missing class becomes a NoClassDefFoundError, an unchecked Error carrying the
            // original exception as its cause.
            throw((NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe));
        }
    }

}
