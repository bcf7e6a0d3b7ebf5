package com.ibm.alphablox.bloxbuilder.core.report;

import com.alphablox.blox.BloxRequest;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.LayoutFile;
import com.ibm.alphablox.bloxbuilder.core.Report;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
   This is the main key class of a Report instance.
 */
public class ReportImpl implements Report
{
	private ReportContext context;
    private Map componentContexts = new HashMap();


    /**
        This method initializes itself with a report context.
        The report context is a class that allows
        a report instance to interact with the framework.
        @param context com.ibm.alphablox.bloxbuilder.core.ReportContext
                in which the report instance is running
     */
    public void initialize(ReportContext context)
    {
        this.context=context;
    }

    /**
     * @see Report#getReportContext()
     */
    public ReportContext getReportContext()
    {
        return this.context;
    }

    public void addComponent(ComponentContext comp)
    {
        // A component with the same ID replaces the earlier one.
        componentContexts.put(comp.getID(), comp);
    }

    /**
     * Get the runtime context corresponding to the specified component ID.
     * Returns null if no such component exists.
     *
     * @param compID Component ID
     * @return ComponentContext subclassed context for the runtime component.  Null
     * if not found.
     */
    public ComponentContext getComponent(String compID)
    {
        ComponentContext cc;

        if((cc = (ComponentContext)componentContexts.get(compID)) != null )
            return cc;

        return null;
    }

    public ComponentContext[] getComponents()
    {
        Collection compVals = componentContexts.values();

        return (ComponentContext[])compVals.toArray(new ComponentContext[compVals.size()]);
    }

    /**
     * Render the report using the passed Writer and with the passed method.
     *
     */
    public void render(BloxRequest req, java.io.Writer writer, String method ) throws Exception
    {
        //render the HTML
        LayoutFile layout = context.getLayoutFile();

        // With no layout file nothing is written, leaving only the caller's surrounding div.
        if ( layout != null )
        {
            ComponentContext[] cc = new ComponentContext[componentContexts.size()];
            layout.render((ComponentContext[])componentContexts.values().toArray(cc), req, writer, method, context.getReportName());
        }


    }

    /**
     * destroy the report if you release reference to it.  This allows cleanup
     * of resources.  Once destroyed, the report will be not be usable.
     *
     * Anything called on a destroyed report may cause an exception.
     *
     * Properties will not particpate in this destroy method.  Report
     * properties will be destroyed after the report comes back.
     *
     */
    public void destroy() throws Exception
    {
        // After this the report cannot render; context is null and render would throw.
        this.context=null;
        this.componentContexts.clear();
    }
}
