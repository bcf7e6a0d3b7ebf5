package com.ibm.alphablox.bloxbuilder.core;

/**
 * A property broker is responsible for tracking and providing access to scoped 
 * properties at runtime. Properties need to be bound to a property broker so that
 * all objects sharing that scope can be notified when the value of a property
 * changes. Property scopes may be shared amongst several levels of our component
 * hierarchy (e.g. the 'user' property scope may be shared among several reports as 
 * well as the application they are embedded in).
 */
public interface PropertyBroker
{
	/**
	 * Scope names are plain strings compared with equals, so a scope passed in must match one of
	 * these constants exactly, including case.
	 */
	public static final String SYSTEM   = "system";
	public static final String USER     = "user";
  	public static final String APPLICATION = "application";
	public static final String REPORT 	= "report";
	public static final String QUERY 	= "query";
	/**
	 * ActionContextImpl maps this scope to the event type of its owning ActionList instead of to a
	 * fixed name.
	 */
	public static final String EVENT	= "event";
	
	/**
	 * Obtain a property from a given scope from the current scope's context. 
	 *
	 * @param scope     The scope of the property to be retrieved
	 * @param name      The name of the property to return
	 * @param context	The context with which to determine which object to return
	 *
	 * @return The requested prperty; null if not found
	 */
	public Property getProperty(String scope, String name, PropertyContext context);
	
	/**
	 * Create a property for a given scope.
	 *
	 * @param scope     The scope of the property
	 * @param name      The name of the property to create
	 * @param type      The data type represented by the property
	 * @param context	The context that is creating the property
	 *
	 * @return the property that was created
	 */
	public Property createProperty(String scope, String name, Class type, PropertyContext context)
		throws BloxBuilderException;
	
	/**
	 * Create a property for a given scope.
	 *
	 * @param scope     The scope of the property
	 * @param name      The name of the property to create
	 * @param type      The data type represented by the property
	 * @param value		The intial value of the property
	 * @param context	The context that is creating the property
	 *
	 * @return the property that was created
	 */
	public Property createProperty(String scope, String name, Class type, Object value, PropertyContext context)
		throws BloxBuilderException;
	
	/**
	 * Apply new values to properties.
	 * 
	 * @param changeValues		the array of changes (property and its new value)
	 * @throws BloxBuilderException	if the change fails
	 */
	public void changedProperties(PropertyValue[] changeValues) 
		throws BloxBuilderException;
	
	/**
	 * Get all properties and their values.
	 * 
	 * @return an array of properties that will be empty if there are not properties
	 */
	public Property[] getProperties(PropertyContext context);
	
	/**
	 * Return all properties and their values for a given scope
	 * @param scope	the given scope
	 * @return an array of properties that will be empty if there are not properties
	 */
	public Property[] getProperties(String scope, PropertyContext context);
	
	/**
	 * Destroy all properties for the given scope
	 * @param scope	the given scope
	 */
	public void destroyProperties(String scope, PropertyContext context);
}
