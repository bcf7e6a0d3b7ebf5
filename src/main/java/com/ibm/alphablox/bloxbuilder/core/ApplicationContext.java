package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;

import java.io.Writer;

/**
 * <p>
 * An <code>ApplicationContext</code> is the execution context for a BloxBuilder
 * application. It is responsible for wrapping an <code>Application Class</code>,
 * and any <code>Components</code> on the <code>LayoutFile</code>. It provides
 * methods for initializing and destroying the <code>Application</code> as well as
 * providing access to the <code>Components</code>. 
 * 
 */
public interface ApplicationContext extends Context {

    /**
     * The attribute key used to store
     * the <code>Application</code> for the current user
     */
    public static final String SESSION_ATTR_NAME = "com.ibm.alphablox.bloxbuilder.core.ApplicationContext";
    
    /**
     * Returns the unique name of the Application represented by this context
     */
    String getApplicationName();

    /**
     * Returns the display name this Application.
     */
    String getDisplayName();

    /**
     * Returns the description of this Application.
     */
    String getDescription();

    /**
     * Returns the underlying <code>Application</code> instance for this context.
     */
    Application getApplication();

    /**
     * Returns the <code>LayoutFile</code> for this application.
     * @throws BloxBuilderException if the <code>LayoutFile</code> is invalid 
     */
    LayoutFile getLayoutFile() throws BloxBuilderException;

    /**
     * Used to render the page out that is passed in based on what reports it has.
     * @param request The request
     * @param out The writer
     * @param filePath The path and file name of the file
     */
    void render(BloxRequest request, Writer out, String filePath) throws Exception;

    /**
     * Returns the <code>ReportCatalog</code> associated with this Application.
     */
    ReportCatalog getReportCatalog();

    /**
     * Returns the theme to be used for the report
     */
    String getTheme();

    /**
     * Returns an <code>Array</code> of Strings containing the names of the reports
     * associated with this application.
     */
    String[] getReportNames();

     /**
     * Returns an <code>Array</code> of <code>ComponentContexts</code> 
     * representing the <code>Components</code> contained by this application.
     */
    ComponentContext[] getComponentContexts();

    /**
     * Returns the <code>ComponentContext</code> instance for the specified component.
     * @param componentName  The component's name
     */
    ComponentContext getComponentContext(String componentName);

    /**
     * Loads the specified report with the specified report definition name and file name.
     * @param reportDefinitionName  The name of the report definition
     * @param fileName              The name of the file to be rendered
     * @throws BloxBuilderException
     */
    ReportContext loadReport(String reportDefinitionName, String fileName) throws BloxBuilderException;

    /**
     * Loads the specified report.
     * @param report  The report to load
     * @throws BloxBuilderException 
     */
    ReportContext loadReport(ReportCatalogReport report) throws BloxBuilderException;

    /**
     * Retrieves the <code>ReportContext</code> for the specified report name. 
     * @param reportName  The name of the report
     */
    ReportContext getReportContext(String reportName);

    /**
     * Retrieves an <code>Array</code> containing the associated 
     * <code>ReportContexts</code>.
     */
    ReportContext[] getReportContexts();

    /**
     * Destroys the specified report.
     * @param catReport  The report to destroy
     */
    void destroyReport(String catReport) throws Exception;

    /**
     * Destroys the specified report.
     * @param reportContext  The report's context
     */
    void destroyReport(ReportContext reportContext) throws Exception;

    /**
     * Returns the available application definitions.
     * @throws BloxBuilderException 
     */
    DefinitionInfo[] getApplicationDefinitions() throws BloxBuilderException;

    /**
     * Returns the available report definitions.
     * @throws BloxBuilderException 
     */
    DefinitionInfo[] getReportDefinitions() throws BloxBuilderException;

    /**
     * Returns the available query definitions.
     * @throws BloxBuilderException 
     */
    DefinitionInfo[] getQueryDefinitions() throws BloxBuilderException;

}
