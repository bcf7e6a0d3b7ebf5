package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.action.ActionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.action.ActionList;
import com.ibm.alphablox.bloxbuilder.core.action.ActionListDefinition;
import com.ibm.alphablox.bloxbuilder.core.component.EventContext;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyProxy;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.ClassFormatException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.InputSource;

/**
 * Abstract implementation of a descriptor factory.
 */

public abstract class AbstractDescriptorFactory extends AbstractFactory implements DescriptorFactory {
	// The string value specifying the schema keyword for unlimited Cardinality type 
	private static final String CARDINALITY_UNLIMITED = "unlimited";
	/**
	 * Class loader for custom Blox classes, determined from the BloxBuilderManager.
	 */
	protected ClassLoader classLoader;

	/**
	 * Cache of descriptors, keyed by descriptor ID.
	 */
	private final Map descriptorCache = new HashMap();

	/**
	 * When enabled caching of descriptors is maintained in the factory
	 */
	private boolean cacheEnabled = true;

	/**
	 * Constructor.
	 * @param bloxBuilderManager the BloxBuilderManager.
	 */
	protected AbstractDescriptorFactory(BloxBuilderManager bloxBuilderManager) {
		super(bloxBuilderManager);
		classLoader = bloxBuilderManager.getClassLoader();
	}

	/**
	 * Return a descriptor.
	 * @param descriptorID the ID of the descriptor to return.
	 * @return a descriptor of the specified type.  null is returned if a descriptor cannot be retrieved.
	 * @throws BloxBuilderException if anything goes wrong with the descriptor
	 */
	public Descriptor getDescriptor(String descriptorID) throws com.ibm.alphablox.bloxbuilder.core.BloxBuilderException {
		// Checked before the cache so a cached descriptor is not returned when the service is not
		// running.
		getBloxBuilderManager().validateRunningService();
		
		// Get the descriptor from the cache
		Descriptor descriptor;
		synchronized (descriptorCache) {
			descriptor = (Descriptor)descriptorCache.get(descriptorID);

			// If that failed, load it from storage
			if (descriptor == null) {
				// The cache is read and loaded under the same lock, so two threads do not both
				// load the same ID.
				descriptor = loadDescriptor(descriptorID);
				// With caching disabled every call loads afresh; a null result is also cached, so
				// a failed load is not retried until the cache is cleared.
				if (cacheEnabled)
					descriptorCache.put(descriptorID, descriptor);
			}
		}		
		return descriptor;
	}

	/**
	 * Load a descriptor.
	 * @param descriptorID the ID of the descriptor to return.
	 * @return a descriptor of the specified type.  null is returned if a descriptor cannot be retrieved.
	 * @throws com.ibm.alphablox.bloxbuilder.core.BloxBuilderException
	 */
	protected abstract Descriptor loadDescriptor(String descriptorID)
		throws com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

	/**
	 * Enable/disables the cache. If the cache id disabled, it is immediately emptied
	 * @param cacheEnabled true to enable the descriptor cache for this factory
	 */
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
		if (!this.cacheEnabled) {
			// Disabling also drops existing entries so stale descriptors are not kept around.
			clearCache();
		}
	}

	/**
	 * Returns true if the cache is enabled, false otherwise
	 * @return true if the descriptor cache is enabled
	 */
	public boolean getCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * Removes all cached Descriptors from the cache. It does not unregister or otherwise change the
	 * current cache enabled state.
	 */
	public void clearCache() {
		synchronized (descriptorCache) {
			descriptorCache.clear();
		}
	}
	
	/**
	 * Get the InputSource object for the xml source file for the descriptor ID.
	 */
	protected InputSource getXMLSource(String filePath) {

		// Dots become slashes to form a class-loader resource path; e.g. "a.b.C" becomes
		// "a/b/C.xml".
		String fileName = filePath.replaceAll("\\.", "/");
		fileName += ".xml";
		InputStream stream = classLoader.getResourceAsStream(fileName);
		// A missing resource yields null rather than an exception; callers must handle it.
		if (stream == null) {
			return null;
		}
		
		return new InputSource(stream);
	}

	/**
	 * Get a class object for a class of a specified type.  If the class isn't found, or
	 * isn't of the correct type, then an exception is thrown.
	 * @param id a print string used to describe the descriptor being loaded (for error-message purposes).
	 * @param className the name of the class to load.
	 * @param classType the expected type of the class to load.
	 * @param formatErrorCode the error code associated with a ClassFormatException.
	 * @param notFoundErrorCode the error code associated with a NotFoundException.
	 * @return the class object for the specified class name.
	 * @throws ClassFormatException if the class isn't of the correct type.
	 * @throws NotFoundException if the class isn't found.
	 */
	protected Class getDescriptorClass(String id,
										  String className,
										  Class classType,
										  int formatErrorCode,
										  int notFoundErrorCode)
		throws BloxBuilderException {

		Class clas = null;
		try {
			clas = classLoader.loadClass(className);
			// The loaded class must be the expected type or a subtype of it, otherwise a format
			// error is raised.
			if (!classType.isAssignableFrom(clas)) 
				throw new ClassFormatException(formatErrorCode, new Object[] {className, id});
		} catch (java.lang.ClassNotFoundException e) {
			throw new NotFoundException(notFoundErrorCode, new Object[] {className, id}, e);
		}
		return clas;
	}
	
	/**
	 * Get the BeanInfo object for a specified class.
	 * @param id a print string used to describe the descriptor being loaded (for error-message purposes).
	 * @param clas the class object for which the bean info is desired.
	 * @param errorCode the error code to associate with any exception that occurs,
	 * @return the bean info object.
	 * @throws BloxBuilderException
	 */
	private BeanInfo getBeanInfo(String id, Class clas, int errorCode) throws BloxBuilderException {
		BeanInfo beanInfo = null;
		try {
			beanInfo = Introspector.getBeanInfo(clas);
		} catch (Exception e) {
			throw new NotFoundException(errorCode, new Object[] {clas.getName(), id}, e);
		}
		return beanInfo;
	}
	
	/**
	 * Get the bean property descriptor object for a specified class and property name.
	 * @param beanInfo the bean info for the class.
	 * @param propertyName the property name to search for on the class.
	 * @param id used to describe the descriptor being loaded for exception  message purposes.
	 * @param clas the class object -- used to for exception  message purposes.
	 * @return the property descriptor object for this property, null if there is no match
	 * @throws NotFoundException
	 */
	private PropertyDescriptor getBeanProperty(BeanInfo beanInfo, String propertyName, String id, Class clas)
			throws BloxBuilderException {
		PropertyDescriptor[] propDescriptors = beanInfo.getPropertyDescriptors();
		for (int ii = 0; ii < propDescriptors.length; ii++) {
			PropertyDescriptor propDesc = propDescriptors[ii];
			// A matching name with no setter is returned at once, even if another descriptor with
			// that name might have one.
			if (namesMatch(propDesc.getName(), propertyName)) {
				Method writeMethod = propDesc.getWriteMethod();
				if (writeMethod == null) {
					// The caller decides whether a missing write method is an error, since
					// proxy classes may omit it.
					return propDesc;
				}
				int parameterCount = writeMethod.getParameterTypes().length;
				// Only single-argument setters count; indexed setters are skipped and the search
				// continues.
				if (parameterCount == 1) {
					return propDesc;
				}
				// else continue searching the array. This case can happend if, say, someone
				// defines setMyProperty() and setMyProperty(int index, String value). 
				// There may be another property in 
				// the array named myproperty with the correct #parameters
				
			}
		}
		// could not find the method
		return null;
	}
	
	/**
	 * Returns true if the two names are equal, either exactly or after lower-casing the
	 * first character of the second name.
	 * @param name1 the first name (e.g. "myProperty")
	 * @param name2 the second name (e.g. "MyProperty", will be lower-cased in this case).
	 * @return true if the names are equal
	 */
	private boolean namesMatch(String name1, String name2) {
		// Matching rules:
		// 1) If they match once the first character of name2 is lower-cased (name "foo", property "Foo")
		// 2) If they match exactly
		
		if (name1.equals(lowercaseFirstChar(name2))) {
			return true;
		}
		
		if (name1.equals(name2)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the passed-in name, with the first character lower-cased if not already
	 * Note that if the first char is an illegal character, it may result in a nonexistent
	 * method, which the caller should be prepared for.
	 * @param name string to lower case
	 * @return the string with the first char. lower-cased.
	 */
	private String lowercaseFirstChar(String name) {
		// Throws on an empty name, since there is no first character.
		char firstChar = name.charAt(0);
		if (Character.isLowerCase(firstChar)) {
			return name;
		}
		
		StringBuffer buffy = new StringBuffer(name);
		buffy.setCharAt(0, Character.toLowerCase(firstChar));
		return buffy.toString();
	}


	/**
	 * Return the required flag for a property descriptor.
	 * @param id the ID of the descriptor containing the property.
	 * @param propertyName the name of the property.
	 * @param required a string representation of the true/false required flag.
	 * @return true/false representation of the required flag.
	 * @throws com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException
	 */
	private boolean getRequired(String id, String propertyName, String required)
		throws com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException {

		// Absent means not required; only "true" or "false" in any case is accepted, anything else
		// fails the load.
		if (required == null || "true".equalsIgnoreCase(required) || "false".equalsIgnoreCase(required))
			return (Boolean.valueOf(required)).booleanValue();
		else
			throw new LoadFailedException(-52116, new Object[] {required, propertyName, id});
	}
	
	/**
	 * Return the cardinality for a property descriptor.
	 * @param id the ID of the descriptor containing the property.
	 * @param propertyName the name of the property.
	 * @param cardinality a string representation of the cardinality.
	 * @return the cardinality, or -1 if it is unlimited.
	 * @throws com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException
	 */
	private int getCardinality(String id, String propertyName, String cardinality)
		throws com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException {

		// Absent cardinality defaults to 1; "unlimited" in any case maps to -1; otherwise it must
		// parse to a positive integer.
		if (cardinality == null)
			return 1;
		else if (CARDINALITY_UNLIMITED.equalsIgnoreCase(cardinality))
			return -1;
		else {
			int cardinalityInt;
			try {
				cardinalityInt = Integer.parseInt(cardinality);
			} catch (NumberFormatException e) {
				throw new LoadFailedException(-52114, new Object[] {cardinality, propertyName, id}, e);
			}
			// Zero and negatives are rejected with the same code as a non-numeric value.
			if (cardinalityInt <= 0)
				throw new LoadFailedException(-52114, new Object[] {cardinality, propertyName, id});
			else
				return cardinalityInt;
		}
	}

	/**
	 * Return a property descriptor defined by a XML-binding object.
	 * @param propertyDesc the XML-bind object defining the property descriptor.
	 * @param descriptor the descriptor that will own this property descriptor (i.e. will reference this property descriptor).
	 * @return the property descriptor.
	 * @throws BloxBuilderException
	 */
	protected com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor loadPropertyDescriptor(PropertyDescriptorType propertyDesc, Descriptor descriptor)
		throws BloxBuilderException {
		
		// Get the property name property type
		String propertyName = propertyDesc.getPropertyName();
		String id = descriptor.getID();		
		String propertyTypeString = propertyDesc.getPropertyType();
		
		Class propertyType = TypeUtility.parseType(propertyTypeString, classLoader);
		if (propertyType == null)
			throw new LoadFailedException(-52107, new Object[] {propertyTypeString, propertyName});
		
		// Get the default value data
		List defaultValueData = propertyDesc.getDefaultValue();
		ResourceBundleStrings defaultValues = new ResourceBundleStrings();
		// Keyed default values are only legal when the property type is ResourceBundleStrings or a
		// subtype.
		boolean useResourceBundle = ResourceBundleStrings.class.isAssignableFrom(propertyType);
		int ii = 0;
		for (Iterator iterator = defaultValueData.iterator(); iterator.hasNext(); ii++) {
			// If we have a key, the property type must be a ResourceBundleStrings
			PropertyValueString valObject = (PropertyValueString) iterator.next();
			String resourceKey = valObject.getKey();
			if (resourceKey != null && !useResourceBundle) {
				throw new PropertyException(-52108, new String[] {propertyName, propertyType.getName()});
			}
			defaultValues.addValue(resourceKey, valObject.getValue());
		}

		// Create the property descriptor
		int cardinality = getCardinality(id, propertyName, propertyDesc.getCardinality());
		boolean required = getRequired(id, propertyName, propertyDesc.getRequired());
		com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor propertyDescriptor =
			com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor.createInstance(descriptor, propertyType);
		propertyDescriptor.setName(propertyName);
		propertyDescriptor.setCardinality(cardinality);
		propertyDescriptor.setRequired(required);
		// Resource-bundle properties keep the keyed values; others get only the plain values,
		// looked up with a null key.
		if (useResourceBundle)
			propertyDescriptor.setDefaultValues(defaultValues);
		else
			propertyDescriptor.setDefaultValues(defaultValues.getValues(null));

		// Return the descriptor
		return propertyDescriptor;
	}
	
	/**
	 * Return an array of property descriptors given a list of XML-bound property descriptors.
	 * @param id the name of the descriptor containing these property descriptors.
	 * @param descriptor the descriptor that will contain these property descriptors.
	 * @param propertyDescriptorTypes the list of property descriptor types.
	 * @return an array of property descriptors.
	 * @throws BloxBuilderException
	 */
	protected com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor[] getDescriptorProperties(String id, Descriptor descriptor, List propertyDescriptorTypes)
			throws BloxBuilderException {

		com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor[] propertyDescriptors =
			new com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor[propertyDescriptorTypes.size()];
		int index = 0;
		Set propertySet = new HashSet();
		for (Iterator iterator = propertyDescriptorTypes.iterator(); iterator.hasNext();) {
			PropertyDescriptorType propertyDesc = (PropertyDescriptorType) iterator.next();
			String propertyName = propertyDesc.getPropertyName();
			// Property names must be unique within one descriptor; a repeat fails the load.
			if (propertySet.contains(propertyName)) {
				throw new LoadFailedException(-52117, new Object[] {id, propertyName});
			}
			com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor propDesc = loadPropertyDescriptor(propertyDesc, descriptor);
			propertyDescriptors[index++] = propDesc;
			// The loaded descriptor's name is recorded, which is the same name checked against on
			// the next entry.
			propertySet.add(propDesc.getName());
		}
		return propertyDescriptors;
	}
	
	/**
	 * Check that each property descriptor has matching bean accessor methods on a class and
	 * record those methods in the property descriptor. Classes implementing PropertyProxy may
	 * omit the accessors.
	 * @param id the ID of the descriptor (for error-message purposes).
	 * @param clas the class whose bean properties are checked.
	 * @param propertyDescriptors the property descriptors to validate.
	 * @param errorCode the error code to associate with a failure to introspect the class.
	 * @throws BloxBuilderException
	 */
	protected void validatePropertyMethods(String id, Class clas, com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor[] propertyDescriptors, int errorCode)
		throws BloxBuilderException {
		// Proxy classes may lack bean accessors, so missing ones are skipped rather than failing.
		boolean proxyProperties = PropertyProxy.class.isAssignableFrom(clas);
			
		BeanInfo beanInfo = getBeanInfo(id, clas, errorCode);
		
		for (int ii = 0; ii < propertyDescriptors.length; ii++) {
			com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor propDesc = propertyDescriptors[ii];
			String propertyName = propDesc.getName();
			PropertyDescriptor prop = getBeanProperty(beanInfo, propertyName, id, clas);
			if (prop == null) {
				if (!proxyProperties) {
					throw new NotFoundException(-52118, new Object[] {propertyName, clas.getName(), id});
				} else {
					continue;
				}
			}
			
			Method setMethod = prop.getWriteMethod();
			// put into properties descriptor for later use (prevents this sort of search time later)
			// Don't stop the show yet - if this is a proxy'd property we may not store the 
			// proper method. However, we should never go on to actually use it.
			if (setMethod == null && !proxyProperties) {
				throw new NotFoundException(-52119, new Object[] {propertyName, clas.getName(), id});
			} else if (setMethod != null) {
				propDesc.setSetterMethod(setMethod);
	
				// Cardinality check requires the setter method since we need to make sure it is an array
				if (propDesc.getCardinality() > 1) {
					if (!setMethod.getParameterTypes()[0].isArray())
						throw new PropertyException(-52115,
														new Object[] {new Integer(propDesc.getCardinality()), propertyName, id});
				}
			}
			
			Method getMethod = prop.getReadMethod();
			// This getter discussion is basically the same as for the setter above
			if ((getMethod ==  null || getMethod.getParameterTypes().length > 0) && !proxyProperties) {
				throw new NotFoundException(-52120, new Object[] {propertyName, clas.getName(), id});
			} else if (getMethod != null) {
				propDesc.setGetterMethod(getMethod);
			}
		}
	}
	
	/**
	 * Validate an argument list specified by an expressionDescriptor.
	 * @param id the ID of the descriptor.
	 * @param arguments the argument list.
	 * @param errorCode the error code used when an optional argument is encountered before a required argument.
	 * @throws com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException
	 */
	protected void validateArgumentList(String id, com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor[] arguments, int errorCode)
		throws com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException {

		boolean optional = false;
		for (int ii = 0; ii < arguments.length; ii++) {
			com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor arg = arguments[ii];
			// Once an optional argument is seen every later argument must be optional too; e.g.
			// required, optional, required fails on the third.
			if (!arg.isRequired())
				optional = true;
			else {
				if (optional)
					throw new ExpressionException(errorCode, new Object[] {arg.getName(), id});
			}
		}
	}
	
	/**
	 * Return the events associated with a descriptor definition.
	 * @param eventTypes the list of event-type objects defining which events are referenced by this descriptor.
	 * @param id an identifier for this descriptor (for error-message purposes).
	 * @param errorCode the code to associate with an exception that occurs.
	 * @return the events associated with the specified objects
	 * @throws com.ibm.alphablox.bloxbuilder.core.BloxBuilderException
	 */
	protected Descriptor.Event[] getEvents(List eventTypes, String id, int errorCode)
			throws BloxBuilderException, IllegalAccessException, InstantiationException {

		Descriptor.Event[] events = new Descriptor.Event[eventTypes.size()];
		Set eventSet = new HashSet();
		int index = 0;
		for (Iterator eventIter = eventTypes.iterator(); eventIter.hasNext(); ) {
			EventElement eventsByType = (EventElement) eventIter.next(); 
			Descriptor.Event event = new Descriptor.Event();
			String eventType = eventsByType.getType();
			// Each event type may appear only once per descriptor.
			if (eventSet.contains(eventType)) {
				throw new LoadFailedException(errorCode, new Object[] {id, eventType});
			}
			event.setType(eventType);
			
			// Return the properties descriptors for this event
			PropertyDescriptorsType propertyDescriptors = eventsByType.getPropertyDescriptors();
			if (propertyDescriptors != null) {
				// The event type serves as the ID for its properties, so duplicate property errors
				// name the event.
				event.setProperties(getDescriptorProperties(eventType, event, propertyDescriptors.getPropertyDescriptor()));
			}
			
			events[index++] = event;
			eventSet.add(eventType);
		}
		return events;
	}
	
	/**
	 * Create the action lists for the event context.
	 * @param eventContext the event context to populate with actions.
	 * @param actionLists the list of action lists.
	 * @throws com.ibm.alphablox.bloxbuilder.core.BloxBuilderException
	 */
	protected void createActionLists(EventContext eventContext, ActionListDefinition[] actionLists)
		throws BloxBuilderException {
		
		ActionDescriptorFactory actionDescFactory = (ActionDescriptorFactory) getBloxBuilderManager().getActionFactory();
		for (int ii = 0; ii < actionLists.length; ii++) {
			ActionListDefinition def = actionLists[ii];
			ActionList actionList = actionDescFactory.createActionList(def, eventContext);
			// Action lists are registered under their event type in definition order.
			eventContext.addActionList(def.getEventType(), actionList);
		}
	}


}
