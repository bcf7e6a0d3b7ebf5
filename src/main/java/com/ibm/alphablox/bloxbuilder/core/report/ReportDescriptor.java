package com.ibm.alphablox.bloxbuilder.core.report;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;

/**
 * This class represents the descriptor of a report.
 * The instance class is statically set to ReportImpl and the report
 * has no properties of its own.
 *
 */
public class ReportDescriptor extends Descriptor
{
    /**
     * Shared empty array, so no allocation per descriptor for the property list.
     */
    private final PropertyDescriptor[] NO_PROPERTIES = new PropertyDescriptor[0];

    public ReportDescriptor()
    {
        //the report descriptor models the report implementation class
        setInstanceClass(reportImplClass == null ? (reportImplClass = classForName("com.ibm.alphablox.bloxbuilder.core.report.ReportImpl")) : reportImplClass);  //$NON-NLS-1$

        //the report has no properties of its own
        setProperties(NO_PROPERTIES);
    }

    //cached loaded class for com.ibm.alphablox.bloxbuilder.core.report.ReportImpl
    static Class reportImplClass;

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw((NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe));
        }
    }
}
