package com.ibm.alphablox.bloxbuilder.common.util;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns type names into classes, the reverse of PrettyPrint.printType.  A short name is looked
 * up in java.lang, java.util and the data types of this product; ResourceBundleString (or
 * I18N-String) and DataSet name the Blox Builder classes; every "[]" makes an array type.  Any
 * other name is a fully qualified class name.
 */
public class TypeUtility {

    /**
     * Tried in this order: java.lang wins, so a data type named like a java.lang or java.util
     * class is reachable only by its full name.
     */
    private static final String[] SHORT_NAME_PACKAGES = {
        "java.lang.", "java.util.", "com.ibm.alphablox.bloxbuilder.common.datatype." };

    /**
     * Checked before the short-name packages, so these names never resolve there.
     */
    private static final Map ALIASES = new HashMap();

    private static final Map WRAPPERS = new HashMap();

    static {
        ALIASES.put("ResourceBundleString", "com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings");
        ALIASES.put("I18N-String", "com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings");
        ALIASES.put("DataSet", "com.ibm.alphablox.bloxbuilder.core.DataSet");

        WRAPPERS.put(Boolean.TYPE, Boolean.class);
        WRAPPERS.put(Character.TYPE, Character.class);
        WRAPPERS.put(Byte.TYPE, Byte.class);
        WRAPPERS.put(Short.TYPE, Short.class);
        WRAPPERS.put(Integer.TYPE, Integer.class);
        WRAPPERS.put(Long.TYPE, Long.class);
        WRAPPERS.put(Float.TYPE, Float.class);
        WRAPPERS.put(Double.TYPE, Double.class);
    }

    /**
     * Convert a String type into the type referred to by the name.
     * @param type the name of the type, for example "Integer", "String[]" or "java.awt.Color"
     * @param loader the ClassLoader to load the class with
     * @return the type, or null if the name is null or no such class is found
     */
    public static Class parseType(String type, ClassLoader loader) {
        if (type == null)
            return null;

        type = type.trim();
        // Each trailing "[]" adds one dimension through recursion: "String[][]" gives String[][].
        // An unknown component makes the whole result null. Primitive names such as "int" find no
        // class.
        if (type.endsWith("[]")) {
            Class component = parseType(type.substring(0, type.length() - 2), loader);
            return component == null ? null : getArrayType(component);
        }

        String alias = (String) ALIASES.get(type);
        if (alias != null)
            return forName(alias, loader);

        // A name with a dot is taken as fully qualified and never tried in the short-name
        // packages.
        if (type.indexOf('.') >= 0)
            return forName(type, loader);

        for (int i = 0; i < SHORT_NAME_PACKAGES.length; i++) {
            Class clazz = forName(SHORT_NAME_PACKAGES[i] + type, loader);
            if (clazz != null)
                return clazz;
        }
        return null;
    }

    /**
     * Convert a String type into the type referred to by the name, loading classes with the
     * context class loader.
     * @param type the name of the type
     * @return the type, or null if unknown
     */
    public static Class parseType(String type) {
        // Threads may have no context class loader, hence the fallback.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return parseType(type, loader != null ? loader : TypeUtility.class.getClassLoader());
    }

    /**
     * Returns the array type whose elements are of the given type (String becomes String[]).
     */
    public static Class getArrayType(Class type) {
        // The zero-length array exists only to get its class.
        return Array.newInstance(type, 0).getClass();
    }

    /**
     * Returns the wrapper class of a primitive type (int becomes Integer); other types are
     * returned as they are.
     */
    public static Class getObjectType(Class type) {
        Class wrapper = (Class) WRAPPERS.get(type);
        return wrapper != null ? wrapper : type;
    }

    private static Class forName(String name, ClassLoader loader) {
        try {
            // Initializes the class it finds. Only ClassNotFoundException becomes null; errors
            // from static initializers propagate.
            return Class.forName(name, true, loader);
        }
        catch (ClassNotFoundException e) {
            return null;
        }
    }
}
