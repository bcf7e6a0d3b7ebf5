/*
 * Represents one node in a tree of contexts that wraps an object instance together with its
 * descriptor and definition. Locale, property broker, blox context, user and resource strings are
 * read from this node when set here and otherwise taken from the parent, so setting them once on
 * the root covers the whole tree. Scopes, name and URL encoding and file reading are passed
 * straight to the parent. Child contexts are held in an array that is replaced on every add or
 * remove, and expression children are also indexed by property reference. setInstance links a
 * context into its parent, so the parent must be known before it is called.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.alphablox.blox.BloxContext;
import com.alphablox.util.ILocalizedException;
import com.alphablox.util.Message;
import com.alphablox.util.PropertyMap;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.ExpressionContext;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionContextImpl;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReferenceListener;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

public abstract class ContextImpl implements Context 
{
	private String id;
	private Object instance;
	private Descriptor descriptor;
	private Definition definition;
	private Context parentContext;
	/**
	 * Starts empty so that lookups and destroy work before any child is added.
	 */
	private Context[] childContexts = new Context[0];
	
	private Locale locale;
	private PropertyBroker propertyBroker;
	private BloxContext bloxContext;
	private String user;
	
	private PropertyReferenceListener listener = new PropertyReferenceListener();
	/**
	 * Cached dotted path that toString builds on its first call.
	 */
	private String toStringValue;
	/**
	 * Maps each property reference to the array of expression child contexts registered under it.
	 */
	private Map expressionContextMap = new HashMap();
	
	/**
	 * Resource bundle used to look up resource strings; if not set, the parent context is asked.
	 */
	private PropertyMap resourceBundle;
	
	public ContextImpl()
	{
		
	}
	
	/**
	 * The descriptor comes from the definition; with a null definition it stays null and must be
	 * set before setPropertyValue. The context joins its parent only later, in setInstance.
	 */
	public ContextImpl(String id, Definition definition, Context parentContext)
	{
		this.id = id;
		this.parentContext = parentContext;
		setDefinition(definition);
		
		if ( definition != null )
			setDescriptor(definition.getDescriptor());
	}
	
	public ExpressionContext[] getExpressionContexts(PropertyReference.Reference ref)
	{
		// An unknown reference yields a new empty array, so callers never get null.
		ExpressionContext[] expressions = (ExpressionContext[]) expressionContextMap.get(ref);
		return expressions != null ? expressions : new ExpressionContext[0];
	}
	
	private void addExpressionContext(ExpressionContext expression)
	{
		// The cast requires every expression child to be an ExpressionContextImpl, because only
		// that class supplies the reference used as the key.
		PropertyReference.Reference ref = ((ExpressionContextImpl) expression).getReference();
		
		ExpressionContext[] expressions = (ExpressionContext[]) expressionContextMap.get(ref);
		if ( expressions == null )
		{
			expressionContextMap.put(ref, new ExpressionContext[] { expression });
		}
		else
		{
			// The array grows by one, so expressions keep the order in which they were added.
			ExpressionContext[] newExpressions = new ExpressionContext[expressions.length + 1];
			System.arraycopy(expressions, 0, newExpressions, 0, expressions.length);
			newExpressions[expressions.length] = expression;
			
			expressionContextMap.put(ref, newExpressions);
		}
	}
	
	/**
	 * Drops only the given expression from those stored under its reference.
	 */
	private void removeExpressionContext(ExpressionContext expression)
	{
		PropertyReference.Reference ref = ((ExpressionContextImpl) expression).getReference();
		
		ExpressionContext[] expressions = (ExpressionContext[]) expressionContextMap.get(ref);
		if ( expressions == null )
			return;
		
		// The list is copied because Arrays.asList is fixed-size; remove uses equals and drops
		// only the first match.
		List remaining = new ArrayList(Arrays.asList(expressions));
		remaining.remove(expression);
		// An emptied key is dropped from the map, so getExpressionContexts falls back to a fresh
		// empty array.
		if ( remaining.isEmpty() )
			expressionContextMap.remove(ref);
		else
			expressionContextMap.put(ref, remaining.toArray(new ExpressionContext[remaining.size()]));
	}
	
	public void addChildContext(Context context)
	{
		// This check runs only with assertions enabled; without them a repeated context is
		// appended a second time.
		assert !isChildContext(context) : "Child context " + context + " already exists";
		// A new array replaces the old one, so an array already returned by getChildContexts keeps
		// its contents.
		Context[] newChildContexts = new Context[childContexts.length + 1];
		System.arraycopy(childContexts, 0, newChildContexts, 0, childContexts.length);
		newChildContexts[childContexts.length] = context;
		childContexts = newChildContexts;
		
		if ( context instanceof ExpressionContext )
			addExpressionContext((ExpressionContext) context);
	}
		
	public void removeChildContext(Context context)
	{
		assert isChildContext(context) : context.toString() + " is not a child context of " + this;

		// The new array is sized one smaller, and entries are matched by identity, not equals.
		Context[] newChildContexts = new Context[childContexts.length - 1];
		for (int i=0, j=0; i < childContexts.length; i++)
			if (childContexts[i] != context)
				newChildContexts[j++] = childContexts[i];
		childContexts = newChildContexts;
		
		if ( context instanceof ExpressionContext )
			removeExpressionContext((ExpressionContext) context);
	}
	
	private boolean isChildContext(Context context)
	{
		for (int i=0; i < childContexts.length; i++)
			if (childContexts[i] == context)
				return true;	
		return false;	
	}
	
	public Context[] getChildContexts()
	{
		return childContexts;
	}
	
	/**
	 * Returns the first child whose ID equals the given one, or null when no child matches.
	 */
	public Context getChildContext(String id)
	{
		for (int i=0; i < childContexts.length; i++)
			if ( childContexts[i].getID().equals(id) )
				return childContexts[i];

		return null;
	}

	/**
	 * Destroys the listener first and then each child recursively, then clears all state; the
	 * context cannot be used afterwards and is not removed from its parent's children.
	 */
	public void destroy()
	{
		if ( listener != null )
			listener.destroy();
		
		for (int i=0; i < childContexts.length; i++)
			childContexts[i].destroy();
		
		id = null;
		instance = null;
		descriptor = null;
		definition = null;
		parentContext = null;
		childContexts = null;
		locale = null;
		propertyBroker = null;
		bloxContext = null;
		user = null;
		listener = null;
		toStringValue = null;
		expressionContextMap.clear();		
		expressionContextMap = null;
	}
	
	/**
	 * Each call adds this context to its parent, so a second call would add it again. The listener
	 * is initialized last, with the new instance.
	 */
	public void setInstance(Object instance) throws BloxBuilderException
	{
		this.instance = instance;
		
		if (parentContext != null)
			((ContextImpl) parentContext).addChildContext(this);
		listener.initialize(instance, this);
	}
	
	/**
	 * Unknown names fail with code -52123. A null value is replaced by the property's defaults. A
	 * single value such as "abc" becomes {"abc"} without coercion. An array is coerced to an array
	 * of the property type, and a failed coercion gives -52106. When no value results, null is
	 * passed on.
	 */
	public void setPropertyValue(String name, Object value) throws BloxBuilderException
	{
		PropertyDescriptor property = descriptor.getProperty(name);
		Object[] arrayValue = null;
		
		if ( property == null )
		{
			throw new BloxBuilderException(
				-52123,
				new Object[] {name, descriptor.getID()});	
		}
		
		// Fall back to the property's default values
		if ( value == null )
			value = property.getDefaultValues(this);
		
		if ( value != null )
		{
			// Wrap non-array values in a single-element array
			if ( ! value.getClass().isArray() )
			{
				arrayValue = new Object[] { value };
			}
			else
			{
				try
				{
					Class elementType = property.getType();

					// Expression strings (ResourceBundleStrings) are coerced as plain strings
					if (ResourceBundleStrings.class.isAssignableFrom(elementType))
					{
						elementType = String.class;
					}					
					arrayValue = (Object[]) CoercionUtility.coerceValue(value, TypeUtility.getArrayType(elementType));
				}
				catch (Exception e)
				{
					throw new BloxBuilderException(
						-52106,
						new Object[] {name, value.getClass().getName() }, e);
				}
			}
		}
		
		// Writes to the instance given to setInstance, which must have run first.
		property.setValue(getInstance(), arrayValue);
	}
	
	public String getID()
	{
		return id;
	}
	
	public void setID(String id)
	{
		this.id = id;
	}
	
	public Object getInstance()
	{
		return instance;
	}
	
	public Descriptor getDescriptor()
	{
		return descriptor;
	}
	
	public void setDescriptor(Descriptor descriptor)
	{
		this.descriptor = descriptor;
	}
	
	public Definition getDefinition()
	{
		return definition;
	}
	
	public void setDefinition(Definition definition)
	{
		this.definition = definition;
	}
	
	public Context getParentContext()
	{
		return parentContext;
	}
	
	public void setParentContext(Context context)
	{
		this.parentContext = context;
	}
	
	/**
	 * Locale, property broker, blox context and user each work the same way: a local value wins,
	 * else the parent is asked, and the root with nothing set returns null.
	 */
	public Locale getLocale() 
	{
		if (locale != null)
			return locale;
		else if (parentContext != null)
			return parentContext.getLocale();
		else
			return null;		
	}
	
	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}
	
	public PropertyBroker getPropertyBroker()
	{
		if (propertyBroker != null)
			return propertyBroker;
		else if (parentContext != null)
			return parentContext.getPropertyBroker();
		else
			return null;
	}
	
	public void setPropertyBroker(PropertyBroker propertyBroker)
	{
		this.propertyBroker = propertyBroker;
	}
	
	public BloxContext getBloxContext()
	{
		if (bloxContext != null)
			return bloxContext;
		else if (parentContext != null)
			return parentContext.getBloxContext();
		else
			return null;
	}
	
	public void setBloxContext(BloxContext bloxContext)
	{
		this.bloxContext = bloxContext;
	}
	
	public String getUser()
	{
		if (user != null)
			return user;
		else if (parentContext != null)
			return parentContext.getUser();
		else
			return null;
	}

	public void setUser(String user)
	{
		this.user = user;
	}
	
	public PropertyReferenceListener getListener()
	{
		return listener;	
	}
	
	public void setListener(PropertyReferenceListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Only the parent chain answers; at the root this returns null.
	 */
	public String getDefaultScope()
	{
		if ( parentContext != null )
			return parentContext.getDefaultScope();
		else
			return null;
	}
	
	/**
	 * Scope lookup is passed up the same way; the root returns null.
	 */
	public String getPropertyScope( String propertyName)
	{
		if (parentContext != null)
			return parentContext.getPropertyScope( propertyName );
		else
			return null;
	}
	
	public void setResourceBundle(PropertyMap resourceBundle)
	{
		this.resourceBundle =  resourceBundle;
	}
	
	/**
	 * When a local bundle is set, its answer is returned as is, and the parent is not asked even
	 * if the key is missing there.
	 */
	public String getResourceString(String key)
	{
		if ( resourceBundle != null )
			return resourceBundle.getProperty(key);
		
		if ( parentContext != null )
			return parentContext.getResourceString(key);
		
		return null;
	}
		
	/*************************************************************************************************
	 * Logging Methods
	 */
	protected abstract String getMDCContext();
	/**
	 * MDC key under which log stores the wrapped instance.
	 */
	protected abstract String getMDCObject();
	/**
	 * Logger that receives every entry written by log.
	 */
	protected abstract Logger getRuntimeLog();
    
	/**
	 * Puts this context and its instance into the MDC under subclass-chosen keys, sets the
	 * context's locale on localizable exceptions, and uses the exception's localized message when
	 * no message is given.
	 */
	private void log(Level level, String message, Throwable t)
	{
		try
		{
	        Object instance = getInstance();
	        		
	        MDC.put(getMDCContext(), this);
	        if (instance != null)
	        	MDC.put(getMDCObject(), instance);
	        
			if ( t != null )
			{
				if ( t instanceof ILocalizedException )
					((ILocalizedException) t).setLocales(new Locale[]{ getLocale() });
				else if ( t instanceof BloxBuilderException )
					((BloxBuilderException) t).setLocale(getLocale());
			}
	
			if ( message == null && t != null )
			{
				message = t.getLocalizedMessage();
			}
			
			getRuntimeLog().log(level, message, t);
		}
		finally 
		{
			// Clean up MDC
			MDC.remove(getMDCObject());
			// Both MDC keys are removed in finally, so they do not leak into later log calls on
			// the same thread.
			MDC.remove(getMDCContext());
		}
	}
    
	/**
	 * Trace goes only to log4j; the other levels also send a Message labeled with this context's
	 * path.
	 */
	public void trace( String message )
	{
		log(Level.TRACE, message, null);
	}
	
	public void debug(String message)
	{
		new Message(1, this.toString(), message).send();
		log(Level.DEBUG, message, null);
	}
	
	public void info(String message)
	{	
		new Message(3, this.toString(), message).send();
		log(Level.INFO, message, null);
	}
	
	public void warn(String message, Throwable t)
	{
		new Message(5, this.toString(), message, t).send();
		log(Level.WARN, message, t);
	}

	public void warn(Throwable t)
	{
		new Message(5, this.toString(), null, t).send();
		log(Level.WARN, null, t);
	
	}
	
	public void error(String message, Throwable t)
	{
		new Message(3, this.toString(), message, t).send();
		log(Level.ERROR, message, t);
	}	
	
	public void error(Throwable t)
	{
		new Message(3, this.toString(), null, t).send();
		log(Level.ERROR, null, t);
	
	}
	
	/**
	 * @see Context#encodeName(String)
	 */
	public String encodeName(String name) {
		// The root returns the name unchanged.
		if (parentContext != null)
			return parentContext.encodeName(name);
		else
			return name;
	}
	
	/**
	 * @see Context#encodeURL(String)
	 */
	public String encodeURL(String url) {
		// The root returns the URL unchanged.
		if (parentContext != null)
			return parentContext.encodeURL(url);
		else
			return url;
	}

	/**
	 * @see Context#readFile(String)
	 */
	public InputStream readFile(String fileName) throws BloxBuilderException {
		// The root has no file source and returns null.
		if (parentContext != null)
			return parentContext.readFile(fileName);
		else
			return null;
	}

	/**
	 * Builds a dotted path from the root: a child "chart" under a root "report" yields
	 * "report.chart". The result is cached, so a later change of ID or parent is not reflected.
	 */
	public String toString()
	{
		if (toStringValue != null)
			return toStringValue;
				
		if (parentContext != null)
			toStringValue = parentContext.toString() + "." + id;
		else
			toStringValue = id;
		
		return toStringValue;
	}
}
