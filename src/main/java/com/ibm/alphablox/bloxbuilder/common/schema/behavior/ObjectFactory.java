/*
 * Builds the JAXB context for the behavior schema package by passing a GrammarInfo to the runtime
 * base class. Class initialization fills two static maps: one maps the content and element
 * interfaces to their implementation class names, and the other maps the behavior-descriptor root
 * tag to its element interface. The factory methods construct the implementation classes directly.
 * The newInstance and property overrides just call the base class.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.behavior;

import javax.xml.namespace.QName;

/**
 * This class is the JAXB ObjectFactory.
 */
public class ObjectFactory
  extends com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl
{
	/**
	 * Keys are interface Class objects and values are implementation class names as strings, so
	 * this map alone does not load the implementation classes.
	 */
	private static java.util.HashMap defaultImplementations = new java.util.HashMap();
	private static java.util.HashMap rootTagMap = new java.util.HashMap();

	/**
	 * Static initializers run in textual order, so this is constructed before the static block
	 * below adds any entries, while both maps are still empty.
	 */
	public static final com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo grammarInfo = new com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl(rootTagMap,defaultImplementations,(ObjectFactory.objectFactoryClass == null)?(ObjectFactory.objectFactoryClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.behavior.ObjectFactory")):ObjectFactory.objectFactoryClass);
	/**
	 * Loading this factory also loads the behavior package's JAXBVersion class; if that class is
	 * absent, the NoClassDefFoundError from classForName aborts class initialization.
	 */
	public static final Class version = (ObjectFactory.jaxbVersionClass == null)?(ObjectFactory.jaxbVersionClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.behavior.impl.JAXBVersion")):ObjectFactory.jaxbVersionClass;

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema 
	 * derived classes for package: com.ibm.alphablox.bloxbuilder.common.schema.behavior
	 * 
	 */
	public ObjectFactory() {
		// Each instance is configured from the same static grammarInfo and so shares the same two
		// maps.
		super(grammarInfo);
	}

	public java.lang.Object newInstance( java.lang.Class javaContentInterface)
	throws javax.xml.bind.JAXBException {
		return super.newInstance(javaContentInterface);
	}

	public java.lang.Object getProperty( java.lang.String str)
	throws javax.xml.bind.PropertyException {
		return super.getProperty(str);
	}

	public void setProperty( java.lang.String str, java.lang.Object obj)
	throws javax.xml.bind.PropertyException {
		super.setProperty(str,obj);
	}

	// Factory method for Java Content Interface: BehaviorDescriptorType
	public com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorType createBehaviorDescriptorType()
	throws javax.xml.bind.JAXBException
	{
		return new com.ibm.alphablox.bloxbuilder.common.schema.behavior.impl.BehaviorDescriptorTypeImpl();
	}
	// Factory method for Java Element Interface: BehaviorDescriptorElement
	public com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement createBehaviorDescriptorElement()
	throws javax.xml.bind.JAXBException
	{
		return new com.ibm.alphablox.bloxbuilder.common.schema.behavior.impl.BehaviorDescriptorElementImpl();
	}
	/**
	 * These cache fields have no initializers, so the values assigned while grammarInfo and
	 * version were being initialized are not reset to null when initialization reaches these
	 * declarations.
	 */
	static Class objectFactoryClass;
	static Class jaxbVersionClass;
	static Class behaviorDescriptorTypeClass;
	static Class behaviorDescriptorElementClass;


	// static initializer to add this grammars implementation objects 

	static  {
		// For example, the BehaviorDescriptorType interface maps to the name string of
		// BehaviorDescriptorTypeImpl in the impl subpackage.
		defaultImplementations.put((behaviorDescriptorTypeClass == null)?(behaviorDescriptorTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorType")):behaviorDescriptorTypeClass,"com.ibm.alphablox.bloxbuilder.common.schema.behavior.impl.BehaviorDescriptorTypeImpl");
		defaultImplementations.put((behaviorDescriptorElementClass == null)?(behaviorDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement")):behaviorDescriptorElementClass,"com.ibm.alphablox.bloxbuilder.common.schema.behavior.impl.BehaviorDescriptorElementImpl");


		// QName's two-argument form takes a namespace URI and a local part, so this key has
		// namespace "bbbhv" and local name "behavior-descriptor". The ternary reuses the Class
		// cached on the previous line.
		rootTagMap.put(new QName("bbbhv","behavior-descriptor"),(behaviorDescriptorElementClass == null)?(behaviorDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement")):behaviorDescriptorElementClass);
	}
	// Loads a class by name; a missing class becomes a NoClassDefFoundError.
	static Class classForName(java.lang.String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
// An Error needs no throws clause, so the static initializers can call this directly. initCause
// keeps the original ClassNotFoundException in the stack trace.
NoClassDefFoundError x = new NoClassDefFoundError();

x.initCause(e);
throw x;
		}
	}
}
