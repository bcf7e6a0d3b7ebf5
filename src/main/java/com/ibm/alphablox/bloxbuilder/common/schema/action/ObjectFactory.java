package com.ibm.alphablox.bloxbuilder.common.schema.action;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.ActionDescriptorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.ActionDescriptorTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {


    /**
     * Maps each content interface to the name of its implementation class; filled once in the
     * static block and shared by every factory.
     */
    private static HashMap defaultImplementations = new HashMap();
    /**
     * Maps the root element's QName to the interface used when unmarshalling that element.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static fields initialize in textual order, so objectFactoryClass is still null here and gets
     * loaded now; the static block below runs after grammarInfo already holds both maps, which is
     * why they are filled in place.
     */
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap , defaultImplementations,(ObjectFactory.objectFactoryClass == null)?(ObjectFactory.objectFactoryClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.action.ObjectFactory") ):ObjectFactory.objectFactoryClass );
    public final static java.lang.Class version = (com.ibm.alphablox.bloxbuilder.common.schema.action.impl.JAXBVersion.class);

    /**
     * Every instance shares the one static grammarInfo, so all factories describe the same schema.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Create an instance of the specified Java content interface.
     * 
     * @param javaContentInterface
     *         the Class object of the javacontent interface to instantiate
     * @return
     *         a new instance
     * @throws JAXBException
     *         if an error occurs
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Get the specified property. This method can only be
     * used to get provider specific properties.
     * Attempting to get an undefined property will result
     * in a PropertyException being thrown.
     * 
     * @param name
     *     the name of the property to retrieve
     * @return
     *     the value of the requested property
     * @throws PropertyException
     *     when there is an error processing the property
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Set the specified property. This method can only be
     * used to set provider specific properties.
     * Attempting to set an undefined property will result
     * in a PropertyException being thrown.
     * 
     * @param name
     *     the name of the property to set
     * @param value
     *     the value of the property to be set
     * @throws PropertyException
     *     when there is an error processing the property
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Create an instance of ActionDescriptorType
     * 
     */
    public ActionDescriptorType createActionDescriptorType()
        throws JAXBException
    {
        return new ActionDescriptorTypeImpl();
    }

    /**
     * Create an instance of ActionDescriptorElement
     * 
     */
    public ActionDescriptorElement createActionDescriptorElement()
        throws JAXBException
    {
        return new ActionDescriptorElementImpl();
    }
    static Class objectFactoryClass;
    static Class jaxbVersionClass;
    static Class actionDescriptorTypeClass;
    static Class actionDescriptorElementClass;

    static {
        defaultImplementations.put(((actionDescriptorTypeClass == null)?(actionDescriptorTypeClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorType") ):actionDescriptorTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.action.impl.ActionDescriptorTypeImpl");
        defaultImplementations.put(((actionDescriptorElementClass == null)?(actionDescriptorElementClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorElement") ):actionDescriptorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.action.impl.ActionDescriptorElementImpl");
        // Only action-descriptor is registered as a root element, so it is the only tag mapped
        // here for unmarshalling at document level.
        rootTagMap.put(new QName("bbact", "action-descriptor"), ((actionDescriptorElementClass == null)?(actionDescriptorElementClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorElement") ):actionDescriptorElementClass));
    }

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError so class
     * initialization fails instead of leaving null map keys.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is kept as the cause so the failing name stays visible.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
