package com.ibm.alphablox.bloxbuilder.core;

import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

/**
 * QueryPropertyListener listens for changes of property values to
 * the Query and forwards them to target context, which could be
 * either a ComponentContext or another QueryContext. The assumption
 * is that both contects to have properties with the same name and type.
 */
public class QueryPropertyListener implements PropertyChangeListener {

	/**
	 * Receives coerced values for every property name recorded in propertyMap.
	 */
	private Context targetContext;
	/**
	 * Maps a property name to the target's PropertyDescriptor; only names found here are forwarded
	 * in propertyChange.
	 */
	private Map propertyMap;
	
	public QueryPropertyListener (Context queryContext, Context targetContext) {
		propertyMap = new HashMap();
		this.targetContext = targetContext;

		// Both contexts must be ContextImpl instances, or the casts throw ClassCastException.
		Descriptor descriptor = ((ContextImpl) queryContext).getDescriptor();
		Definition queryDefinition = ((ContextImpl) queryContext).getDefinition();
		Definition targetDefinition = ((ContextImpl) targetContext).getDefinition();
		
		PropertyDescriptor useValueFrom;
		Object propertyValue;
		
		PropertyDescriptor[] propertyDescriptors = targetDefinition.getDescriptor().getProperties();
		for (int i = 0; i < propertyDescriptors.length; i++) {
			PropertyDescriptor property = propertyDescriptors[i];
			// If definitions have a property with that name, then it better match!
			String propertyName = property.getName();
			// A property the target definition sets explicitly is never linked, so the query
			// cannot override a hard-coded target value.
			if (targetDefinition.getProperty(propertyName) == null) {
				useValueFrom = descriptor.getProperty(propertyName);
				if (useValueFrom != null) {
					propertyMap.put(propertyName, property);
					// Set the first non-null value
					// If value has been set on the query definition, use the hard value.
					if (queryDefinition.getProperty(propertyName) != null) {
						try {
	
							propertyValue = useValueFrom.getValue(queryContext.getInstance());
							if (propertyValue != null) {
								// Values are always coerced to Object[] because the setter
								// receives an array even for a single value.
								Object[] value = (Object[]) CoercionUtility.coerceValue(propertyValue, Object[].class);
								property.setValue(targetContext.getInstance(), value);
							}
						} catch (Exception ex) {
							// If the value from the query was problematic, just don't set it
							queryContext.warn(ex);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * This method gets called when a bound property is changed.
	 * @param evt A PropertyChangeEvent object describing the event source 
	 *   	and the property that has changed.
	 */

	public void propertyChange(PropertyChangeEvent evt) {
		PropertyDescriptor property;
		
		String propertyName = evt.getPropertyName();
		// Events for names not in propertyMap are ignored.
		property = (PropertyDescriptor) propertyMap.get(propertyName);
		if (property != null) {
			try {
				// A null new value is still coerced and applied, unlike in the constructor, which
				// skips null.
				Object[] value = (Object[]) CoercionUtility.coerceValue(evt.getNewValue(), Object[].class);
				property.setValue(targetContext.getInstance(), value);
			} catch (Exception ex) {
				// If problems with coercion just don't set value
				targetContext.warn(ex);
			}
		}
	}
}
