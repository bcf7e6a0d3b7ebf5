/*
 * Keeps typed properties in named scopes, with each broker holding its own scopes and looking up
 * missing ones along its chain of parents, so a local scope hides an ancestor's scope of the same
 * name. createProperty refuses a name that is already visible anywhere in the chain and coerces
 * the initial value to the declared type. Changes arrive as batches through changedProperties. A
 * single loop queues them and applies them one batch at a time, then notifies each affected
 * listener once per batch. A property that changes more than ten times in one propagation aborts
 * it as a circular reference.
 */
package com.ibm.alphablox.bloxbuilder.core.broker;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyContext;
import com.ibm.alphablox.bloxbuilder.core.PropertyListener;
import com.ibm.alphablox.bloxbuilder.core.PropertyValue;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class PropertyBrokerImpl implements PropertyBroker {
	private static final Logger lifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.property");
	private final Logger runtimeLog = Logger.getLogger("bloxbuilder.runtime.property");
	private static final int CIRCULAR_REFERENCE_LEVEL = 10;
	private PropertyBrokerImpl parent;
	/**
	 * Maps a scope name to a Scope, for scopes created by this broker only; an ancestor's scopes
	 * stay in that ancestor's map.
	 */
	protected final Map scopeMap;
	/**
	 * Holds pending PropertyValue batches, and every access locks the list itself. The head batch
	 * stays in place until its listeners have been notified, so a non-empty queue means a
	 * propagation is running.
	 */
	private final List changeQueue;

	public static boolean isValidScope(String scopeName) {
		return scopeName != null && scopeName.trim().length() > 0;
	}

	public static boolean isValidName(String name) {
		return name != null && name.trim().length() > 0;
	}

	/**
	 * The parent is cast to PropertyBrokerImpl, so it must be that class or null, because getScope
	 * calls into it directly.
	 */
	public PropertyBrokerImpl(PropertyBroker parent) {
		scopeMap = new HashMap();
		changeQueue = new ArrayList();
		this.parent = (PropertyBrokerImpl)parent;
	}

	public PropertyBroker getParent() {
		return parent;
	}

	public void setParent(PropertyBroker parent) {
		this.parent = (PropertyBrokerImpl)parent;
	}

	/**
	 * Looks in this broker's own map first, then recurses up the parents, and returns null only if
	 * no broker in the chain has the scope; ctx is only passed along.
	 */
	protected Scope getScope(String scopeName, PropertyContext ctx) {
		assert scopeName != null : "Scope name can not be null";
		Scope scope = (Scope)scopeMap.get(scopeName);
		if(scope != null)
			return scope;
		if(parent == null) {
			return null;
		} else {
			return parent.getScope(scopeName, ctx);
		}
	}

	public Property getProperty(String scopeName, String name, PropertyContext ctx) {
		Scope scope = getScope(scopeName, ctx);
		if(scope == null)
			return null;
		else
			return scope.getProperty(name);
	}

	public Property createProperty(String scopeName, String name, Class type, PropertyContext ctx) throws BloxBuilderException {
		return createProperty(scopeName, name, type, null, ctx);
	}

	/**
	 * The duplicate check sees the whole parent chain, so a name already in an ancestor's scope
	 * fails with -52100. If the scope is found in an ancestor, that ancestor's broker builds the
	 * property and stores it there; a new scope is made here only when no broker has one.
	 */
	public Property createProperty(String scopeName, String name, Class type, Object value, PropertyContext ctx) throws PropertyBrokerException {
		assert !type.isPrimitive() && (!type.isArray() || !type.getComponentType().isPrimitive()) : (new StringBuffer()).append("Property types cannot be primitives: ").append(type).toString();
		if(scopeName == null)
			throw new PropertyBrokerException(-52121);
		if(name == null)
			throw new PropertyBrokerException(-52122);
		String scopePrefix = "";
		if(scopeName != null)
			scopePrefix = (new StringBuffer()).append(scopeName).append(":").toString();
		try {
			Object oldProperty = getProperty(scopeName, name, ctx);
			BloxBuilderLogger.startTrace(lifecycleLog, "property", (new StringBuffer()).append(scopePrefix).append(':').append(name).toString(), "trace_start_create_property", new Object[] {
				scopeName, name, type.getName(), value
			});
			if(oldProperty != null)
				throw new PropertyBrokerException(-52100, (new Object[] {
					scopeName == null ? "" : scopeName, name
				}));
			Object coercedValue;
			try {
				coercedValue = CoercionUtility.coerceValue(value, type);
			}
			catch(Exception e) {
				throw new PropertyBrokerException(-52101, (new Object[] {
					PrettyPrint.print(value), type.getName(), name, scopeName == null ? "" : scopeName
				}), e);
			}
			Scope scope = getScope(scopeName, ctx);
			if(scope == null)
				scope = createScope(scopeName, ctx);
			// The property is built through the owning broker's protected factory, which lets a
			// subclass supply its own Property class.
			Property property = scope.getPropertyBroker().createProperty(scope, name, type, coercedValue, ctx);
			scope.addProperty(property);
			BloxBuilderLogger.endTrace(lifecycleLog, "property", "trace_end_create_property", new Object[] {
				property.toString()
			});
			return property;
		}
		catch(BloxBuilderException ex) {
			// Every BloxBuilderException, including the ones thrown above, is logged as a failed
			// trace and rethrown as the object that failedTrace returns.
			throw (PropertyBrokerException)BloxBuilderLogger.failedTrace(lifecycleLog, "property", ex, "trace_create_property_failed", new Object[] {
				scopePrefix, name, type.getName(), value
			});
		}
	}

	protected Property createProperty(Scope scope, String name, Class type, Object value, PropertyContext ctx) {
		return new PropertyImpl(this, scope.getName(), name, type, value);
	}

	protected Scope createScope(String scopeName, PropertyContext ctx) {
		assert scopeName != null : "Scope name can not be null";
		Scope scope = new Scope(this, scopeName);
		scopeMap.put(scopeName, scope);
		return scope;
	}

	/**
	 * Only the caller that finds the queue empty runs the loop. A call made during a propagation,
	 * whether from a listener or from another thread, just adds its batch and returns, and the
	 * running loop applies it later in arrival order.
	 */
	public void changedProperties(PropertyValue values[]) throws BloxBuilderException {
		boolean shouldPropagate;
		synchronized(changeQueue) {
			shouldPropagate = changeQueue.isEmpty();
			changeQueue.add(values);
		}
		if(shouldPropagate)
			propagateChanges();
	}

	/**
	 * changedCountMap lasts for the whole loop, so changes that listeners cause in later batches
	 * count toward the same limit.
	 */
	private void propagateChanges() throws BloxBuilderException {
		List changedList = new ArrayList();
		Map changedCountMap = new HashMap();
		boolean drained = false;
		try {
			do {
				PropertyValue propertyvalue[];
				synchronized(changeQueue) {
					if(changeQueue.isEmpty()) {
						drained = true;
						break;
					}
					propertyvalue = (PropertyValue[])changeQueue.get(0);
				}
				changedList.clear();
				for(int i = 0; i < propertyvalue.length; i++) {
					PropertyValue change = propertyvalue[i];
					if(change == null)
						continue;
					Property property = change.getProperty();
					Object newValue = change.getNewValue();
					// A null property throws -52102, and through the finally block this discards
					// every batch still queued.
					if(property == null)
						throw new PropertyBrokerException(-52102, null);
					Object oldValue = property.getValue();
					// Applies only a real change: null to null is skipped, null to a value or a
					// value to null counts, and in all other cases equals decides.
					if((oldValue != null || newValue != null) && (oldValue == null || !oldValue.equals(newValue))) {
						((PropertyImpl)property).setValue(newValue);
						BloxBuilderLogger.runtimeDebug(runtimeLog, "trace_property_changed", (new StringBuffer()).append(property.getScope()).append(":").append(property.getName()).toString(), oldValue, property.getValue());
						changedList.add(property);
						// A property changing too often in one propagation points to a circular reference
						ChangeCount changeCount = (ChangeCount)changedCountMap.get(property);
						// Example: the first change records 1, the next nine raise the count to
						// 10, and the eleventh change of the same property in this propagation
						// throws -52103.
						if(changeCount == null)
							changedCountMap.put(property, new ChangeCount(1));
						else if(changeCount.getCount() >= 10)
							throw new PropertyBrokerException(-52103, (new Object[] {
								property.getScope(), property.getName()
							}));
						else
							changeCount.increment();
					}
				}

				// Listeners run while the batch is still at the head of the queue, so any
				// changedProperties call they make enqueues its batch instead of starting a second
				// loop.
				notifyListeners((Property[])changedList.toArray(new Property[changedList.size()]));
				synchronized(changeQueue) {
					changeQueue.remove(0);
				}
			} while(true);
		}
		finally {
			// After any exception the rest of the queue is dropped, so the next changedProperties
			// call finds the queue empty and starts a fresh propagation.
			if(!drained) {
				synchronized(changeQueue) {
					changeQueue.clear();
				}
			}
		}
	}

	/**
	 * Groups the changed properties by listener, so each listener gets one propertyChanged call
	 * carrying all of its properties. Listener order follows the HashMap and is not fixed, and the
	 * first listener that fails stops the rest.
	 */
	private void notifyListeners(Property properties[]) throws PropertyBrokerException {
		Map propertyListeners = new HashMap();
		for(int i = 0; i < properties.length; i++) {
			Property property = properties[i];
			PropertyListener listeners[] = property.getPropertyListeners();
			for(int j = 0; j < listeners.length; j++) {
				PropertyListener listener = listeners[j];
				List listened = (List)propertyListeners.get(listener);
				if(listened == null) {
					listened = new ArrayList();
					propertyListeners.put(listener, listened);
				}
				listened.add(property);
			}

		}

		for(Iterator pl = propertyListeners.keySet().iterator(); pl.hasNext();) {
			PropertyListener propertyListener = (PropertyListener)pl.next();
			List listenedProperties = (List)propertyListeners.get(propertyListener);
			Property listenedPropertyArray[] = (Property[])listenedProperties.toArray(new Property[listenedProperties.size()]);
			try {
				BloxBuilderLogger.startTrace(runtimeLog, "propertyListener", propertyListener.toString(), "trace_start_notify_property_listener", new Object[] {
					propertyListener, listenedPropertyArray
				});
				try {
					propertyListener.propertyChanged(listenedPropertyArray);
				}
				catch(PropertyBrokerException e1) {
					throw e1;
				}
				catch(Exception e2) {
					// Any other exception from a listener is wrapped as -52104, naming the
					// listener's class and the properties it was given.
					throw new PropertyBrokerException(-52104, (new Object[] {
						propertyListener.getClass().getName(), PrettyPrint.print(listenedPropertyArray)
					}), e2);
				}
				BloxBuilderLogger.endTrace(runtimeLog, "propertyListener", "trace_end_notify_property_listener", new Object[] {
					propertyListener, listenedPropertyArray
				});
			}
			catch(PropertyBrokerException ex) {
				throw (PropertyBrokerException)BloxBuilderLogger.failedTrace(runtimeLog, "propertyListener", ex, "trace_notify_property_listener_failed", new Object[] {
					propertyListener
				});
			}
		}

	}

	/**
	 * Returns the parent chain's properties first, then those of every scope held directly by this
	 * broker.
	 */
	public Property[] getProperties(PropertyContext ctx) {
		assert ctx != null : "PropertyContext should not be null";
		List allProperties = new ArrayList();
		if(parent != null) {
			Property parentProperties[] = parent.getProperties(ctx);
			allProperties.addAll(Arrays.asList(parentProperties));
		}
		for(Iterator iterator = scopeMap.values().iterator(); iterator.hasNext();) {
			Scope scope = (Scope)iterator.next();
			allProperties.addAll(scope.properties.values());
		}

		return (Property[])allProperties.toArray(new Property[allProperties.size()]);
	}

	public Property[] getProperties(String scopeName, PropertyContext ctx) {
		Scope scope = getScope(scopeName, ctx);
		if(scope == null)
			return new Property[0];
		else
			return scope.getProperties();
	}

	/**
	 * The scope found may belong to an ancestor, and then that ancestor's properties are cleared;
	 * the emptied Scope object stays registered.
	 */
	public void destroyProperties(String scopeName, PropertyContext ctx) {
		Scope scope = getScope(scopeName, ctx);
		if(scope != null)
			scope.deleteProperties();
	}

	private class ChangeCount {
		private int count;

		public void increment() {
			count++;
		}

		public int getCount() {
			return count;
		}

		public ChangeCount(int count) {
			this.count = count;
		}
	}

	/**
	 * A named group of properties keyed by name; adding a property under an existing name replaces
	 * the old one.
	 */
	protected class Scope {
		private PropertyBrokerImpl propertyBroker;
		private String name;
		private Map properties;

		public String getName() {
			return name;
		}

		public Property getProperty(String name) {
			return (Property)properties.get(name);
		}

		public void addProperty(Property property) {
			properties.put(property.getName(), property);
		}

		public Property[] getProperties() {
			Collection propertyColl = properties.values();
			return (Property[])propertyColl.toArray(new Property[properties.size()]);
		}

		/**
		 * Properties leave the map before they are destroyed, so lookups stop finding them while
		 * they are being torn down.
		 */
		public void deleteProperties() {
			Property props[] = getProperties();
			properties.clear();
			for(int i = 0; i < props.length; i++)
				((PropertyImpl)props[i]).destroy();

		}

		public PropertyBrokerImpl getPropertyBroker() {
			return propertyBroker;
		}

		public Scope(PropertyBrokerImpl propertyBroker, String name) {
			properties = new HashMap();
			this.propertyBroker = propertyBroker;
			this.name = name;
		}
	}

}
