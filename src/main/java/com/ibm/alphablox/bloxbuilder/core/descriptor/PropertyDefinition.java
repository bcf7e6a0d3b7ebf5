/*
 * Combines one property descriptor with a raw value and gives back resolved values for a context.
 * createInstance chooses the subclass from the property's type: a type assignable to
 * ResourceBundleStrings gets LocalizedProperty, and every other type gets ArrayProperty. Call
 * setDescriptor before setValues, because both subclasses read the descriptor while storing
 * values.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.common.util.ParserUtility;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;

/**
 * An instance of a property with a value set.
 *
 */
public abstract class PropertyDefinition
{
    /**
     * Set by setDescriptor; getName, getType and isMultiValued all dereference it, so they only
     * work once it is set.
     */
    protected PropertyDescriptor descriptor;

    /**
     * Filled the first time createInstance runs, through loadClass, and reused on later calls.
     */
    static Class resourceBundleStringsClass;
    
    public static PropertyDefinition createInstance(Class type)
    {
        if ((resourceBundleStringsClass != null ? resourceBundleStringsClass : (resourceBundleStringsClass = loadClass("com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings"))).isAssignableFrom(type)) return new LocalizedProperty();
        return new ArrayProperty();
    }

    public String getName() 
    {
		return descriptor.getName();
	}

	public Class getType() 
	{
		return descriptor.getType();
	}

	public boolean isMultiValued() 
	{
		return descriptor.isMultiValued();
	}

	public void setDescriptor(PropertyDescriptor descriptor)
	{
        this.descriptor = descriptor;
    }
    
	public PropertyDescriptor getDescriptor() 
	{
		return descriptor;
	}
    
    public abstract void setValues(Object values) throws BloxBuilderException;
    
    public abstract Object[] getValues(Context context) throws BloxBuilderException;
    
    public abstract PropertyReference getPropertyReference(Context context) throws BloxBuilderException;
    
    public static class ArrayProperty extends PropertyDefinition
    {
        private Object[] values = null;
        private PropertyReference propertyReference = null;

        public void setValues(Object values) throws BloxBuilderException
        {
            // A null argument is ignored, so any earlier values or reference stay in place.
            if (values == null) return;
            if (values.getClass().isArray()) {
                Object[] objects = (Object[]) values;
                // An array that parses as reference syntax keeps only the reference and has its
                // element count checked; otherwise the elements are unescaped, validated and
                // stored as literal values.
                propertyReference = PropertyReference.parsePropertySyntax((String[]) values);
                if (propertyReference != null) descriptor.validateCardinality(objects);
                else this.values = (Object[]) descriptor.validateValues(ParserUtility.unescape((Object[]) values), getType(), isMultiValued());
            } else {
                // A ready-made reference is stored as it is; any other single value is unescaped
                // and validated into an array.
                if (values instanceof PropertyReference) {
                    propertyReference = (PropertyReference) values;
                } else {
                    this.values = (Object[]) descriptor.validateValue(ParserUtility.unescape(values), getType(), isMultiValued());
                }
            }
        }

        public Object[] getValues(Context context) throws BloxBuilderException
        {
        	// A reference is resolved against the given context on every call and the result is
        	// validated again; a null resolution returns null.
        	if (propertyReference != null) {
        		Object[] values = propertyReference.resolvePropertyValue(context);
        		if (values == null) return null;
                return (Object[]) descriptor.validateValues(values, getType(), isMultiValued());
        	}
        	else {
        		return values;
        	}
        }

        public PropertyReference getPropertyReference(Context context)
        {
            return propertyReference;
        }
    }

    public static class LocalizedProperty extends PropertyDefinition
    {
        private PropertyDescriptor.I18NValue value;
        public void setValues(Object values) throws BloxBuilderException
        {
            // Checked only when assertions are enabled; otherwise a wrong type fails at the cast
            // below.
            assert values instanceof ResourceBundleStrings : "Property values should be a ResourceBundleString";
            // The wrapped value captures the descriptor set at this moment, so setDescriptor must
            // come first, and setValues must run before getValues or getPropertyReference.
            value = new PropertyDescriptor.I18NValue(descriptor, (ResourceBundleStrings) values);
        }

        public Object[] getValues(Context context) throws BloxBuilderException
        {
            return value.getValues(context);
        }

        public PropertyReference getPropertyReference(Context context) throws BloxBuilderException
        {
            return value.getPropertyReference(context);
        }
    }
    
    static Class loadClass(String name)
    {
    	try{
    		try {
    			return Class.forName(name);
    		} catch (ClassNotFoundException e) {
    			// A missing class is reported as NoClassDefFoundError, with the original exception
    			// kept as its cause.
    			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    		}
    	}catch(Throwable x){throw rethrow(x);}
    }
    
    /**
     * Throws the given Throwable unchanged; the unchecked generic cast lets a checked type through
     * without a declaration, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T{throw (T) x;}
}
