package com.ibm.alphablox.bloxbuilder.common.util;

import com.ibm.alphablox.bloxbuilder.common.datatype.DataType;
import com.ibm.alphablox.bloxbuilder.common.datatype.DataTypeException;
import com.ibm.alphablox.bloxbuilder.common.datatype.DataTypeFactory;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionException;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class is a utility class that provides mechanisms for validating and coercing
 * values.  The basic operations include validation and coercion.  Validation works
 * as an efficient quick check to find out if a value already belongs to a given type.
 * Coercion does the work of trying to turn a value into the proper type using
 * traditional object-oriented strategies or parsing.
 *
 */

public class CoercionUtility {

  /**
   * Map to cache Class->valueOf method lookups.
   */
  private final static Map parseMethods = new HashMap();

  /**
   * Map of validators (TypeHandlers that can be used to validate).
   */
  private final static TypeMap validators = new TypeMap();

  /**
   * Map of type handlers.
   */
  private final static TypeMap typeHandlers = new TypeMap();

  /*
   * Register the Validators and TypeHandlers that are built-in.
   * These are the number types, String, boolean, Date, Calendar,
   * and Datatype fundamental types.
   */
  static {
    // integer natively handled by parseValue
    // float natively handled by parseValue
    // short natively handled by parseValue
    // long natively handled by parseValue

    registerTypeHandler(new BooleanTypeValidator());
    // Double natively handled by parseValue

    registerTypeHandler(new DateTypeHandler());
    registerTypeHandler(new CalendarTypeHandler());
    registerTypeHandler(new DataTypeHandler());

    // String natively handled by parseValue

  }

  /**
   * Validate the type of values against a given class.
   * @param valueToTest  The value to be tested.
   * @param testClass  The class against which the value will be tested.
   * @return  Returns a boolean indicating that the value matches the class.
   */
  public static boolean validValueType(Object valueToTest, Class testClass) {
    // Null matches any reference type but no primitive, because a primitive slot cannot hold null.
    if (valueToTest == null) {
      // null valueToTest should be assignable to nonprimitive types
      return !testClass.isPrimitive();
    } else if(valueToTest.getClass().isArray()) {
      // array valueToTest
      if(testClass.isArray()) {
        // array against array
        return validValueTypes((Object[]) valueToTest, testClass
            .getComponentType(), true);
      } else {
        // array against single entry
        return validValueTypes((Object[]) valueToTest, testClass, testClass
            .isArray());
      }
    }

    else if (testClass.isArray()) {
      // single entry against array.  Return false because we're not going
      // to try to coerce single entries to arrays
      return false;
    } else {
      // single entry against single entry
      return testClass.isInstance(valueToTest);
    }
  }

  /**
   * Callers pass Object[] only, so a primitive array such as int[] fails the cast before this
   * method is reached.
   */
  private static boolean validValueTypes(Object[] valueToTest, Class testClass,
      boolean failIfExactMatch) {
    assert valueToTest.getClass().isArray() : "validValueTypes() should only be called on array value types";

    // Only when the target itself is an array must the component types match exactly; an array
    // checked against a single class only needs each element to be an instance of it.
    if (failIfExactMatch && valueToTest.getClass().getComponentType() != testClass)
      return false;

    for (int i = 0; i < valueToTest.length; i++)
      if (!testClass.isInstance(valueToTest[i]))
        return false;
    return true;
  }

  private static Object coerceValues(Object[] valueToCoerce, Class coerceType) throws Exception {

    if(valueToCoerce == null) {
      return null;
    }

    assert valueToCoerce.getClass().isArray() : "coerceValues() should only be called on array value types";

    // If the array is already an instance of the target array type, it is returned as is without a
    // copy.
    if (coerceType.isInstance(valueToCoerce))
        return valueToCoerce;

    Class componentType = coerceType.getComponentType();

    // Primitive components need their own per-type copy loop, because Array.newInstance with a
    // primitive type cannot be cast to Object[].
    if (componentType.isPrimitive())
        // otherwise coerceValue will coerce all the objects, which is unnecessary
        return coerceToPrimitiveArray(valueToCoerce, componentType);

    // we may not have an array of the target type at this moment
    // to play it safe, create an Object[] and copy the elements
    Object[] valueCopy = (Object[]) Array.newInstance(componentType,
        valueToCoerce.length);

    // Each element goes through the full single-value coercion, so one element that cannot be
    // coerced fails the whole array.
    for (int i = 0; i < valueToCoerce.length; i++)
        valueCopy[i] = CoercionUtility.coerceValue(valueToCoerce[i], componentType);

    return valueCopy;
  }

  /**
   * Coerces a value of any type to the given type. For convenience,
   * a value of Array type can be coerced to any non-Array type; in this
   * case if the Array does not have exactly 1 element this will fail.
   * If the supplied value is already coercible, this method returns
   * immediately with the value.
   * Coercion entails converting java objects from one type to another.  For example,
   * the object "true" with a Boolean type can be coerced into a type that the fields
   * custom property can accept.  Arrays are completely coerceable, other than the exception
   * of the conversion of array of size 1 converting to a singular type.
   * @param valueToCoerce  The value to be coerced.
   * @param coerceType  The class into which valueToCoerce should be coerced.
   * @return  The new coerced type.
   */
  public static Object coerceValue(Object valueToCoerce, Class coerceType)
      throws Exception {

    if(valueToCoerce == null) {
      // coercing a null value to any type gives null
      return null;
    }

    Class coerceFromType = valueToCoerce.getClass();

    if(coerceFromType.isArray() && coerceType.isArray()) {
      // array to array
      return coerceValues((Object [])valueToCoerce, coerceType);
    }
    if(coerceFromType.isArray() && !coerceType.isArray()) {
        // array to single entry
      Object [] valueArray = (Object[]) valueToCoerce;
      // An empty array and an array holding only null both become null rather than an error; two
      // or more elements throw -52201.
      if(valueArray.length == 0) {
          // coercing an empty array to any type gives null
          return null;
      }
      else if(valueArray.length == 1) {
          valueToCoerce = valueArray[0];
          if (valueToCoerce == null) {
              // coercing an array [null] to any type gives null
                return null;
          }
          coerceFromType = valueToCoerce.getClass();
      }
      else {
        // coercing an array of length > 1 to single entry cannot work
        throw new CoercionException(
          -52201,
          new Object []  { coerceFromType, coerceType });
      }
    }

    // valueToCoerce is now a single entry. See if it is assignable to
    // coerceType (this goes into the first condition if neither type
    // is an array or valueToCoerce is array length 1).
    if (coerceType.isAssignableFrom(coerceFromType))
      return valueToCoerce;

    boolean wasArray = false;

    // A single value aimed at an array type is coerced to the component type and then wrapped in a
    // one-element array, for example "5" to Integer[] gives {5}.
    if(coerceType.isArray() && !coerceFromType.isArray()) {

        wasArray = true;
        coerceType = coerceType.getComponentType();
    }

    // Validators are looked up by the target type, so a value the validator rejects fails before
    // any handler runs.
    Validator validator = (Validator) validators.get(coerceType);
    if (null != validator && !validator.validate(valueToCoerce))
      throw new CoercionException(
          -52200,
          new Object []  { valueToCoerce.getClass(), coerceType });

    Object valueCopy = null;

    if (!coerceType.isAssignableFrom(coerceFromType)) {
      Object coerceHandler = typeHandlers.get(coerceType);
      Object sourceHandler = typeHandlers.get(coerceFromType);

      // The handler for the target type comes first, then the handler for the source type, then
      // the String, parsing and Number fallbacks, in that order.
      if(coerceHandler != null) {
        valueCopy = coerceValueUsingHandler((TypeHandler) coerceHandler, valueToCoerce, coerceType);
      } else if(sourceHandler != null) {
        valueCopy = coerceValueUsingHandler((TypeHandler) sourceHandler, valueToCoerce, coerceType);
      } else if(coerceType == String.class) {
        valueCopy = valueToCoerce.toString();
      } else if(coerceFromType == String.class) {
        valueCopy = parseValue((String) valueToCoerce, coerceType);
      } else if(valueToCoerce instanceof Number && Number.class.isAssignableFrom(coerceType)) {
        valueCopy = parseNumber((Number)valueToCoerce, coerceType);
      } // else valueCopy is null, which causes it to fail at the end.

    } else {
      valueCopy = valueToCoerce;
    }

    // Any path that yields null, including a handler returning null, is reported as a failed
    // coercion rather than returned.
    if(valueCopy == null) {
      throw new CoercionException(
        -52200,
        new Object []  { coerceFromType, coerceType });
    }

    if(wasArray) {

        // With a primitive component type this cast to Object[] would fail, so only reference
        // component types come through here.
        Object array = Array.newInstance(coerceType, 1);
        ((Object[]) array)[0] = valueCopy;
        return array;
    }

    // type defaults to the sames as returned by valueCopy
    return valueCopy;
  }

  private static Object coerceValueUsingHandler(TypeHandler handler, Object valueToCoerce, Class coerceType)
    throws CoercionException {

    // Strings are parsed only when the handler's type covers the target type; otherwise the
    // handler is asked for a String, then a Number, and then a general coercion.
    if (handler.getType().isAssignableFrom(coerceType) && valueToCoerce instanceof String) {
      try {
          return handler.parseString((String) valueToCoerce, coerceType);
      } catch (Exception e) {
        throw new CoercionException(
          -52202,
          new Object[]{PrettyPrint.print(valueToCoerce),
          handler.getType().getName()}, e);
      }
    }

    if(coerceType == String.class) {
      return handler.toString(valueToCoerce);
    }

    // When the handler gives no usable number, for example null from DataTypeHandler, the error is
    // ignored and the general coerceValue path is tried next.
    if(Number.class.isAssignableFrom(coerceType)) {
      try {
        return parseNumber(handler.toNumber(valueToCoerce), coerceType);
      } catch(Exception e) {
        // if coercion to Number failed then try other methods
      }
    }

    try {
        return handler.coerceValue(valueToCoerce, coerceType);
    } catch (Exception e) {
      throw new CoercionException(
        -52200,
        new Object []  { valueToCoerce.getClass(), coerceType }, e);
    }
  }

  private static Object coerceToPrimitiveArray(Object[] valueToCoerce,
      Class coerceType) throws CoercionException {
    // this extra step is needed for supporting primitive types
    int index = -1;
    // The index is kept outside the loops so the error can name the element that failed; it stays
    // -1 only if no loop began.
    try {
      if (coerceType == int.class) {
        int[] valueCopy = new int[valueToCoerce.length];
        for (index = 0; index < valueToCoerce.length; index++)
          valueCopy[index] = ((Integer) coerceValue(valueToCoerce[index],
              Integer.class)).intValue();
        return valueCopy;
      } else if (coerceType == double.class) {
        double[] valueCopy = new double[valueToCoerce.length];
        for (index = 0; index < valueToCoerce.length; index++)
          valueCopy[index] = ((Number) coerceValue(valueToCoerce[index],
              Double.class)).doubleValue();
        return valueCopy;
      } else if (coerceType == boolean.class) {
        boolean[] valueCopy = new boolean[valueToCoerce.length];
        for (index = 0; index < valueToCoerce.length; index++)
          valueCopy[index] = ((Boolean) coerceValue(valueToCoerce[index],
              Boolean.class)).booleanValue();
        return valueCopy;

        // other primitive types go here
      }
    } catch (Exception e) {
      throw new CoercionException(
          -52203,
          new Object[] { Integer.valueOf(index),
              PrettyPrint.print(valueToCoerce[index]),
              coerceType.getName() }, e);
    }
    // Reached only for primitive component types with no branch above, such as long or char.
    throw new CoercionException(
        -52204,
        new Object[] {coerceType.getName()});
  }

  private static Object parseValue(String valueToParse, Class coerceType)
      throws CoercionException {
    TypeHandler handler = (TypeHandler) typeHandlers.get(coerceType);
    Method parseMethod;
    try {
      if (handler != null) {
        return handler.parseString(valueToParse, coerceType);
      }
      // The lookup happens before Number is mapped to Double, so Number itself finds no valueOf
      // and Double's constructor is used on that path.
      parseMethod = getParseMethod(coerceType);
      if (coerceType == Number.class) {
        coerceType = Double.class;
      }
      // If there's a static "valueOf" method with a single string argument defined
      // default to calling it (i.e., integer/float support)
      if (parseMethod != null) {
        // The static method ignores the target object passed here; the String[] is spread as the
        // single argument.
        return parseMethod.invoke(coerceType, new String[] { valueToParse });
      } else {
        // At this point, we should have some type of parsable primitive type
        // (i.e., double) and its associated object wrapper.  Or, a String
        Constructor constructor = coerceType.getConstructor(
            new Class[]{String.class});
        // Reached when the type has no matching valueOf, and needs a public constructor taking one
        // String.
        return constructor.newInstance(new String[] {valueToParse});
      }
    } catch (CoercionException e1) {
      // rethrow
      throw e1;
    } catch (Exception e2) {
      throw new CoercionException(
          -52202,
          new Object[] { valueToParse,
              coerceType.getName() }, e2);
    }
  }

  /**
   * Positive results are cached; a miss is not cached, so types without valueOf are scanned again
   * on every call.
   */
  private static synchronized Method getParseMethod(Class coerceType) {
    Method m = (Method) parseMethods.get(coerceType);
    if (m != null)
      return m;

    Method[] decMethods = coerceType.getMethods();
    for (int i = 0; i < decMethods.length; i++) {
      m = decMethods[i];
      // The return type must equal the class exactly, so a valueOf declared to return a supertype
      // is not used.
      if (Modifier.isStatic(m.getModifiers()) && m.getName().equals("valueOf")
          && m.getParameterTypes().length == 1
          && m.getParameterTypes()[0] == String.class
          && m.getReturnType() == coerceType) {
        parseMethods.put(coerceType, m);
        return m;
      }
    }
    return null;
  }

  /**
   * Narrowing follows Java casts: 3.9 to Integer gives 3, and 70000 to Short gives 4464. Types not
   * listed, Number included, return the input when it is already of that type, and null otherwise.
   */
  private static Number parseNumber(Number obj, Class coerceType) {
    if (coerceType == Integer.class) {
      return new Integer(obj.intValue());
    } else if (coerceType == Double.class) {
      return new Double(obj.doubleValue());
    } else if (coerceType == Float.class) {
      return new Float(obj.floatValue());
    } else if (coerceType == Short.class) {
      return new Short(obj.shortValue());
    } else if (coerceType == Long.class) {
      return new Long(obj.longValue());
    } else if (coerceType == Byte.class) {
      return new Byte(obj.byteValue());
    } else {
      return coerceType.isInstance(obj) ? obj : null;
    }
  }

  /**
   * Given a Number, return the most appropriate representation, either a
   * java.lang.Double or java.lang.Integer.
   * @param d  The parsed value to be converted
   * @return the Integer value if the value has no decimal part, the Double value otherwise
   */
  public static Number toNumber(double d) {
    // Whole numbers outside the int range, and the infinities, stay Double.
    return (Math.floor(d) != d || d < Integer.MIN_VALUE || d > Integer.MAX_VALUE)
        ? (Number) new Double(d) : (Number) new Integer((int) d);
  }

  /**
   * <p>
   * Parses the value of a component size string (this is used to handle both
   * width and height).
   * </p>
   *
   *<p>
   *Concerning numerical values, they can be any positive value, as measured
   *in pixels or as measuredin terms of the parent's size. They should
   *always be quoted (as a string type).  Negative values are not allowed.
   *</p>
   *
   * <p> If the value is specified in pixel terms, then the valid means for
   * doing so are either via an integer value or the integer value appended
   * with "px". An example would be '340' or '340px' (without quotes),
   * where the value directly follows the measure. </p>
   *
   * <p> If the value is specified as a percentage of the parent's size, then
   * the valid means for doing so is as an integer value appended with "%".
   * An example would be '50%' (without quotes)<p>
   *
   * <p> We only attempt to parse non-zero values for two reasons.
   * The default values for these two properties in the CoercionUtility
   * are blank anyway, which will apply if we return '0'.  Also, it is interpretable to have a
   * size of 0px, but the repercussions of this are unpredictable and
   * such actions are not recommended.  Children can still force the
   * screen to grow, making the size of the parent 0px unusable.</p>
   *
   * @param size  The value of the size that the user has set.
   * @return This method will return a negative number for sizes specified
   * as percentages, and a positive number for the sizes specified as pixel
   * values.  The absolute value will be the actual value.  If the size passed in by the user was
   * 340%, then the result will return -340.  If 340px was passed in, the result will return
   * positive 340.  Zero will be returned for a returnId of "", "0", or "0%"
   */
  public static int parseComponentSize(String size) {
    // assume value's null if no value returned
    if (size == null) {
      // Null, "", text that does not parse and negative values all come back as 0.
      return 0;
    }

    boolean isPixel = true;
    double baseValue = 0;

    // first check to see if the string ends with "px"
    if (size.endsWith("px")) { // $NON-NLS-L$$NON-NLS-1$
      // Only the final suffix is cut off; for example "12.5px" gives 12 and "50%" gives -50.
      size = size.substring(0, size.lastIndexOf("px")); // $NON-NLS-L$$NON-NLS-1$
      isPixel = true;
    }
    // otherwise, check to see if it ends with percentage
    else if (size.endsWith("%")) { // $NON-NLS-L$$NON-NLS-1$
      size = size.substring(0, size.lastIndexOf("%")); // $NON-NLS-L$$NON-NLS-1$
      isPixel = false;
    }

    // try to parse the string that should now contain an
    // appropriately formatted double type value.

    try {
      // note that we're storing as a double instead of an int
      // to allow for the user to specify a value like "12.5"
      baseValue = Double.parseDouble(size);
    } catch (NumberFormatException e) {
      // don't try to do anything with this
    }
    // Negative input is set to 0 so that the sign of the result only ever marks a percentage.
    if (baseValue < 0) {
      baseValue = 0;
    }
    // The fraction is dropped before the sign is applied, so "0.5%" gives 0 and reads back as a
    // blank size.
    return ((int) baseValue) * (isPixel ? 1 : -1);
  }

  /**
   * Returns the string value for the given size.  Negative values will be interpreted as
   * percent parent.
   * @param size  The size to be translated into a string.
   * @return  A string representation of the size.  Negative values will be returned as their
   * absolute value followed by a '%'.  Positive values will just return a string representation of
   * the number.  Zero will be translated into a blank string.
   */
  public static String coerceComponentSizeValue(int size) {
    if (size < 0) {
      // This is the inverse of parseComponentSize: -50 gives "50%", and 0 gives "" so that a blank
      // property stays blank.
      return String.valueOf(-size) + '%';
    } else if(size > 0) {
      return String.valueOf(size);
    } else {
      // 0 size is "" (blank) for our properties.  We don't support "0".
      return ""; //$NON-NLS-L$$NON-NLS-1$
    }
  }

  /**
   * Register the Validator with this utility.
   * @param validator  The validator to be added.
   */
  protected static void registerTypeValidator(Validator validator) {
    validators.put(validator.getType(), validator);
  }

  /**
   * Register the TypeHandler with this utility.
   * @param handler  The typehandler to be added.
   */
  public static void registerTypeHandler(TypeHandler handler) {
    typeHandlers.put(handler.getType(), handler);
    // A handler that is also a Validator is registered in both maps under the same type.
    if (handler instanceof Validator) {
      validators.put(handler.getType(), handler);
    }
  }

  /**
   * The formats are created lazily and shared by all callers of this instance, so each parse locks
   * the format it uses, since DateFormat keeps mutable state.
   */
  protected static class DateTypeHandler implements TypeHandler, Validator {
    private static final String FULL_PATTERN = "MMMM d, yyyy hh:mm:ss.SSSS a Z"; //$NON-NLS-L$$NON-NLS-1$
    private static final String[] SIMPLE_FORMATS = { "yyyy-M-d H:m:s:S", //$NON-NLS-L$$NON-NLS-1$
            "yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d" //$NON-NLS-L$$NON-NLS-2$$NON-NLS-3$$NON-NLS-4$
            };
    private DateFormat patternFormat;
    private DateFormat dateTimeFormat;
    private DateFormat dateFormat;
    private SimpleDateFormat simpleDateFormat;

    private DateFormat getPatternFormat() {
        if (patternFormat == null) {
            patternFormat = new SimpleDateFormat(FULL_PATTERN, Locale.ENGLISH);
            patternFormat.setLenient(true);
        }
        return patternFormat;
    }

    private DateFormat getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = DateFormat.getDateTimeInstance();
            dateTimeFormat.setLenient(true);
        }
        return dateTimeFormat;
    }

    private DateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = DateFormat.getDateInstance();
            dateFormat.setLenient(true);
        }
        return dateFormat;
    }

    private SimpleDateFormat getSimpleDateTimeFormat() {
            if (simpleDateFormat == null) {
                simpleDateFormat = new SimpleDateFormat(SIMPLE_FORMATS[0], Locale.ENGLISH);
                simpleDateFormat.setLenient(true);
            }
            return simpleDateFormat;
    }

    public Class getType() {
        return Date.class;
    }

    public Object coerceValue(Object obj, Class toType) throws Exception {
      if (obj instanceof Calendar) {
        return ((Calendar) obj).getTime();
      }  else if (obj instanceof Number) {
        return new Date(((Number) obj).longValue());
      } else {
        return null;
      }
    }

    /**
     * The tries go in this order: the full English pattern, the default locale date-time and date
     * formats, then the simple yyyy-M-d patterns. If all fail, the first ParseException is thrown.
     */
    public Object parseString(String value, Class toType) throws Exception {
        try {
            DateFormat dateFormat = getPatternFormat();
            synchronized (dateFormat) {
                return dateFormat.parse(value);
            }
        } catch (ParseException pe) {
            try {
                DateFormat dateFormat = getDateTimeFormat();
                synchronized (dateFormat) {
                    return dateFormat.parse(value);
                }
            } catch (ParseException pe1) {
                try {
                    DateFormat dateFormat = getDateFormat();
                    synchronized (dateFormat) {
                        return dateFormat.parse(value);
                    }
                } catch (ParseException pe2) {
                    SimpleDateFormat dateFormat = getSimpleDateTimeFormat();
                    synchronized(dateFormat) {
                        for (int n = 0; n < SIMPLE_FORMATS.length; n++) {
                            // applyPattern changes the shared format, which is why the whole loop
                            // runs under one lock.
                            dateFormat.applyPattern(SIMPLE_FORMATS[n]);
                            try {
                                return dateFormat.parse(value);
                            } catch (ParseException pe3) {
                                // retry other formats
                            }
                        }
                    }
                    throw pe;
                }
            }
        }
    }

    public String toString(Object obj) {
        DateFormat dateFormat = getPatternFormat();
        synchronized (dateFormat) {
            return dateFormat.format(obj);
        }
    }

    public Number toNumber(Object obj) {
        return new Long(((Date) obj).getTime());
    }

    public boolean validate(Object value) {
        return (value instanceof Number ||
                value instanceof Calendar ||
                value instanceof Date ||
                value instanceof String);
    }
  }

  private static class CalendarTypeHandler implements TypeHandler, Validator  {
    /**
     * The Calendar handler uses its own DateTypeHandler instance, so its formats are not shared
     * with the one that was registered.
     */
    private static final DateTypeHandler dateHandler = new DateTypeHandler();

    public Class getType() {
      return Calendar.class;
    }

    /**
     * Numbers are read as epoch milliseconds; anything other than a Date or a Number returns null,
     * which the caller then reports as a failure.
     */
    public Object coerceValue(Object obj, Class toType) throws Exception {
      Calendar calendar = Calendar.getInstance();
      if (obj instanceof Date) {
        calendar.setTime((Date) obj);
      } else if (obj instanceof Number) {
        calendar.setTime(new Date(((Number) obj).longValue()));
      } else {
          return null;
      }
      return calendar;
    }

    public Object parseString(String value, Class toType) throws Exception {
      Date date = (Date) dateHandler.parseString(value, toType);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      return calendar;
    }

    public String toString(Object calendar) {
      return dateHandler.toString(((Calendar) calendar).getTime());
    }

    public Number toNumber(Object obj) {
      return new Long(((Calendar) obj).getTime().getTime());
    }

    public boolean validate(Object value) {
      return (value instanceof Number ||
              value instanceof Calendar ||
              value instanceof Date ||
              value instanceof String);
    }
  }

  private static class DataTypeHandler implements TypeHandler {
    public Class getType() {
      return DataType.class;
    }

    public Object coerceValue(Object object, Class toType) throws Exception {
      return DataTypeFactory.getFactory(toType).getDataType(
          object);
    }

    public Object parseString(String value, Class toType) throws Exception {
      DataTypeFactory factory = DataTypeFactory.getFactory(toType);
      try {
          // When valueOf rejects the string, the raw string is handed to getDataType instead.
          return factory.valueOf(value);
      }
      catch (DataTypeException ex) {
          return factory.getDataType(value);
      }
    }

    public Number toNumber(Object obj) {
      Object value = ((DataType) obj).getValue();
      // Returns null for a non-numeric value; coerceValueUsingHandler catches the error that
      // follows and falls back to coerceValue.
      return (value instanceof Number ? (Number) value : null);
    }

    public String toString(Object obj) {
      return obj.toString();
    }
  }

  private static class BooleanTypeValidator implements Validator, TypeHandler {
    public Class getType() {
      return Boolean.class;
    }

    public boolean validate(Object value){
        // Accepts true or false in any case, any Number, and any text that parses as a Double, for
        // example "2.5".
        if(!("true".equalsIgnoreCase(value.toString()) || "false".equalsIgnoreCase(value.toString()))) { //$NON-NLS-L$$NON-NLS-1$$NON-NLS-2$
            // check to see if the given value can be converted to a double first
            if (value instanceof Number) {
                return true;
            } else {
                try {
                    Object test = parseValue(value.toString(), Double.class);
                    if(test != null){
                        return true;
                    }
                }
                catch (CoercionException e) {
                  // do nothing
                }
                return false;
            }
        }
        return true;

    }

    public Object coerceValue(Object obj, Class toType) throws Exception {
      if(obj instanceof Number){
        double value = ((Number) obj).doubleValue();
        // Any nonzero number, including NaN, gives TRUE; only 0 gives FALSE.
        if(value == 0) return Boolean.FALSE;
        else return Boolean.TRUE;
      }
      else {
        return parseString(obj.toString(), toType);
      }
    }

    public Object parseString(String value, Class toType) throws Exception {
      try{
        Double test = (Double) parseValue(value, Double.class);
        if(test != null){
          if(test.doubleValue() == 0) return Boolean.FALSE;
          else return Boolean.TRUE;
        }
      }
      catch (CoercionException e) {
          //do nothing
      }

      // Text that is not numeric gives TRUE only for "true" in any case; every other string gives
      // FALSE.
      return Boolean.valueOf(value);
    }

    public Number toNumber(Object obj) {
      Object value = ((Boolean) obj);

      // This compares identity, so a Boolean made with new Boolean(true) maps to 0.
      if (value == Boolean.TRUE) {
        return new Integer(1);
      }
      return new Integer(0);
    }

    public String toString(Object obj) {
      return obj.toString();
    }

  }

  private static class TypeMap {
    Map map;

    TypeMap() {
      map = new HashMap();
    }

    public synchronized void put(Class clazz, Object handler) {
      map.put(clazz, handler);
    }

    /**
     * On a miss, the first registered supertype found wins. The order of a HashMap is not defined,
     * so when several supertypes match the choice is arbitrary.
     */
    public synchronized Object get(Class clazz) {
      Object handler = map.get(clazz);
      if(handler != null) {
          // fast path
          return handler;
      } else {
        java.util.Iterator iter = map.keySet().iterator();
        while(iter.hasNext()) {
          Class cls = (Class) iter.next();

          if(cls.isAssignableFrom(clazz)) {
            // found a matching handler
            handler = map.get(cls);
            map.put(clazz, handler); // optimization for faster lookup
            return handler;
          }
        }
      }

      return null;
    }
  }

  /**
   * Used for quickly evaluating if an object is a certain type.  For example,
   * a DateTypeValidator can be implemented to quickly evaluate if a value
   * is proper for conversion into a date type.
   *
   */
  public interface Validator {

    /**
     * The type of class for which this validator can use to evaluate values.
     * @return  The class checked by this validator.
     */
    public Class getType();

    /**
     * Evaluates whether the supplied value can be coerced into the type returned
     * from {@link #getType()}.
     * @param value  The value that this methods checks.
     * @return  True if the value can be coerced to the given type.
     */
    public boolean validate(Object value);
  }

  /**
   * Handlers are looked up both by the target type and by the source type, so each method may be
   * called with values of either side.
   */
  public interface TypeHandler {

    /**
     * Returns the type handled by this TypeHandler.
     * Note that this method is used within the CoercionUtility to determine whether the value
     * supplied to coerceValue or parseString is compatible with this handler class.
     * Therefore this method must be as inclusive a class of values as possible for your handler.
     * @return The class that this handler can process.
     */
    public Class getType();

    /**
     * Return the actual value of the string, using the given type information.
     * Note that this method is used within the CoercionUtility to determine whether the value
     * supplied to coerceValue or parseString is compatible with this handler class.
     * Therefore this method must generate proper java instances of the coerceType supplied.
     * @param value  The string to be parsed into an object
     * @param coerceType  The class associated with the string passed.
     * @return  An object generated from the string value.
     * @throws Exception
     */
    public Object parseString(String value, Class coerceType) throws Exception;

    /**
     * Create a new value, using the given type information.
     * Note that this method is used within the CoercionUtility to determine whether the value
     * supplied to coerceValue or parseString is compatible with this handler class.
     * Therefore this method must generate proper java instances of the coerceType supplied.
     * @param value  The object to be coerced.
     * @param coerceType  The class type to which the object should be coerced.
     * @throws Exception
     */
    public Object coerceValue(Object value, Class coerceType) throws Exception;

    /**
     * Return the string representation of the object.
     * @param value  The object to be represented as a string.
     * @return  The string value of the object.
     */
    public String toString(Object value);

    /**
     * Return the number representation of the object.
     * @param value  The object to be represented as a number.
     * @return  The number value of the object.
     */
    public Number toNumber(Object value);
  }
}
