package com.ibm.alphablox.bloxbuilder.core.property;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyListener;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This handles calling properties on Blox if the properties are defined using reference syntax.  Whenever the reference
 * properties change, this will notify each Blox and recompute the property values for the associate Blox.
 * 
 */
public class PropertyReferenceListener implements PropertyListener {
	private static final Logger log = Logger.getLogger("bloxbuilder.runtime.property");

	private String toStringValue;
    /**
     * Keys are Property instances and values are Sets of MapValue, one entry for each reference
     * and descriptor pair that depends on that property.
     */
    private Map propertyDescriptors;
    private Object instance;
    protected Context propertyContext;

    public PropertyReferenceListener() {
    	propertyDescriptors = new HashMap();
    }

    /**
     * Initialize the property reference with the parent instance and context.
     * @param instance the object instance to set properties on
     * @param container the current context
     */
    public void initialize(Object instance, Context container) {
        this.instance = instance;
        propertyContext = container;
    }

    /**
     * Add a property reference whose properties are to be listened to.
     * @param ref a property reference
     * @param desc the descriptor of the property to update
     * @throws BloxBuilderException
     */
    public void addPropertyReference(PropertyReference ref, PropertyDescriptor desc) throws BloxBuilderException {
        PropertyReference.Reference[] refs = ref.getReferences();

        // This set only limits duplicates within one reference, because HashSet would not match
        // Reference objects with the same name by itself.
        Set uniqueReferences = new HashSet();

    	// Add each property to our map
        for (int i = 0; i < refs.length; i++) {
            PropertyReference.Reference prop = refs[i];

            // Make sure the property reference is not a duplicate
            boolean isDuplicate = false;
            for(Iterator it = uniqueReferences.iterator(); it.hasNext(); ) {              
                if(equals((PropertyReference.Reference)it.next(), prop)) {
                    isDuplicate = true;
                    break;
                }
            }

            // Only add the listener once
            if(!isDuplicate) {
                // Put the property to the unique set to check duplication
                uniqueReferences.add(prop);

                // Add the listener to the property
                Property container = prop.getProperty(propertyContext);
                container.addPropertyListener(this);

                // If this list does not exist, create it
                Set descSet = (Set) propertyDescriptors.get(container);
                if (descSet == null) {
                    descSet = new HashSet();
                    propertyDescriptors.put(container, descSet);
                }
                // MapValue matches by identity, so the same reference and descriptor added twice
                // produce a single entry.
                descSet.add(new MapValue(ref, desc));
            }
        }
    }
    /**
     * References match on scope and name only, and a null scope never matches a set scope.
     */
    private boolean equals(PropertyReference.Reference ref1, PropertyReference.Reference ref2) {
    	if (ref1.getScope() == null) {
    		if (ref2.getScope() == null) {
    	        return ref1.getName().equals(ref2.getName());
    		}
    		else {
    			return false;
    		}
    	}
    	else {
    		return ref1.getScope().equals(ref2.getScope()) &&
    		       ref1.getName().equals(ref2.getName());
    	}
    }
    /**
     * When a property listener changes value, this method is called to notify the listener.  This method
     * updates the property values for the references that rely on the changed properties.
     * @param props the properties that changed
     */
    public void propertyChanged(Property[] props) throws Exception {
        // Create a set so that descriptors aren't duplicated
        Set matches = new HashSet();

        // Get out all of the references relying on these properties
        for (int i = 0, n = props.length; i < n; i++) {
            Property prop = props[i];
            // A property with no registered descriptors would give null here, and addAll would
            // throw a NullPointerException.
            matches.addAll((Set) propertyDescriptors.get(prop));
        }

        // Now set each of the property values
        for (Iterator i = matches.iterator(); i.hasNext(); ) {
            MapValue val = (MapValue) i.next();

            PropertyReference ref = val.getPropertyReference();
            PropertyDescriptor desc = val.getPropertyDescriptor();

            // Resolve the property value
            Object[] resolvedValue = ref.resolvePropertyValue(propertyContext);
            // If the reference resolves to null, the descriptor's defaults are used; if those are
            // null too, the setter receives a single null value.
            if (resolvedValue == null) {
                // Try to get the default value
                resolvedValue = desc.getDefaultValues(propertyContext);
            }

            // If there is no value, then default to a single null value
            if (resolvedValue == null) {
                resolvedValue = new Object[] {null};
            }

            try {
            	BloxBuilderLogger.startTrace(log, "propertyListener", this, "trace_start_listener_property_changed", propertyContext, desc.getName(), resolvedValue);
            	desc.setValue(instance, resolvedValue);
            	BloxBuilderLogger.endTrace(log, "propertyListener", "trace_end_listener_property_changed", propertyContext, desc.getName(), resolvedValue);
            }
            catch (BloxBuilderException e) {
            	// A failed setter is logged and rethrown at the first failure, so the remaining
            	// descriptors are not updated.
            	throw BloxBuilderLogger.failedTrace(log, "propertyListener", e, "trace_listener_property_changed_failed", propertyContext, desc.getName(), resolvedValue);
            }
        }
    }
    
	public void destroy() {
		// Remove this listener from the properties
        Property[] properties = getProperties();
        for (int i = 0; i < properties.length; i++) {
			properties[i].removePropertyListener(this);
		}

		// Clear the property descriptors map
		propertyDescriptors.clear();
		// Setting the map to null means any later call to addPropertyReference or propertyChanged
		// throws.
		propertyDescriptors = null;

		instance = null;
		propertyContext = null;
	}

    private Property[] getProperties() {
    	Set keySet = propertyDescriptors.keySet();
    	return (Property[]) keySet.toArray(new Property[keySet.size()]);
    }

    public String toString() {
    	// The cached text is built only once a context exists, so a call made before initialize is
    	// not cached.
    	if (toStringValue != null) {
    		return toStringValue;
    	}
    	if (propertyContext != null) {
    		toStringValue = propertyContext.toString() + ".PropertyReferenceListener";
    		return toStringValue;
    	}
    	return "PropertyReferenceListener";
    }

    private static class MapValue {
        private PropertyReference propertyReference;
        private PropertyDescriptor propertyDescriptor;

        public MapValue(PropertyReference propertyReference, PropertyDescriptor propertyDescriptor) {
            this.propertyReference = propertyReference;
            this.propertyDescriptor = propertyDescriptor;
        }

        public PropertyReference getPropertyReference() {
            return propertyReference;
        }

        public PropertyDescriptor getPropertyDescriptor() {
            return propertyDescriptor;
        }

        /**
         * Equality is by identity, and the hash uses only the descriptor, which matches that.
         */
        public int hashCode() {
            return propertyDescriptor.hashCode();
        }

        public boolean equals(Object obj) {
            if (obj instanceof MapValue) {
                return ((MapValue) obj).getPropertyDescriptor() == propertyDescriptor &&
                       ((MapValue) obj).getPropertyReference() == propertyReference;
            }
            else {
                return false;
            }
        }
    }
}
