package com.ibm.alphablox.bloxbuilder.core.broker;

import com.ibm.alphablox.bloxbuilder.common.util.ParserUtility;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

/**
 * Internal class for maintaining property definitions in the PropertyBroker.
 */
public class PBPropertyDefinition {

   private String scope;
   private String name;
   private ResourceBundleStrings valueStrings;
   private Class type;

   /**
    * Construct a PBPropertyDefinition.
    * @param scope_in The scope of the property.
    * @param name_in The name of the property.
    * @param values_in The String representation of the values.
    * @param type_in The type of the property
    */
   public PBPropertyDefinition(String scope_in, String name_in, ResourceBundleStrings values_in, Class type_in) {
      scope = scope_in;
      name = name_in;
      valueStrings = values_in;
      // Resource bundle values are exposed as plain strings: cardinality 1 or null values give
      // String, any other count gives String[]. For example, cardinality 3 gives String[].
      if (ResourceBundleStrings.class.isAssignableFrom(type_in)) {
         if (valueStrings != null && valueStrings.getCardinality() != 1) {
            type = String[].class;
         }
         else {
            type = String.class;
         }
      }
      else {
         type = type_in;
      }
   }

   /**
    * Get the name of the property.
    * @return The name of the property.
    */
   public String getName() {
      return name;
   }

   /**
    * Get the values of the property. If the property is a multi-valued property,
    * the values are stored as an array.
    * @param context_in The context to use for resolving PropertyReference's.
    * @return Object The value or array of values.
    * @throws BloxBuilderException An error occurred resolving the property.
    */
   public Object getValues(Context context_in) throws BloxBuilderException {

      Object value = getInitialValue(context_in);
      Object result = null;
      if (value != null) {
         try {
            // For array types each element is resolved and coerced to the component type
            // separately, so a String[] holds three strings for three values.
            if (type.isArray()) {
               Class componentType = type.getComponentType();
               Object[] array = (Object[])value;
               Object[] values = new Object[array.length];
               for (int i = 0; i < values.length; i++) {
                  values[i] = resolveValue(array[i], componentType, context_in);
               }
               result = values;
            }
            else {
               result = resolveValue(value, type, context_in);
            }
         }
         catch (Exception e) {
            Object[] args = new Object[] {
               PrettyPrint.print(value), 
               name
            };
            throw new PropertyException(-52109, args, e);
         }
      }
      return result;
   }

   /**
    * Resolve a value that might be a property reference.
    * @param val_in - the initial value
    * @param type_in - the type to coerce the value to
    * @param context_in - the context to resolve property references against
    * @return the resolved value
    * @throws Exception
    */
   private Object resolveValue(Object val_in, Class type_in, Context context_in) throws Exception {
      Object result = null;
      // Plain values skip resolution, but both paths are coerced to the requested type.
      if (val_in instanceof PropertyReference) {
         PropertyReference ref = (PropertyReference)val_in;
         result = ref.resolvePropertyValue(context_in);
      }
      else {
         result = val_in;
      }
      return CoercionUtility.coerceValue(result, type_in);
   }

   /**
    * @return Class for this property instance.
    */
   public Class getType() {
      return type;
   }

   /**
    * @return the scope 
    */
   public String getScope() {
      return scope;
   }
   
   /**
    * Get the value or values of the property.
    * @param context_in The context to set the value on.
    * @return Object The value or array of values.
    * @throws BloxBuilderException An error occurred resolving the property.
    */
   public Object getInitialValue(Context context_in) throws BloxBuilderException {
      
      Object values[] = null;

      // valueStrings must be non-null here; a null result from it means the property has no value.
      String[] valuesString = valueStrings.getValues(context_in); 
      if (valuesString == null) {
         return null;
      }
      
      values = new Object[valuesString.length];
      for (int i = 0; i < valuesString.length; i++) {
         // Each string is either a property reference or a literal; literals are unescaped,
         // references are kept to be resolved later in getValues.
         PropertyReference ref = PropertyReference.parsePropertySyntax(new String[] {valuesString[i]});
         if (ref == null) {
            values[i] = ParserUtility.unescape(valuesString[i]);
         }
         else {
            values[i] = ref;
         }
      }     

      // For array properties, return all values
      if (type.isArray()) {
         return values;
      }

      // For single-valued non-array properties, we get the single value
      if (values.length == 0) {
         return null;
      }
      else if (values.length == 1) {
         return values[0];
      }
      else {
         throw new PropertyException(-52105, new Object[] {new Integer(1), name, new Integer(values.length)});
      }
   }
}
