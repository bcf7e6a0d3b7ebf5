package com.ibm.alphablox.bloxbuilder.core.property;

import com.ibm.alphablox.bloxbuilder.common.util.ParserUtility;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract super class for simple, builder-visible properties of a BloxBuilder Blox or Expression. This class 
 * defines a non-array, non-primitive property on a Blox or Expression.
 * <p>
 * Array properties should be represented by a more detailed PropertyDescriptor subclass for the element type 
 * and an array flag. Multivalued properties are array properties that may not return null.
 * <p>
 * Primitive properties should be represented by PropertyDescriptor subclasses in the corresponding wrapper class.
 *
 */
public abstract class PropertyDescriptor {
	
	/** Default Locale object, used if the caller cannot or does not specify a Locale **/
	public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

	/** The number indicates no specified value for the cardinality attribute **/
	public static final int CARDINALITY_UNLIMITED = -1;
	
	/** The default cardinality value if the cardinality attribute is not given **/
	public static final int CARDINALITY_DEFAULT = 1;

	/** No-arg used when invoking all getters **/
	private static final Object[] GETTER_ARGS = new Object[0];

	/**
	 * Returns a new instance of a PropertyDescriptor, of the appropriate subclass.
	 *
	 * @param owner The Descriptor that owns this PropertyDescriptor
	 * @param type The Class type represented by property
	 */
	public static PropertyDescriptor createInstance(Descriptor owner, Class type) {
		PropertyDescriptor pd;
		// ResourceBundleStrings types, including subclasses, become LocalizedProperty; every other
		// type becomes ArrayProperty.
		if ((resourceBundleStringsClass == null ? (resourceBundleStringsClass = classForName("com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings")) : resourceBundleStringsClass).isAssignableFrom(type)){
			pd = new LocalizedProperty();
		} else {
		    // assert the restrictions on type.
			assert !type.isPrimitive() : "Primitive property types are not allowed";
			assert !type.isArray() : "Array property types are not allowed";
			pd = new ArrayProperty();
		}
		pd.owner = owner;
		pd.type = type;
		return pd;
	}

	private Descriptor owner;
	private String name;
	private Class type;
	private Method setterMethod;
	private Method getterMethod;
	private int cardinality;
	private boolean isRequired;
	private String toStringValue;

	/**
	 * Returns the name of this property.
	 *
	 * @return Name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of this property.
	 *
	 * @param n Name
	 */
	public void setName(String n) {
		name = n;
	}

	/**
	 * Returns the type of this property.
	 *
	 * @return Type
	 */
	public Class getType() {
		return type;
	}

	/**
	 * Returns the Class type of values returned from getValue() on this PropertyDescriptor.
	 * @return effective type
	 */
	public Class getEffectiveType(){
		return type;
	}

	/**
	 * Returns "setter" method for this property.
	 *
	 * @return Setter method
	 */
	public Method getSetterMethod() {
		return setterMethod;
	}

	/**
	 * Sets the "setter" method for this property.
	 *
	 * @param method Setter method
	 */
	public void setSetterMethod(Method method) {
		setterMethod = method;
		// This assertion only runs when assertions are enabled; a null method fails here with a
		// NullPointerException in that case.
		assert setterMethod.getParameterTypes().length == 1: "SetterMethod has incorrect number of arguments";
	}

	/**
	 * Returns "getter" method for this property.
	 *
	 * @return Getter method
	 */
	public Method getGetterMethod() {
		return getterMethod;
	}

	/**
	 * Sets the "getter" method for this property.
	 *
	 * @param method Getter method
	 */
	public void setGetterMethod(Method method) {
		getterMethod = method;
		assert getterMethod.getParameterTypes().length == 0: "GetterMethod has incorrect number of arguments";
	}

	/**
	 * Returns the cardinality of this property. A cardinality of -1 is unlimited.
	 *
	 * @return Cardinality
	 */
	public int getCardinality() {
		return cardinality;
	}

	/**
	 * Sets the cardinality of this property.
	 *
	 * @param c Cardinality
	 */
	public void setCardinality(int c) {
		cardinality = c;
	}

	/**
	 * Indicates this property has multiple values.
	 * @return multi-valued
	 */
	public boolean isMultiValued(){
		// An unlimited cardinality (-1) or any value above 1 counts as multi-valued; 0 and 1 do
		// not.
		return cardinality == CARDINALITY_UNLIMITED || cardinality > CARDINALITY_DEFAULT;
	}

	/**
	 * Indicates this property must have a value.
	 * @return required
	 */
	public boolean isRequired() {
		return isRequired;
	}

	/**
	 * Sets this property as a required property or not.
	 *
	 * @param b boolean value indicates the required attribute
	 */
	public void setRequired(boolean b) {
		isRequired = b;
	}

	/**
	 * Validates a value to be assigned to this property. Handles 
	 * transformation of a single value into an array.
	 * <p> 
	 * If a non-multivalued property receives a multivalued value (when the value is an array)
	 * but the property setter does not support it, it is the responsibility of the caller 
	 * to reject the multivalued value.
	 * 
	 * @param v value
	 * @param t target Class
	 * @param ior multi-valued flag
	 */
	public Object validateValue(Object v, Class t, boolean ior) throws PropertyException {
		if (v == null) return null;

		// A scalar is wrapped so that, for example, "x" is validated as {"x"} and the result is
		// always an array.
		if (!v.getClass().isArray()) {
			// build a single element array and validate it
			v = new Object[] { v };
		}
		return validateValues((Object[]) v, t, ior);
	}

	/**
	 * Validates values to be assigned to this property.
	 * 
	 * @param v values
	 * @param t target Class
	 * @param ior multi-valued flag
	 */
	public Object validateValues(Object[] v, Class t, boolean ior) throws PropertyException {

		validateCardinality(v);

		// Values are checked against the array form of t, so String becomes String[].
		Class tt = TypeUtility.getArrayType(t);
		if (!CoercionUtility.validValueType(v, tt)) {
			// attempt to coerce the values to the target array type
			try {
				return CoercionUtility.coerceValue(v, tt);
			} catch (Exception e) {
				// The message reports the component type of the input array, not the target type.
				throw new PropertyException(-52106, new Object[] { getName(), v.getClass().getComponentType().getName() },e);
			}
		}
		return v;
	}

	/**
	 * Validates the Cardinality of this property against the given values.
	 *
	 * @param v values
	 * @throws PropertyException
	 * 
	 */
	public void validateCardinality(Object[] v) throws PropertyException {
		// check the cardinality of this property
		if ((cardinality != CARDINALITY_UNLIMITED) && (v != null) && (v.length > cardinality)) {
			throw new PropertyException(-52105, 
									 new Object[] { new Integer(cardinality), getName(), new Integer(v.length) });
		}
	}

	/**
	 * Sets the value of this property to the given object.
	 *
	 * @param obj The object should be set with this property value
	 * @param value The value should be set
	 * @throws PropertyException If some error occurs during invocation.
	 */
	public void setValue(Object obj, Object[] value) throws PropertyException {
		Method setMeth = getSetterMethod();
		//handle script properties
		if ((obj instanceof PropertyProxy)&&(setMeth == null)){
			//resource bundle PDs can still indicate primitive types but effective type from subclass is String[]
			//don't try invoking the setter if the object is a proxy and we're in scripting mode with a script prop
			//check if obj is a script proxy, and if so, set object property values (script property values)
			//enforce the required attribute
			if ((isRequired()) && ((value == null) || (value.length == 0) || ((value.length == 1) && (value[0] == null)))) {
				throw new PropertyException(-52110, new Object[] { getName(), obj.getClass().getName() });
			}
			// Proxy values are validated as multi-valued so an array always comes back; the first
			// element is stored for single-valued properties.
			Object[] validatedValue = (Object[])validateValues(value, getEffectiveType(), true);
			if (isMultiValued()){
				((PropertyProxy)obj).setPropertyValue(getName(), validatedValue);
			} else{
				((PropertyProxy)obj).setPropertyValue(getName(), validatedValue[0]);
			}
		} else {
			// The setter parameter type, if present, sets the coercion target rather than the
			// declared type.
			Class clazz = setMeth != null ? setMeth.getParameterTypes()[0] : this.type ;
			boolean ior = isMultiValued();

			Class type = getType();
			if ((resourceBundleStringsClass == null ? (resourceBundleStringsClass = classForName("com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings")) : resourceBundleStringsClass).isAssignableFrom(type)){
				// Localized properties are coerced to the object form of the setter parameter
				// type, not to ResourceBundleStrings.
				type = TypeUtility.getObjectType(clazz);
			}

			assert (ior || !clazz.isArray()) : "The cardinality of the property does not match the setterMethod argument";
			
			//enforce the required attribute
			if ((isRequired()) && ((value == null) || (value.length == 0) || ((value.length == 1) && (value[0] == null)))) {
				throw new PropertyException(-52110, new Object[] { getName(), obj.getClass().getName() });
			}
				
			// The above assertion should hold true in all cases, but check anyway.
			if (clazz.isArray()) type = clazz.getComponentType();

			try {
				Object _value = validateValues(value, type, ior);
				if (!ior) {
					// The setter takes a single argument; the validated array is passed
					// as the argument list.
					setMeth.invoke(obj, (Object[])_value);
				}
				else {
					// Multi-valued setters receive the whole array as one argument.
					setMeth.invoke(obj, _value);
				}
	        } catch (Exception e) {
                throw new PropertyException(-52113, new Object[] { getName(), obj.getClass().getName() }, e);	        	
	        }
		}
	}

	/**
	 * Returns the value of this property from the given object.
	 *
	 * @param obj The object could be retrieved.
	 * @return The value of this object
	 * @throws PropertyException If some error occurs during invocation.
	 */
	public Object getValue(Object obj) throws PropertyException {
		// Proxies without a getter read script values by name; otherwise the getter is invoked,
		// and a null getter is reported as -52112.
		if ((obj instanceof PropertyProxy) && (getterMethod == null)){
			return ((PropertyProxy)obj).getPropertyValue(getName());
		}
		try {
	        return getterMethod.invoke(obj, GETTER_ARGS);
		}
		catch (Exception e) {
	                throw new PropertyException(-52112, new Object[] { getName(), obj.getClass().getName() }, e);
		}
	}

	/**
	 * Give my toString the owner descriptor and my name.
	 */
	public String toString() {
		if (toStringValue != null) return toStringValue;

		if (owner != null) {
			// The string is cached only when an owner exists; without an owner it is rebuilt on
			// every call.
			toStringValue = new StringBuffer(owner.toString()).append('.').append(name).toString();
			return toStringValue;
		}
		return new StringBuffer(getClass().getName()).append(".").append(name).toString();
	}

	/**
	 * Sets the default value for this property from a parsed builder XML definition file.
	 * @param obj The default value from the executable content from builder XML definition.
	 */
	public abstract void setDefaultValues(Object obj) throws BloxBuilderException;

	/**
	 * Returns the default value for this property.
	 * @param context
	 */
	public abstract Object[] getDefaultValues(Context context) throws BloxBuilderException;

	/** 
	 * Returns the PropertyReference if this property descriptor represents
	 * a single property reference; otherwise returns null. 
	 * @param context The given context
	 * @return The PropertyReference value from the context
	 */
	public abstract PropertyReference getPropertyReference(Context context) throws BloxBuilderException;

	/**
	 * Inner class for storing I18N String array values.
	 */
	public static class I18NValue {
		
		private PropertyDescriptor property;
		private ResourceBundleStrings value;
		/**
		 * Property references cached by locale.
		 */
		private Map propertyReferences = new HashMap();
		
		/**
		 * Constructor
		 *@param property The property descriptor for this value
		 *@param value The ResourceBundleString for this PropertyDescriptor
		 */
		public I18NValue(PropertyDescriptor property, ResourceBundleStrings value) throws PropertyException {
			this.property = property;
			//validate cardinality
			this.property.validateCardinality(value.getKeys());
			this.value = value;
		}

		/**
		 * Returns the value for this PropertyDescriptor based on the context provided 
		 *@param context The Context for the blox
		 *@return Returns the value for this PropertyDescriptor based on the context provided 
		 */
		public Object[] getValues(Context context) throws BloxBuilderException {
			PropertyReference ref = getPropertyReference(context);
			if (ref != null){
				//parse property reference expression
				Object[] refValues = ref.resolvePropertyValue(context);
				if (refValues == null){
					return null;
				} else {
					// validate values in this array
					return (Object[])property.validateValues(refValues, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, property.isMultiValued());
				}
			} else {
				//no property references in this value; unescape before validating
				String[] values = value.getValues(context);
				if (values == null){
					return null;
				} else {
					return (Object[])property.validateValues(ParserUtility.unescape(values), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, property.isMultiValued());
				}
			}
		}

		/** return null if there are no property references */
		public PropertyReference getPropertyReference(Context context) throws BloxBuilderException {
			Locale loc = context.getLocale();
			// References are cached per locale, but only when a reference is found; otherwise the
			// values are parsed again on each call.
			PropertyReference ref = (PropertyReference)propertyReferences.get(loc);
			if (ref != null){
				return ref;
			}
			String[] values = value.getValues(context);
			if (values != null){
				ref = PropertyReference.parsePropertySyntax(values);
			}
			if (ref != null){
				//validate property reference expressions
				property.validateCardinality(values);
				propertyReferences.put(loc, ref);
			}
			return ref;
		}
	}

	/**
	 * PropertyDescriptor for values whose values depend on locale and thus must be looked up in a resource bundle.
	 */
	public static class LocalizedProperty extends PropertyDescriptor {
		private I18NValue defaultValues;
		private Class effectiveType = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;

		/**
		 * Sets the Default values of this property descriptor
		 */
		public void setDefaultValues(Object obj) throws BloxBuilderException {
			assert obj instanceof ResourceBundleStrings: "Default values should be a ResourceBundleString";
			// A cardinality above 1 switches the effective type to String[].
			if (obj != null && ((ResourceBundleStrings)obj).getCardinality() > 1) {
				effectiveType = stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass;
			}
			defaultValues = new I18NValue(this, (ResourceBundleStrings)obj);
		}

		/**
		 * Returns the default values of this PropertyDescriptor based on the provided context
		 *@param context The Context for the blox
		 *@return Returns the default values of this PropertyDescriptor based on the provided context
		 */
		public Object[] getDefaultValues(Context context) throws BloxBuilderException {
			if (defaultValues == null) {
				return null;
			}
			return defaultValues.getValues(context);
		}
		
		/** return null if there are no property references */
		public PropertyReference getPropertyReference(Context context) throws BloxBuilderException {
			// This throws a NullPointerException if setDefaultValues was never called.
			return defaultValues.getPropertyReference(context);
		}

		public Class getEffectiveType(){
			return effectiveType;
		}
	}

	/**
	 * PropertyDescriptor for non-array and non-localized values.
	 */
	public static class ArrayProperty extends PropertyDescriptor {
		private Object[] defaultValues = null;
		private PropertyReference propertyReference;

		/**
		 * Sets the default values of this property descriptor
		 */
		public void setDefaultValues(Object obj) throws BloxBuilderException {
			if (obj == null) return;
			assert (obj.getClass() == (stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass)): "DefaultValues for a PropertyDescriptor should be a String[]";
			
			// Values that form a property reference are kept unresolved, and only their count is
			// checked; plain values are unescaped and coerced once, at this point.
			propertyReference = PropertyReference.parsePropertySyntax((String[])obj);
			if (propertyReference != null){
				validateCardinality((Object[])obj);
			} else {
				defaultValues = (Object[])validateValues(ParserUtility.unescape((Object[])obj),getType(),isMultiValued());
			}
		}

		/**
		 * Returns the default values of this PropertyDescriptor base on the provided context
		 *@param context The Context for the blox
		 *@return Returns the default values of this PropertyDescriptor base on the provided context
		 */
		public Object[] getDefaultValues(Context context) throws BloxBuilderException {
			if (propertyReference != null){
				Object[] refValues = propertyReference.resolvePropertyValue(context);
				if (refValues == null){
					return null;
				} else {
					// validate values in this array
					return (Object[])validateValues(refValues, getType(), isMultiValued());
				}
			} 
			return defaultValues;
		}

		/** return null if there are no property references */
		public PropertyReference getPropertyReference(Context context) {
			return propertyReference;
		}	
	}

	//Class Caching
	static Class resourceBundleStringsClass;

	static Class propertyDescriptorClass;
	static Class stringArrayClass;
	static Class stringClass;
	
	 static Class classForName(String className)
	    {
	        try
	        {
	            return Class.forName(className);
	        }
	        catch(ClassNotFoundException e)
	        {
	            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	        }
	    }
}
