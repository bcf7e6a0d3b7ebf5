/*
 * Builds the JAXB context for the query schema. Two static maps record which implementation class
 * backs each query interface and which XML root tag belongs to which element interface. Both maps
 * are wrapped in one shared GrammarInfo, which every constructor call hands to the superclass. The
 * create methods return implementation objects directly, while newInstance, getProperty and
 * setProperty pass straight through to the superclass.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.query;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryDescriptorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryDescriptorTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryTypeImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 *          Default ObjectFactory class for bbquery
 */
public class ObjectFactory extends DefaultJAXBContextImpl{

    /**
     * Keyed by content interface and valued by the fully qualified implementation class name as a
     * String; its entries are added in the static block below.
     */
    private static HashMap defaultImplementations = new HashMap();
    
    private static HashMap rootTagMap = new HashMap();;
    /**
     * Static initializers run in textual order, so both maps must be declared above this line or
     * GrammarInfoImpl would receive null; the maps are still empty here and get their entries
     * afterwards in the static block.
     */
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(
        rootTagMap, defaultImplementations, ObjectFactory.class);  

    /**
     * Static variables holding the JAXB runtime version information
     */
    public static final Class version =
        com.ibm.alphablox.bloxbuilder.common.schema.query.impl.JAXBVersion.class;  // use impl class to get the version
    
    static {

        defaultImplementations.put(QueryDescriptorElement.class, "com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryDescriptorElementImpl");
        defaultImplementations.put(QueryElement.class, "com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryElementImpl");
        defaultImplementations.put(QueryType.class, "com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryTypeImpl");
        defaultImplementations.put(QueryDescriptorType.class, "com.ibm.alphablox.bloxbuilder.common.schema.query.impl.QueryDescriptorTypeImpl");

        // Only the two element interfaces are registered as roots: the descriptor uses namespace
        // bbqtype and the query uses bbquery, each with its own local name.
        rootTagMap.put(new QName("bbqtype","query-descriptor"), QueryDescriptorElement.class);
        rootTagMap.put(new QName("bbquery","query"), QueryElement.class);
    }
    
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
        // All instances share the same static grammarInfo and therefore the same two maps.
        super(grammarInfo);
    }
    

    public QueryDescriptorElement createQueryDescriptorElement()
        throws JAXBException {
        return new QueryDescriptorElementImpl();
    }

    public QueryElement createQueryElement()
        throws JAXBException {
        return new QueryElementImpl();
    }

    public QueryType createQueryType()
        throws JAXBException {
        return new QueryTypeImpl();
    }

    public QueryDescriptorType createQueryDescriptorType()
        throws JAXBException {
        return new QueryDescriptorTypeImpl();
    }

}
