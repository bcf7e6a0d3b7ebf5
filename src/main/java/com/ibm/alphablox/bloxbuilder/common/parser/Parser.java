package com.ibm.alphablox.bloxbuilder.common.parser;

import com.ibm.alphablox.bloxbuilder.common.parser.exception.ParserException;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.Argument;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.Expression;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.Value;
import com.ibm.alphablox.bloxbuilder.common.util.ParserUtility;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser of the property syntax.  A property value is text with property references in it:
 * <pre>
 * Root      ::= ( Text | Reference )*
 * Reference ::= "${" [ Scope ":" ] Name [ "=" [ "(" Type ")" ] ( List | Value ) ] "}" ( "." Name "(" [ Argument ( "," Argument )* ] ")" )*
 * List      ::= "[" [ Value ( "," Value )* ] "]"
 * Argument  ::= [ "(" Type ")" ] Value
 * Value     ::= ( Quoted | Text | Reference )*
 * </pre>
 * A backslash escapes the next character everywhere, so "\${" is text.  Within a reference,
 * whitespace around the tokens is dropped and quoted text ('...' or "...") is kept as it is.
 * A "." after a reference starts an expression only when a name and "(" follow it.
 */
public class Parser {

    /**
     * Whitespace also ends a name. '.' is not a delimiter, so a name may contain dots; expressions
     * only start after the closing '}'.
     */
    private static final String NAME_DELIMITERS = "${}:=()[],'\"\\";

    private String text;
    private int pos;

    public Parser(Reader input) {
        ReInit(input);
    }

    /**
     * Starts over with new input.
     */
    public void ReInit(Reader input) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = new char[1024];
        try {
            // Reads until read returns -1 at the end of the input.
            for (int n; (n = input.read(chars)) > 0; )
                buffer.append(chars, 0, n);
            text = buffer.toString();
        }
        catch (IOException e) {
            // An unreadable input is kept as null, so Root, not the constructor, reports it.
            text = null;
        }
        pos = 0;
    }

    /**
     * Parses the whole input.
     * @return the value, whose pieces are Strings and PropertyReferences
     * @throws ParserException if the input does not follow the property syntax
     */
    public Value Root() throws ParserException {
        if (text == null)
            throw new ParserException("The input could not be read");

        Value root = new Value();
        while (pos < text.length()) {
            // "${" starts a reference even in plain text; only a backslash just before it makes it
            // text.
            if (text.startsWith("${", pos)) {
                root.add(reference());
            }
            else if (text.charAt(pos) == '\\') {
                root.add(escaped());
            }
            else {
                int start = pos;
                // The run stops before a backslash or "${" so the next pass handles them; anything
                // else, "}" included, is plain text here.
                while (pos < text.length() && text.charAt(pos) != '\\' && !text.startsWith("${", pos))
                    pos++;
                root.add(text.substring(start, pos));
            }
        }
        return root;
    }

    private PropertyReference reference() throws ParserException {
        // Skips "${"; name() skips whitespace before the name.
        pos += 2;
        String scope = null;
        String name = name();
        // A name followed by ':' was the scope: "${user:color}" gives scope "user" and name
        // "color".
        if (next() == ':') {
            pos++;
            scope = name;
            name = name();
        }

        String type = null;
        Object[] defaultValue = null;
        if (next() == '=') {
            pos++;
            // The type comes before the default, as in "${n=(Integer)5}".
            if (next() == '(')
                type = type();
            // A '[' makes the default a list; otherwise the default runs up to the closing '}'.
            if (next() == '[')
                defaultValue = list();
            else
                defaultValue = value(new Value(), "}").getValue();
        }
        expect('}');

        List expressions = new ArrayList();
        // Expressions chain after the '}': "${a}.f().g(1)" gives two.
        while (isExpression())
            expressions.add(expression());

        // No expressions gives null, not an empty array.
        return new PropertyReference(scope, name, type, defaultValue,
                                     expressions.isEmpty() ? null : expressions.toArray());
    }

    private Object[][] list() throws ParserException {
        pos++;
        List elements = new ArrayList();
        // "[]" and "[ ]" give a list with no elements. In "[a,,b]" the middle element is the one
        // empty String that an empty Value yields.
        if (next() != ']') {
            elements.add(value(new Value(), ",]").getValue());
            while (next() == ',') {
                pos++;
                elements.add(value(new Value(), ",]").getValue());
            }
        }
        expect(']');
        // Turns the element rows into the Object[][] kept as the default.
        return ParserUtility.getArrayValue(elements.toArray());
    }

    private boolean isExpression() {
        // Only looks ahead, without moving pos, so "${a}. b" or "${a}.x" leaves the dot as plain
        // text.
        if (pos >= text.length() || text.charAt(pos) != '.')
            return false;
        int i = pos + 1;
        while (i < text.length() && isNameChar(text.charAt(i)))
            i++;
        // At least one name character, then '(' with no whitespace in between: ".f (" is text.
        return i > pos + 1 && i < text.length() && text.charAt(i) == '(';
    }

    private Expression expression() throws ParserException {
        int start = ++pos;
        // Cannot run off the end: isExpression found '(' after the name.
        while (isNameChar(text.charAt(pos)))
            pos++;
        String name = text.substring(start, pos);
        // Skips the '('.
        pos++;

        List arguments = new ArrayList();
        if (next() != ')') {
            arguments.add(argument());
            while (next() == ',') {
                pos++;
                arguments.add(argument());
            }
        }
        expect(')');
        return new Expression(name, arguments.isEmpty() ? null : arguments.toArray());
    }

    private Argument argument() throws ParserException {
        // A leading '(' always opens a type, so an argument that starts with a literal "(" has to
        // be quoted.
        Argument argument = new Argument(next() == '(' ? type() : null);
        value(argument, ",)");
        return argument;
    }

    /**
     * Reads pieces into the value up to one of the terminators, which is not consumed.
     * Whitespace before and after the value is dropped, whitespace within it is kept.
     */
    private Value value(Value value, String terminators) throws ParserException {
        // After the first piece peek, not next, is used, so whitespace between pieces is kept.
        // peek throws at the end of the input, so every value must end at a terminator.
        for (char c = next(); terminators.indexOf(c) < 0; c = peek()) {
            int start = pos;
            if (c == '\'' || c == '"') {
                pos++;
                while (pos < text.length() && text.charAt(pos) != c)
                    pos += text.charAt(pos) == '\\' ? 2 : 1;
                if (pos >= text.length())
                    throw error("Unterminated quoted text", start);
                pos++;
                // Quoted text keeps its whitespace; only the quotes and escapes are removed.
                value.add(ParserUtility.unescape(ParserUtility.stripQuotes(text.substring(start, pos))));
            }
            else if (text.startsWith("${", pos)) {
                value.add(reference());
            }
            else if (c == '\\') {
                value.add(escaped());
            }
            else {
                // A plain run ends at a terminator, a quote, a backslash or "${".
                while (pos < text.length() && terminators.indexOf(c = text.charAt(pos)) < 0
                       && c != '\'' && c != '"' && c != '\\' && !text.startsWith("${", pos))
                    pos++;
                int end = pos;
                // Trailing whitespace is dropped only before a terminator. In "a 'b'" the space is
                // kept, and the joined Strings give "a b".
                if (pos < text.length() && terminators.indexOf(c) >= 0) {
                    while (end > start && Character.isWhitespace(text.charAt(end - 1)))
                        end--;
                }
                // A run of only whitespace before a terminator adds nothing.
                if (end > start)
                    value.add(text.substring(start, end));
            }
        }
        return value;
    }

    private String type() throws ParserException {
        int start = ++pos;
        // The type ends at the first ')', so it cannot contain one. "( Integer )" gives "Integer";
        // "()" is an error.
        int end = text.indexOf(')', start);
        if (end < 0 || text.substring(start, end).trim().length() == 0)
            throw error("Expected a type name", start);
        pos = end + 1;
        return text.substring(start, end).trim();
    }

    private String name() throws ParserException {
        // Skips whitespace; at the end of the input this throws.
        next();
        int start = pos;
        while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))
               && NAME_DELIMITERS.indexOf(text.charAt(pos)) < 0)
            pos++;
        // "${}" and "${:x}" fail here.
        if (pos == start)
            throw error("Expected a property name", start);
        return text.substring(start, pos);
    }

    /**
     * Returns the character after the backslash; a backslash at the end stays itself.
     */
    private String escaped() {
        pos++;
        // "\x" gives "x" and leaves pos after the x; a trailing backslash gives a backslash.
        return pos == text.length() ? "\\" : text.substring(pos, ++pos);
    }

    private void expect(char c) throws ParserException {
        if (next() != c)
            throw error("Expected \"" + c + "\"", pos);
        pos++;
    }

    /**
     * Skips whitespace and returns the next character.
     */
    private char next() throws ParserException {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        return peek();
    }

    /**
     * Returns the next character.
     * @throws ParserException at the end of the input, since only an unclosed reference reads on
     */
    private char peek() throws ParserException {
        if (pos >= text.length())
            throw error("Unexpected end of input", pos);
        return text.charAt(pos);
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    private ParserException error(String message, int column) {
        // The column is 1-based: position 0 is reported as column 1. The whole input is included.
        return new ParserException(message + " at column " + (column + 1) + " of: " + text);
    }
}
