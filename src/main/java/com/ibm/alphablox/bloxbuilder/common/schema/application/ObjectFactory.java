/*
 * Serves as the JAXB context and factory for the application schema. Static initialization fills
 * two maps that are passed to GrammarInfoImpl: one from interface class to implementation class
 * name, and one from the root element name to the ApplicationElement interface. Each ObjectFactory
 * hands that shared grammarInfo to DefaultJAXBContextImpl, which does the real work of newInstance
 * and the property methods.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.application;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.application.impl.ApplicationElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.application.impl.ApplicationTypeImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * JAXB context and factory for the content classes of the application schema.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

	/**
	 * These maps are declared above grammarInfo so they are non-null when it is built, and the
	 * static block fills them afterward.
	 */
	private static HashMap defaultImplementations = new HashMap();
	private static HashMap rootTagMap = new HashMap();
	
	public static final GrammarInfo grammarInfo = 
		new GrammarInfoImpl(
			rootTagMap,
			defaultImplementations,
			loadClass( "com.ibm.alphablox.bloxbuilder.common.schema.application.ObjectFactory"));

	/**
	 * The JAXBVersion class is loaded eagerly, so if it is missing, initializing this class fails.
	 */
	public static final Class version = loadClass( "com.ibm.alphablox.bloxbuilder.common.schema.application.impl.JAXBVersion");

	public ObjectFactory() {
		super( grammarInfo );
	}
	
	public Object newInstance( Class javaContentInterface ) throws JAXBException {
		return super.newInstance( javaContentInterface );
	}

	public Object getProperty( String name ) throws PropertyException {
		return super.getProperty( name );
	}

	public void setProperty( String name, Object value ) throws PropertyException {
		super.setProperty( name, value );
	}

	/**
	 * Declared after grammarInfo but before the static block, so these are already loaded when the
	 * block runs.
	 */
	private static Class applicationTypeClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.application.ApplicationType");
	private static Class applicationElementClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.application.ApplicationElement");
	
	static {
		defaultImplementations.put(
			applicationTypeClass , 
			"com.ibm.alphablox.bloxbuilder.common.schema.application.impl.ApplicationTypeImpl");
		defaultImplementations.put(
			applicationElementClass, 
			"com.ibm.alphablox.bloxbuilder.common.schema.application.impl.ApplicationElementImpl");
		// The root element is namespace "bbapp" with local name "application".
		rootTagMap.put(
			new QName("bbapp", "application") , 
			applicationElementClass);
	}
	
	////////////////////////////////////////////////////////////////////
	//
	// Create Java Content Interfaces
	//
	////////////////////////////////////////////////////////////////////
	/**
	* Create an instance of ApplicationType
	*/
	public ApplicationType createApplicationType()
		throws JAXBException
	{
		// Builds the implementation directly rather than looking it up through
		// defaultImplementations.
		return new ApplicationTypeImpl();
	}

	/**
	* Create an instance of ApplicationElement
	*/
	public ApplicationElement createApplicationElement()
		throws JAXBException
	{
		return new ApplicationElementImpl();
	}
	

	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
	 * keeps the original as its cause, so this can be used in static field initializers.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
