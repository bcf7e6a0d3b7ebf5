package com.ibm.alphablox.bloxbuilder.common.util;

import com.ibm.alphablox.bloxbuilder.common.parser.Parser;
import com.ibm.alphablox.bloxbuilder.common.parser.exception.ParserException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

import java.io.StringReader;
import java.util.List;

/**
 * A wrapper class for the parser.  This wrapper automatically resets the
 * parser input so that simple Expressions don't have to know about the
 * underlying parser types.  Multiple invocations of this class are a
 * relatively fast operation since the parser is created once and then
 * reused.  Note that this class has the disadvantage of making
 * parsers very hard to remove unless they are unused.  It is therefore fragile
 * when the structure of parsers or expressions changes significantly.
 *
 */
public class ParserUtility {
    /**
     * There is one shared parser, guarded by the class lock held in parse.
     */
    private static Parser parser;

    /**
     * Parse the value into an object array.  For example, 1, 'test' will be
     * parsed into an Object[] with entries {1, "test"}.
     * @param value  The string to be parsed into an array of objects.
     * @return  An object array containing the objects passed in the string.
     * @throws BloxBuilderException
     */
    public static synchronized Object[] parse(String value) throws BloxBuilderException {

        if (value == null)
            return null;

        // The empty string is returned as a one-element array without going to the parser.
        if (value.length() == 0)
            return new Object[] { value };

        StringReader sr = new StringReader(value);
        if (parser == null)
            parser = new Parser(sr);
        else
            parser.ReInit(sr);

        try {
            // Assumes the parser's root value is an Object[]; any other value would throw
            // ClassCastException, not BloxBuilderException.
            return (Object[]) parser.Root().getValue();
        } catch (ParserException pe) {
            throw new BloxBuilderException(
                -52400,
                new Object[] { value }, pe);
        }
    }


    /**
     * Remove all quotes that surround the strings passed in.  For a call with
     * the value [1, 'test'], will return the unquoted values [1, test].
     * This method will affect the original array, and return a reference to it
     * as well.  If the array passed in is null, this method will return null.
     * @param values  The values from which to remove surrounding quotes.
     * @return The modified array.
     */
    public static Object[] stripQuotes(Object[] values) {

        if (values == null)
            return null;

        for (int i = 0; i < values.length; i++)
            values[i] = stripQuotes(values[i]);

        return values;
    }

    /**
     * If there are quotes surrounding this value, this method will return the
     * unquoted value as a string.  Otherwise, this method return the same object.
     * @param value  The single value to be stripped.
     * @return An object, unquoted if it was quoted.
     */
    public static Object stripQuotes(Object value) {

        if (value == null || !(value instanceof String))
            return (value);

        String s = (String) value;
        int len = s.length();
        // Needs at least two characters and matching quotes at both ends; a mixed pair such as 'a"
        // is kept as is.
        if (len >= 2) {
            if (s.charAt(0) == '\'' && s.charAt(len - 1) == '\''
                ||
                s.charAt(0) == '\"' && s.charAt(len - 1) == '\"'
                 )
                s = s.substring(1, len - 1);
        }
        return s;
    }

    /**
     * Removes escape sequences from a string or array of strings.
     */
    public static Object[] unescape(Object[] values) {

        if (values == null)
            return null;

        for (int i = 0; i < values.length; i++)
            values[i] = unescape(values[i]);

        return values;
    }

    /**
     * Removes escape sequences from a string.  If the value is not a string or
     * has a null value, it will be untouched.
     */
    public static Object unescape(Object value) {

        if (value == null || !(value instanceof String))
            return value;

        String s = (String) value;
        StringBuffer result = new StringBuffer();
        int len = s.length();

        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            // A backslash keeps the character that follows it, so "a\\'b" gives "a'b". A single
            // trailing backslash is kept.
            if (ch != '\\')
                result.append(ch);
            else if (i + 1 < len)
                result.append(s.charAt(++i));
            else
                result.append(ch);
        }

        return result.toString();
    }

    /**
     * Adds a value to the list or the buffer, depending on the type of value.
     * Strings are appended to the buffer; any other value first flushes a
     * pending buffered string into the list and is then added to the list.
     *
     * @param value  The object being added.
     * @param list  The list to which the object will be added.
     * @param buffer  The buffer in which consecutive strings are concatenated.
     * @param buffering  Whether the buffer currently holds a pending string.
     * @return The <CODE>buffering</CODE> param, possibly with a flipped value
     */
    public static boolean addValue(Object value, List list, StringBuffer buffer, boolean buffering) {

        // Strings in a row are joined into the buffer; the caller must flush a buffer that is
        // still pending after its last call.
        if (value instanceof String) { // handle String concatenation
            buffer.append(value);
            buffering = true;
        }
        else {
            if (buffering) { // flush out the previous string buffer
                list.add(buffer.toString());
                buffer.setLength(0);
                buffering = false;
            }
            list.add(value);
        }

        return buffering;
    }

    /**
     * Returns the Object[] repesentation of a value.  If the value is not
     * an Object[] instance then a new one will be created.
     * @return  Object[]
     */
    public static Object [] getArrayValue(Object arg) {
        // A null arg throws NullPointerException; a primitive array passes this check and then
        // fails the cast.
        if(!arg.getClass().isArray())
            return new Object [] {arg};
        else
            return (Object []) arg;
    }
    /**
     * Returns the Object[][] representation of a value.  This is useful to
     * parse multiarrays.
     * @return  Object[][]
     */
    public static Object [][] getArrayValue(Object args[]) {
        Object array[][] = new Object[args.length][];
        for(int i = 0; i < array.length; i++) {
            array[i] = getArrayValue(args[i]);
        }
        return array;
    }
}
