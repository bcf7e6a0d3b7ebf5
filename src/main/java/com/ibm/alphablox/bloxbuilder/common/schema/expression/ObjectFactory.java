package com.ibm.alphablox.bloxbuilder.common.schema.expression;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;

import java.util.HashMap;

/**
 * ObjectFactory contains factory methods for each
 * Java content interface and Java element interface
 * in com.ibm.alphablox.bloxbuilder.common.schema.expression.
 */
public class ObjectFactory extends DefaultJAXBContextImpl
{

    /**
         * Holds the default implementations of the java content interfaces and java
         * element interfaces generated in com.ibm.alphablox.bloxbuilder.common.schema.expression.
         */
    private static HashMap defaultImplementations = new HashMap();
    /** Maps root element names to their java element interfaces */
    private static HashMap rootTagMap = new HashMap();

    /**
         * Grammar information built from the root tag map, the default
         * implementations and this ObjectFactory class.
         */
    public final static com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo grammarInfo = new com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, (com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.objectFactoryClass == null) ? (com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.objectFactoryClass = com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory")) : com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.objectFactoryClass);

    /**
         * Holds the class constant for com.ibm.alphablox.bloxbuilder.common.schema.expression.impl.JAXBVersion.
         */
    public final static java.lang.Class version = (com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.jaxbVersionClass == null) ? (com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.jaxbVersionClass = com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.expression.impl.JAXBVersion")) : com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.jaxbVersionClass;

    /**
         * Class instances loaded on demand.
         */
    static Class objectFactoryClass;

    /**
     * These Class fields must stay without initializers. Static fields are set in textual order,
     * so grammarInfo and version fill the caches before these declarations are reached, and an
     * explicit "= null" here would clear those values again.
     */
    static Class jaxbVersionClass;

    static Class expressionDescriptorTypeClass;

    static Class expressionDescriptorElementClass;

    /**
         * Creates a new instance of ObjectFactory.
         */
    public ObjectFactory() {
        // Every instance is built on the one static grammarInfo, so all ObjectFactory contexts
        // share the same root tag and implementation maps.
        super(grammarInfo);
    }

    /**
     * Create a new instance of the specified java content interface.
     */
    public java.lang.Object newInstance(java.lang.Class javaContentInterface) throws javax.xml.bind.JAXBException {
        return super.newInstance(javaContentInterface);
    }

    /**
         * Get the value of the specified property.
         *
         * @param name -
         *    The name of the property
         *
         * @return the value of the property
         *
         * @throws PropertyException -
         *     Allow any declared exceptions
         */
    public java.lang.Object getProperty(java.lang.String name) throws javax.xml.bind.PropertyException {
        return super.getProperty(name);
    }

    /**
         * Set the specified property.
         *
         * @param name -
         *    The property to set
         *
         * @param value -
         *    The new value of the property
         *
         * @throws PropertyException -
         *     Allow any declared exceptions
         */
    public void setProperty(java.lang.String name, java.lang.Object value) throws javax.xml.bind.PropertyException {
        super.setProperty(name, value);
    }

    /**
         * Create a new instance of ExpressionDescriptorType.
         */
    public ExpressionDescriptorType createExpressionDescriptorType() throws javax.xml.bind.JAXBException {
        // The implementation class is named directly here, so it must match the entry registered
        // in defaultImplementations.
        return new com.ibm.alphablox.bloxbuilder.common.schema.expression.impl.ExpressionDescriptorTypeImpl();
    }

    /**
         * Create a new instance of ExpressionDescriptorElement.
         */
    public ExpressionDescriptorElement createExpressionDescriptorElement() throws javax.xml.bind.JAXBException {
        return new com.ibm.alphablox.bloxbuilder.common.schema.expression.impl.ExpressionDescriptorElementImpl();
    }

    /**
         * Load the specified class.  
         * 
         * @throws NoClassDefFoundError - if the class could not be loaded.
         */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing generated class is reported as an Error, with the ClassNotFoundException
            // kept as its cause. When this happens during static initialization, the class fails
            // to load instead of the error being caught as an ordinary exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
         * Registers the default implementations and the root element.
         */
    static {

        // This block runs after grammarInfo has been created, because static initializers execute
        // in textual order. The maps passed to it are therefore still empty at that point and are
        // filled only here.
        defaultImplementations.put((expressionDescriptorTypeClass == null) ? (expressionDescriptorTypeClass = com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorType")) : expressionDescriptorTypeClass, "com.ibm.alphablox.bloxbuilder.common.schema.expression.impl.ExpressionDescriptorTypeImpl");

        // This call caches expressionDescriptorElementClass, so the lookup for the root tag below
        // finds the field already set and does not load the class again.
        defaultImplementations.put((expressionDescriptorElementClass == null) ? (expressionDescriptorElementClass = com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorElement")) : expressionDescriptorElementClass, "com.ibm.alphablox.bloxbuilder.common.schema.expression.impl.ExpressionDescriptorElementImpl");

        // Only one root element is registered. Its QName has namespace URI "bbexp" and local name
        // "expression-descriptor", and it maps to the element interface, not the type interface.
        rootTagMap.put(new javax.xml.namespace.QName("bbexp", "expression-descriptor"), (expressionDescriptorElementClass == null) ? (expressionDescriptorElementClass = com.ibm.alphablox.bloxbuilder.common.schema.expression.ObjectFactory.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorElement")) : expressionDescriptorElementClass);
    }
}
