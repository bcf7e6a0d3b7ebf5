/*
 * Holds one named, typed value within a scope, together with the listeners that the broker reads
 * when it sends change notifications. setValue coerces every written value to the declared type,
 * and destroy clears all fields so the object can no longer be used.
 */
package com.ibm.alphablox.bloxbuilder.core.broker;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyListener;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import java.util.ArrayList;
import java.util.List;

public class PropertyImpl implements Property {
	private PropertyBroker propertyBroker;
	private String scope;
	private String name;
	private Class type;
	private Object value;
	private List listeners;

	/**
	 * Null passes for any type.
	 */
	private static boolean isAssignableTo(Object value, Class type) {
		return value == null || type.isInstance(value);
	}

	public PropertyImpl(PropertyBroker propertyBroker, String scope, String name, Class type, Object value) {
		listeners = new ArrayList();
		this.propertyBroker = propertyBroker;
		this.scope = scope;
		this.name = name;
		this.type = type;
		this.value = value;
		assert isAssignableTo(this.value, this.type) : (new StringBuffer()).append("Value (").append(this.value.toString()).append(") is not the correct type (").append(this.type.getName()).append(")").toString();
	}

	public PropertyBroker getPropertyBroker() {
		return propertyBroker;
	}

	public String getScope() {
		return scope;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The field is assigned only after coercion succeeds, so on failure the old value stays and
	 * -52101 is thrown.
	 */
	public void setValue(Object newValue) throws BloxBuilderException {
		try {
			value = CoercionUtility.coerceValue(newValue, type);
		}
		catch(Exception e) {
			throw new PropertyBrokerException(-52101, (new Object[] {
				PrettyPrint.print(newValue), type.getName(), name, getScope()
			}), e);
		}
	}

	/**
	 * A listener that is already present, as judged by equals, is not added twice.
	 */
	public void addPropertyListener(PropertyListener listener) {
		if(!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removePropertyListener(PropertyListener listener) {
		// After destroy the list is null, so removal does nothing.
		if(listeners == null)
			return;
		listeners.remove(listener);
	}

	public PropertyListener[] getPropertyListeners() {
		if(listeners == null)
			return null;
		else
			return (PropertyListener[])listeners.toArray(new PropertyListener[listeners.size()]);
	}

	/**
	 * Clears the listeners before dropping the list, so the listeners lose their reference from
	 * this property.
	 */
	public void destroy() {
		scope = null;
		name = null;
		type = null;
		value = null;
		listeners.clear();
		listeners = null;
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append('[').append(scope).append(':').append(name).append(" = ");
		result.append('(').append(PrettyPrint.printType(type)).append(") ");
		result.append(PrettyPrint.print(getValue()));
		result.append(']');
		return result.toString();
	}

}
