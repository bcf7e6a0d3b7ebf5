/*
 * Acts as the JAXB context and object factory for the component descriptor schema. Static
 * initialization fills two maps, one from content interface to implementation class name and one
 * from root tag to element interface, and hands both to one shared GrammarInfo that every
 * constructor passes to the base context. The create methods build implementation objects
 * directly, while newInstance, getProperty and setProperty only delegate to the base class.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.component;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl;

public class ObjectFactory extends DefaultJAXBContextImpl {
    /**
     * Keys are interface Class objects; values are implementation class names as strings, filled
     * by the static block.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap();

    /**
     * Its single entry maps the component-descriptor root tag to the element interface.
     */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();

    /**
     * The maps are passed here before the static block fills them, so their entries reach the
     * grammar only if it reads these same map objects later.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ((ObjectFactory.objectFactoryClass == null) ? ((ObjectFactory.objectFactoryClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.component.ObjectFactory"))) : ObjectFactory.objectFactoryClass));

    /**
     * Loading JAXBVersion eagerly makes a missing implementation package fail when this class
     * initializes.
     */
    public final static java.lang.Class version = ((ObjectFactory.jaxbVersionClass == null) ? ((ObjectFactory.jaxbVersionClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.component.impl.JAXBVersion"))) : ObjectFactory.jaxbVersionClass);

    /**
     * These cache fields have no initializer, so values cached by the earlier initializers are not
     * reset when initialization reaches them.
     */
    static java.lang.Class objectFactoryClass;

    static java.lang.Class jaxbVersionClass;

    static java.lang.Class componentDescriptorTypeClass;

    static java.lang.Class componentDescriptorElementClass;

    /**
     * All instances share the one static grammarInfo.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    public Object newInstance(java.lang.Class javaContentInterface) throws javax.xml.bind.JAXBException {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name) throws javax.xml.bind.PropertyException {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value) throws javax.xml.bind.PropertyException {
        super.setProperty(name, value);
    }

    static {
        defaultImplementations.put(((componentDescriptorTypeClass == null) ? ((componentDescriptorTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorType"))) : componentDescriptorTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.component.impl.ComponentDescriptorTypeImpl");
        defaultImplementations.put(((componentDescriptorElementClass == null) ? ((componentDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement"))) : componentDescriptorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.component.impl.ComponentDescriptorElementImpl");
        // The two-argument QName treats "bbcomp" as the namespace URI and component-descriptor as
        // the local part.
        rootTagMap.put(new javax.xml.namespace.QName("bbcomp", "component-descriptor"), ((componentDescriptorElementClass == null) ? ((componentDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement"))) : componentDescriptorElementClass));
    }

    /**
     * Instantiates the implementation class directly rather than looking it up in the map.
     */
    public ComponentDescriptorType createComponentDescriptorType() throws javax.xml.bind.JAXBException {
        return new com.ibm.alphablox.bloxbuilder.common.schema.component.impl.ComponentDescriptorTypeImpl();
    }

    public ComponentDescriptorElement createComponentDescriptorElement() throws javax.xml.bind.JAXBException {
        return new com.ibm.alphablox.bloxbuilder.common.schema.component.impl.ComponentDescriptorElementImpl();
    }

    // Loads a class by name; a missing class surfaces as NoClassDefFoundError.
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException as the cause; the cast is needed because
            // initCause returns Throwable.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
