/*
 * Builds the JAXB context for the report schema in the same way as the query factory: a static map
 * from each report interface to its implementation class name and a root-tag map are wrapped in
 * one shared GrammarInfo passed to the superclass. ReportElement is the only registered root, and
 * the create methods construct implementation classes directly rather than through newInstance.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.report;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.report.impl.ReportElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.report.impl.ReportTypeImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 *          Default ObjectFactory class for bbrpt
 */
public class ObjectFactory extends DefaultJAXBContextImpl{

    private static HashMap defaultImplementations = new HashMap();
    
    private static HashMap rootTagMap = new HashMap();;
    /**
     * Built while both maps are still empty; the static block below fills them, and declaring the
     * maps after this line would pass null instead.
     */
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(
        rootTagMap, defaultImplementations, ObjectFactory.class);  

    /**
     * Static variables holding the JAXB runtime version information
     */
    public static final Class version =
        com.ibm.alphablox.bloxbuilder.common.schema.report.impl.JAXBVersion.class;  // use impl class to get the version
    
    static {

        defaultImplementations.put(ReportType.class, "com.ibm.alphablox.bloxbuilder.common.schema.report.impl.ReportTypeImpl");
        defaultImplementations.put(ReportElement.class, "com.ibm.alphablox.bloxbuilder.common.schema.report.impl.ReportElementImpl");

        // A document whose root is report in namespace bbrpt maps to ReportElement; ReportType has
        // an implementation entry but no root tag.
        rootTagMap.put(new QName("bbrpt","report"), ReportElement.class);
    }
    
    /**
     * Adds no behaviour of its own; the result comes from the superclass.
     */
    public Object newInstance( Class javaContentInterface )
        throws JAXBException {
        return super.newInstance( javaContentInterface );
    }
    
    public Object getProperty( String name ) throws PropertyException {
        return super.getProperty( name );
    }
    
    public void setProperty( String name, Object value ) throws PropertyException {
        super.setProperty( name, value );
    }

    /** Creates a new instance of ObjectFactory */
    public ObjectFactory() {
        super(grammarInfo);
    }
    

    public ReportType createReportType()
        throws JAXBException {
        return new ReportTypeImpl();
    }

    public ReportElement createReportElement()
        throws JAXBException {
        return new ReportElementImpl();
    }

}
