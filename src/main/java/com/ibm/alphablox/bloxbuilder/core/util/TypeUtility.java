package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.server.data.utils.MissingValue;
import com.alphablox.server.data.utils.NoAccessValue;

/**
 * This Utility class provides loading a class or interface by name
 */
public class TypeUtility extends com.ibm.alphablox.bloxbuilder.common.util.TypeUtility
{
    private static final String TYPE_DATABLOX = "DataBlox"; //$NON-NLS-1$

    private static final String TYPE_MEMBER = "Member"; //$NON-NLS-1$

    private static final String TYPE_MEMBER_ARRAY = "Member[]"; //$NON-NLS-1$

    private static final String TYPE_TUPLEMEMBER = "TupleMember"; //$NON-NLS-1$

    private static final String TYPE_DIMENSION = "Dimension"; //$NON-NLS-1$

    private static final String TYPE_TUPLE = "Tuple"; //$NON-NLS-1$

    /* lazily loaded, cached classes */
    static Class dataBloxClass;

    static Class memberClass;

    static Class memberArrayClass;

    static Class tupleMemberClass;

    static Class dimensionClass;

    static Class tupleClass;

    static Class typeUtilityClass;

    /**
     * Convert a String type into the Type referred to by the name
     * 
     * @param type
     *            the String representation of the type
     * @param loader
     *            the ClassLoader to load the class with
     * @return the type referred to by the String
     */
    public static Class parseType(String type, ClassLoader loader)
    {
        // Each known short name maps to one fixed class, loaded on first use and then cached. The
        // loader argument is ignored for these names and is only passed on for other names.
        if (TYPE_DATABLOX.equals(type))
            return dataBloxClass == null ? (dataBloxClass = loadClass("com.alphablox.blox.DataBlox")) : dataBloxClass; //$NON-NLS-1$
        if (TYPE_MEMBER.equals(type))
            return memberClass == null ? (memberClass = loadClass("com.alphablox.blox.data.mdb.Member")) : memberClass; //$NON-NLS-1$
        // Class.forName needs the JVM array form "[L...;" to load Member[], so the descriptor is
        // used here instead of the short name.
        if (TYPE_MEMBER_ARRAY.equals(type))
            return memberArrayClass == null ? (memberArrayClass = loadClass("[Lcom.alphablox.blox.data.mdb.Member;")) : memberArrayClass; //$NON-NLS-1$
        if (TYPE_TUPLEMEMBER.equals(type))
            return tupleMemberClass == null ? (tupleMemberClass = loadClass("com.alphablox.blox.data.mdb.TupleMember")) : tupleMemberClass; //$NON-NLS-1$
        if (TYPE_DIMENSION.equals(type))
            return dimensionClass == null ? (dimensionClass = loadClass("com.alphablox.blox.data.mdb.Dimension")) : dimensionClass; //$NON-NLS-1$
        if (TYPE_TUPLE.equals(type))
            return tupleClass == null ? (tupleClass = loadClass("com.alphablox.blox.data.mdb.Tuple")) : tupleClass; //$NON-NLS-1$
        // Any other name, including null, goes to the base class with the given loader.
        return com.ibm.alphablox.bloxbuilder.common.util.TypeUtility.parseType(type, loader);
    }

    /**
     * Convert a String type into the Type referred to by the name
     * 
     * @param type
     *            the String representation of the type
     * @return the type referred to by the String
     */
    public static Class parseType(String type)
    {
        // The thread's context loader is preferred. If the thread has none, this class's own
        // loader is used instead.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = (typeUtilityClass == null ? (typeUtilityClass = loadClass("com.ibm.alphablox.bloxbuilder.core.util.TypeUtility")) : typeUtilityClass).getClassLoader(); //$NON-NLS-1$
        return parseType(type, loader);
    }

    /**
     * @param input
     *            the value to be checked for MissingValueness.
     * @return if the value is an instance of the singleton class MissingValue, returns true; else false.
     */
    public static boolean isMissingValue(Object input)
    {
        return (input instanceof MissingValue);
    }

    /**
     * @param input
     *            the value to be checked for NoAccessValueness.
     * @return if the value is an instance of the singleton class NoAccessValue, returns true; else false.
     */
    public static boolean isNoAccessValue(Object input)
    {
        return (input instanceof NoAccessValue);
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException as its
     * cause, so callers need no checked catch.
     */
    static Class loadClass(String name)
    {
        try
        {
            try
            {
                return Class.forName(name);
            }
            catch (ClassNotFoundException e)
            {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable $ex)
        {
            throw rethrow($ex);
        }
    }

    /**
     * Rethrows any Throwable unchanged. The unchecked generic cast lets checked exceptions pass
     * without being declared. The return type exists only so callers can write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable $ex) throws T
    {
        throw (T) $ex;
    }
}
