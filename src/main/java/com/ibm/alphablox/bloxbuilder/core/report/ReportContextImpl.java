/*
 * Holds the runtime state of one report: its definition, runtime name, locale and the component
 * contexts added as children. It renders the report instance inside a div named after the report.
 * ReportDefinitionFactory builds it, sets the property broker, name, locale and resource bundle,
 * then creates the Report instance that getInstance later returns. destroy tears down the instance
 * first, then the report-scoped properties, then the inherited state, and clears its own fields
 * last.
 */
package com.ibm.alphablox.bloxbuilder.core.report;

import com.alphablox.blox.BloxRequest;
import com.alphablox.net.URLFactory;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.LayoutFile;
import com.ibm.alphablox.bloxbuilder.core.Report;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalContext;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;

import java.io.InputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is the implementation of ReportContext
 *
 */
public class ReportContextImpl  extends ExternalContext implements ReportContext
{
    private static final Logger lifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.report");     //$NON-NLS-1$
    private static final Logger runtimeLog = Logger.getLogger("bloxbuilder.runtime.report");         //$NON-NLS-1$

    private ReportDefinition reportDefinition;
    private String reportName;

    /**
     * Component children keyed by ID. The map is set to null in destroy, which is why both getters
     * check for null.
     */
    private Map componentContexts = new HashMap();

    protected ReportContextImpl(String id, Definition reportDef, Context parent)
    {
        super(id, reportDef, parent);
    }

    public void addChildContext(Context child)
    {
        super.addChildContext(child);

        // Only ComponentContext children are indexed here. A later child with the same ID replaces
        // the earlier entry.
        if(child instanceof ComponentContext)
            componentContexts.put(child.getID(), child);
    }

    /**
     * Set the runtime (i.e. displayed) name of the report.
     */
    public void setReportName(String reportName)
    {
        this.reportName = reportName;
    }

    public String getReportName()
    {
        return this.reportName;
    }

    public String getDefaultScope()
    {
        return "report"; //$NON-NLS-1$
    }

    public String getPropertyScope(String scope)
    {
        // The "report" scope resolves to the runtime report name rather than the definition ID.
        // Any other scope is left to the parent class.
        if("report".equals(scope)) //$NON-NLS-1$
            return getReportName();

        return super.getPropertyScope(scope);
    }

    public void setDefinition(Definition definition)
    {
        super.setDefinition(definition);

        // The parent setter runs first. A definition that is not a ReportDefinition fails this
        // cast after the parent has already stored it.
        this.reportDefinition = ((ReportDefinition)definition);
    }

    public ReportDefinition getReportDefinition()
    {
        return this.reportDefinition;
    }

    public Report getReport()
    {
        return(Report)getInstance();
    }

    public void destroy()
    {
        // ReportContext destroy
        String contextID = this.toString();

        // contextID comes from toString, which returns the report name, and is taken before
        // reportName is cleared below. This lets the start and end traces log the same name.
        Report report = getReport();
        if(report != null)
            BloxBuilderLogger.startTrace(lifecycleLog, "report", report, "trace_start_report_destroyed", contextID);   //$NON-NLS-1$ //$NON-NLS-2$

        // A failing report.destroy is only logged through warn, so the report properties and the
        // inherited state are still destroyed.
        try
        {
            if(report != null)
                report.destroy();
        }
        catch(Exception dex)
        {
            warn(dex);
        }

        //Remove properties after user's destroy method is called.
        getPropertyBroker().destroyProperties("report", this); //$NON-NLS-1$

        super.destroy();

        reportDefinition = null;
        componentContexts.clear();
        // After this, getComponentContexts and getComponentContext return null instead of
        // throwing.
        componentContexts = null;
        reportName = null;

        if(report != null)
            BloxBuilderLogger.endTrace(lifecycleLog, "report", "trace_end_report_destroyed", contextID);          //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String encodeName(String name)
    {
        // The name must be non-null. With no parent and report name "sales", an empty name gives
        // "sales" and "chart" gives "sales_chart". Under a parent, the base is the parent's own
        // encoding of "sales", so nested names chain with underscores.
        if(name.length() == 0)
            return getEncodeBase();

        return getEncodeBase()+'_'+name;
    }

    private String getEncodeBase()
    {
        if(getParentContext() != null)
            return getParentContext().encodeName(getReportName());
        else
            return getReportName();
    }

    public com.ibm.alphablox.bloxbuilder.core.LayoutFile getLayoutFile() throws BloxBuilderException
    {
        // The layout is picked by the locale the factory negotiated for this context.
        return reportDefinition.getLayoutFile(getLocale());
    }

    /**
     * Builds the URL under which the ReportFileServlet serves the given file
     * of this report.
     */
    public String encodeURL(String contentUrl)
    {
        // Both the ID and contentUrl must be non-empty because of charAt(0). For ID "sales" and
        // content "img/a.png", the path becomes
        // "/abx/reportfile/sales/bb_report_resources/img/a.png", joined with the context path by
        // URLFactory.
        String pathInfo = getID();
        if(pathInfo.charAt(0) != '/')
            pathInfo = '/'+pathInfo;

        if(contentUrl.charAt(0) != '/')
            contentUrl = '/'+contentUrl;

        //construct the URL for the read-file servlet
        return new URLFactory(getBloxContext().getContextPath(), "/abx/reportfile" + pathInfo + ReportFileServlet.READ_FILE_URL_KEY + contentUrl).toString(); //$NON-NLS-1$
    }


    public InputStream readFile(String file) throws BloxBuilderException
    {
        return reportDefinition.readFile(file);
    }

    public ComponentContext[] getComponentContexts()
    {
        if(componentContexts != null)
            return(ComponentContext[])componentContexts.values().toArray(new ComponentContext[componentContexts.values().size()]);
        else
            return null;
    }

    public ComponentContext getComponentContext(String key)
    {
        if(componentContexts != null)
            return(ComponentContext)componentContexts.get(key);
        else
            return null;
    }

    public void render(BloxRequest request, Writer writer, String method) throws Exception
    {
        // NOTE:  Only DHTML rendering is supported, so assert if the method is anything but DHTML.
        String renderMethod = method;
        // A null method is treated as dhtml. The assertion is only checked when assertions are
        // enabled.
        if(renderMethod == null) renderMethod = "dhtml"; //$NON-NLS-1$
        assert("dhtml".equals(renderMethod)): "DHTML Rendering is the only supported method"; //$NON-NLS-1$ //$NON-NLS-2$

        // Write a <DIV> around the rendered content that functions as the containing area.
        writer.write("<div id=\""); //$NON-NLS-1$
        // The report name becomes the div id.
        writer.write(reportName);
        writer.write("\">\n"); //$NON-NLS-1$

        try
        {
        	getReport().render(request, writer, method);
        }
        catch(Exception ex)
        {
            // The failure is logged and then rethrown unchanged. The closing div is not written in
            // that case.
            warn(ex);
            throw ex;
        }

        writer.write("\n</div>\n"); //$NON-NLS-1$

    }

    /**
     * toString returns the report name, which is used in log messages.
     *
     */
    public String toString()
    {
        // Returns null before setReportName is called and after destroy.
        return getReportName();
    }

    // Properties to help fill out log messages.
    protected String getMDCContext()
    {
        // Context and object keys used by the inherited logging to fill out log messages.
        return "reportContext"; //$NON-NLS-1$
    }
    protected String getMDCObject()
    {
        return "report"; //$NON-NLS-1$
    }
    protected Logger getRuntimeLog()
    {
        return runtimeLog;
    }

}
