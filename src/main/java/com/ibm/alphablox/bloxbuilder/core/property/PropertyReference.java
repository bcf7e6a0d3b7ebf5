package com.ibm.alphablox.bloxbuilder.core.property;

import com.ibm.alphablox.bloxbuilder.common.parser.tree.Argument;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.Expression;
import com.ibm.alphablox.bloxbuilder.common.util.ParserUtility;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.ExpressionContext;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDefinition;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionException;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection of references to properties (Blox Builder properties, not Blox properties).  Handles parsing the property
 * syntax and giving back the correct property.  Also attaches expressions to property references.
 * 
 */
public class PropertyReference {

	private static ExpressionDescriptorFactory expressionFactory;

    private Reference[] references;
    private Object[][] pieces;
    private boolean isCompleteReference = true;

    /**
     * Parse the given property pieces and create a reference object
     * @param pieces the property syntax pieces
     * @return an object representing the parsed properties, or null if none exist
     */
    public static PropertyReference parsePropertySyntax(String[] pieces) throws BloxBuilderException {
        List refs = new ArrayList();
        Object[][] parsed = new Object[pieces.length][];
        for (int i = 0; i < pieces.length; i++) {
            // Each parsed row may be null when the parser finds no pieces; such a row resolves
            // to null and prints as empty.
            parsed[i] = parseSyntax(pieces[i], refs);
        }

        // If we have no properties, then return nothing
        return refs.isEmpty() ? null : createPropertyReference(refs, parsed);
    }

    /**
     * Parse the syntax and create properties where needed.  Note that this is an in-place replace of the
     * parsed pieces.
     * @param syntax the syntax to parse
     * @param refs list to add any references to
     * @return updated parsed pieces
     */
    private static Object[] parseSyntax(String syntax, List refs) throws BloxBuilderException {
        // A null result from the parser is passed back as is and never scanned.
        Object[] parsed = ParserUtility.parse(syntax);

        // If there are no pieces, just return null
        if (parsed == null) return parsed;

        for (int i = 0; i < parsed.length; i++) {
            Object obj = parsed[i];
            if (obj instanceof com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference) {
                Reference ref = createReference((com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference) obj);
                // The parse-tree node is replaced in place, so the returned array mixes Strings
                // and Reference objects, which resolvePropertyValue later depends on.
                parsed[i] = ref;
                refs.add(ref);
            }
        }

        return parsed;
    }

    /**
     * Create a reference based on the parse-tree object that represents it.  If the value is a "compound" value,
     * this will also create and add more parsed properties for it.  It will also attached defined expression to
     * the given property reference.
     * @param parsed the parse-tree property reference
     * @return the created reference
     */
    private static Reference createReference(com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference parsed) throws BloxBuilderException {
    	String scope = parsed.getScope();
        String name = parsed.getName();

        // Get the default value (if any) from the parsed object
        Object[] value = parsed.getDefaultValue();
        Reference ref;
        if (value != null) {
            String type = parsed.getType();
            try {
                Class clazz = parseType(type, value);
                Object defaultValue = null;
                // The parser hands back either a flat Object[] for one value or an Object[][] for
                // a list, and the component type tells them apart.
                if (!value.getClass().getComponentType().isArray()) {
                    // Parse this as a Object[]
                    defaultValue = parseValue(value, clazz);
                }
                else {
                    // Parse this as a Object[][]
                    defaultValue = parseValue((Object[][]) value, clazz);
                }
                // parseType has already rejected an array literal paired with a non-array type, so
                // the cast to Object[][] above can only see list values.
                ref = new Reference(scope, name, clazz, defaultValue);
            }
            catch (PropertyException pe) {
                // Already formatted properly, just rethrow
                throw pe;
            }
            catch (Exception e) {
                // Any other failure while typing or coercing the default is wrapped with the
                // printed value and the declared type so the message shows the source text.
                throw new PropertyException(-52202,
                                            new Object[] {(!value.getClass().getComponentType().isArray() ?
                                                          PrettyPrint.printPieces(value) : PrettyPrint.printPieces((Object[][]) value)),
                                                          type}, e);
            }
        }
        else {
            // A reference with no default takes Object as its type, so the property is later
            // created untyped with a null value.
            ref = new Reference(scope, name, Object.class, null);
        }

        // Add on any expressions
        Object[] exprs = parsed.getExpressions();
        // Expressions are added in source order, and getValue applies them in that same order.
        if (exprs != null) {
        	for (int i = 0; i < exprs.length; i++) {
        		Expression expr = (Expression) exprs[i];
                addExpression(expr, ref);
        	}
        }

        return ref;
    }

    /**
     * Parse the type of the default value for the property reference.  This method will take the type specified in the syntax if
     * available.  If not, it will use the default value parsed by the parser to determine the type. 
     * @param type the type as given in the property syntax (if any)
     * @param value the default value (may contain embedded properties)
     * @return the type of the default value
     * @throws PropertyException
     * @throws CoercionException
     */
    private static Class parseType(String type, Object[] value) throws PropertyException, CoercionException {
        // Callers only reach this method once a default value or argument value exists.
        assert value != null : "Value should not be null";

        Class clazz = null;
        if (type != null) {
            // If given, make sure its a value class type
        	clazz = TypeUtility.parseType(type);
            if (clazz == null) {
                throw new CoercionException(-52205,
                                            new Object[] {type});
            }
        }

        // Determine the type based on the value as well
        if (!value.getClass().getComponentType().isArray()) {
            // Only a single literal String gets String as its default type; mixed text and
            // references fall back to Object.
            if (value.length == 1 && value[0] instanceof String) {
                // Assume this was just a plain string
                if (clazz == null) clazz = String.class;
            }
            else {
                // Default to an object
                if (clazz == null) clazz = Object.class;
            }
        }
        else {
            // A list value with no declared type becomes Object[], and that array type lets the
            // Reference constructor and getProperty treat it as a list.
            if (clazz == null) {
                clazz = Object[].class;
            }
            else if (!clazz.isArray())  {
                // A list literal needs an array type, for example "(String[])", because each
                // element is coerced to the component type.
                throw new PropertyException(-52126,
                                            new Object[] {PrettyPrint.printPieces((Object[][]) value), type});
            }
        }
        return clazz;
    }

    /**
     * Each element is parsed against the component type, so for String[] every row is coerced to
     * String.
     */
    private static Object[] parseValue(Object[][] pieces, Class clazz) throws BloxBuilderException {
        assert pieces != null : "Values should not be null";
        assert clazz != null : "Type should not be null";
        assert clazz.isArray() : "Type should be an array";

        // Get the internal component type of the array
        clazz = clazz.getComponentType();

        Object[] value = new Object[pieces.length];
        for (int i = 0; i < value.length; i++) {
            value[i] = parseValue(pieces[i], clazz);
        }
        return value;
    }

    private static Object parseValue(Object[] pieces, Class clazz) throws BloxBuilderException {
        assert pieces != null : "Pieces should not be null";
        assert clazz != null : "Type should not be null";

        // If this is just a single string, just try to convert it into the correct type
        Object value = null;
        // Only a lone literal String can be coerced now; anything that holds a reference has to
        // wait for a context to resolve it.
        if (pieces.length == 1 && pieces[0] instanceof String) {
            try {
                value = CoercionUtility.coerceValue(pieces[0], clazz);
            }
            catch (CoercionException e) {
                // Already formatted properly, just rethrow
                throw e;
            }
            catch (Exception e) {
                // Failures that are not CoercionExceptions are reported with the raw text and the
                // target class name.
                throw new PropertyException(-52200,
                                            new Object[] {pieces[0], clazz.getName()});
            }
        }
        else {
            // If this includes more than one piece or other properties, then treat it as a reference
            value = createPropertyReference(pieces);
        }
        return value;
    }

    private static void addExpression(Expression expr, Reference ref) throws BloxBuilderException {
        // Pull out the name of the expression
        String name = expr.getName();

        // Get the argument list
        Object[] args = expr.getArguments();
        Object[] fixedArgs = null;
        if (args != null) {
            // Parse the type and value for each argument
            fixedArgs = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				Argument arg = (Argument) args[i];
				Object[] argPieces = arg.getValue();
                String type = arg.getType();
				// Arguments follow the same type rules as default values, so an untyped single
				// String becomes a String.
				Class clazz = parseType(type, argPieces);
                Object argValue = parseValue(argPieces, clazz);

                // Typed arguments may not be property references
                if (type != null && argValue instanceof PropertyReference) {
                    throw new PropertyException(-52125, new Object[] {argValue, type});
                }
                fixedArgs[i] = argValue;
			}
        }

        // Add the expression to the property reference
        ref.addExpression(name, fixedArgs);
    }

    /**
     * Create a PropertyReference instance from a single set of pieces.  Any parse-tree property references
     * among the pieces are replaced in place by references.
     * @param pieces the parsed pieces
     * @return a parsed reference object
     */
    private static PropertyReference createPropertyReference(Object[] pieces) throws BloxBuilderException {
        // Add any properties
        List refs = new ArrayList();
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i] instanceof com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference) {
                Reference ref = createReference((com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference) pieces[i]);
                // This replaces the node in place, the same way parseSyntax does, so resolution
                // sees Reference objects and not parse-tree nodes.
                pieces[i] = ref;
                refs.add(ref);
            }
        }

        return createPropertyReference(refs, new Object[][] {pieces});
    }

    /**
     * Create a fully initialized PropertyReference object.
     * @param refs the list of references
     * @param pieces the definition of the property reference
     * @return the new property reference
     */
    private static PropertyReference createPropertyReference(List refs, Object[][] pieces) {
        PropertyReference ref = new PropertyReference();
        ref.references = (Reference[]) refs.toArray(new Reference[refs.size()]);
        ref.pieces = pieces;
        // A single row holding a single piece is a "complete" reference; for example "${a}" is
        // complete, while "x${a}" or two rows are not.
        ref.isCompleteReference = (pieces.length == 1 && pieces[0].length == 1);

        // Set up the reference from each property to here
        for (int i = 0; i < ref.references.length; i++) {
            // Each Reference keeps a back-link to its owner, and a Reference reached from more
            // than one owner keeps only the latest one.
            ref.references[i].setPropertyReference(ref);
        }

        return ref;
    }

    /**
     * Create a new PropertyReference instance without specifying anything -- must be done via the factory methods above.
     */
    private PropertyReference() {
    }

    /**
     * Get the properties associated with this reference.
     * @return the references contained in this object
     */
    public Reference[] getReferences() {
        return references;
    }

    /**
     * Get the value represented by this reference.  If there is no defined value for any of the propeties,
     * they will be initialized to their default value (if any is specified).
     * @param context the context to resolve the properties against
     * @return the resolved values
     */
    public Object[] resolvePropertyValue(Context context) throws BloxBuilderException {
        Object[] values = new Object[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            Object[] parts = pieces[i];
            // A row with no pieces resolves to null.
            if (parts == null) {
                values[i] = null;
                continue;
            }
            // A lone piece keeps the value's own type, while two or more pieces always collapse
            // into one String.
            if (parts.length == 1) {
                // If this is just a single value (String or reference), just return it
                if (parts[0] instanceof String) {
                    values[i] = parts[0];
                }
                else {
                    Reference ref = (Reference) parts[0];

                    values[i] = ref.getValue(context);
                }
            }
            else {
                // Concatenate the string pieces and referenced values
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < parts.length; j++) {
                    Object part = parts[j];
                    if (part instanceof String) {
                        buffer.append(part);
                    }
                    else {
                        Reference ref = (Reference) part;
                        // A null value is appended as the text "null", because StringBuffer does
                        // that for null.
                        buffer.append(ref.getValue(context));
                    }
                }
                values[i] = buffer.toString();
            }
        }

        // Unpack single pieces
        if (isCompleteReference) {
            if (values[0] == null) {
                return null;
            }
            else if (values[0].getClass().isArray()) {
                // An array value is returned as the whole result; an array of primitives would
                // fail this cast.
                return (Object[]) values[0];
            }
            else {
                return values;
            }
        }
        else {
            return values;
        }
    }

    /**
     * Return a string representation of the property reference.  This will pretty print the referenced properties
     * and formatting the parsed syntax to be like a vanilla property reference.
     * @return a string representing the property reference
     */
    public String toString() {
        // A single row prints with no list wrapping, to match the syntax it came from.
        if (pieces.length == 1) {
            return prettyPrint(pieces[0]);
        }
        else {
            String[] parts = new String[pieces.length];
            for (int i = 0; i < parts.length; i++) {
                parts[i] = prettyPrint(pieces[i]);
            }
            return PrettyPrint.print(parts);
        }
    }

    /**
     * Pretty print a set of pieces as a string.
     * @param parts the parsed properties
     * @return a string representation of that set
     */
    private String prettyPrint(Object[] parts) {
        if (parts == null) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            buffer.append(parts[i]);
        }
        return buffer.toString();
    }

	/**
	 * Returns the expression descriptor factory associated with the Blox Builder manager.
	 * @return the expression descriptor factory
	 */
	private static ExpressionDescriptorFactory getExpressionFactory() {
		// This is created lazily and cached statically; when the lookup fails it stays null and is
		// tried again on the next call.
		if (expressionFactory == null) {
			try {
				// A failed lookup leaves the factory null, and addExpression then fails with a
				// NullPointerException.
				expressionFactory = (ExpressionDescriptorFactory) ((BloxBuilderManager) BloxBuilderUtils.getBloxBuilderService().getManager()).getExpressionFactory();
			}
			catch (BloxBuilderException e) {
				// Ignored; the factory stays null
			}
		}
		return expressionFactory;
	}

	/**
	 * Return a free-standing property reference (one that is not tied to any Blox).  This is useful as an alternative
	 * to the PropertyReference.parsePropertySyntax to create property references manually or based on other formats.
	 * @param scope the scope of the property reference, may be null
	 * @param name the name of the referenced property
	 * @param type the type of the property
	 * @param value the default value, may be null
     * @return a reference object
	 */
    public static Reference createReference(String scope, String name, Class type, Object value) {
    	// No expressions are attached and there is no owning PropertyReference until
    	// setPropertyReference is called.
    	return new Reference(scope, name, type, value);
    }

    /**
     * A single property reference.  Several of these may exist in one property reference object.
     * 
     */
    public static class Reference {
    	private String propertyScope;
        private String propertyName;
        private Class propertyType;
        private Object defaultValue;
        private PropertyReference propertyReference;
        private ExpressionDefinition[] expressions = new ExpressionDefinition[0];

        /**
         * Creates a new property with the given type and default value.  This can be used to setup local
         * properties with default values if no initialization exists.
         * @param scope the scope of the property
         * @param name the name of the property
         * @param type the type of the property
         * @param defaultValue the default value
         */
        protected Reference(String scope, String name, Class type, Object defaultValue) {
        	this.propertyScope = scope;
            this.propertyName = name;
            this.propertyType = type;
            // For an array type without a default value, use an empty array
            if (defaultValue != null) {
                this.defaultValue = defaultValue;
            }
            else if (type.isArray()) {
                // For example, a String[] type with no default gets an empty String[0], so the
                // property never starts as null.
                this.defaultValue = Array.newInstance(type.getComponentType(), 0);
            }
        }

        /**
         * Return the scope of the property.
         * @return the scope of the property, can be null to use default scope
         */
        public String getScope() {
        	return propertyScope;
        }

        /**
         * Get the name of the referenced property.
         * @return the name of the property
         */
        public String getName() {
            return propertyName;
        }

        /**
         * Get the type of the property.
         * @return the type of the property
         */
        public Class getType() {
            return propertyType;
        }

        /**
         * Get the default value of the property (if any).
         * @return the default value, or null if none exists
         */
        public Object getDefaultValue() {
            return defaultValue;
        }

        /**
         * Set the property reference that this property belongs to.
         * @param ref the containing property reference
         */
        public void setPropertyReference(PropertyReference ref) {
            this.propertyReference = ref;
        }

        /**
         * Get the reference that this property belongs to.
         * @return the reference containing this property
         */
        public PropertyReference getPropertyReference() {
            return propertyReference;
        }

        /**
         * Return the current value of the referenced property with each expression applied in order.
         * @param context the context to find the property value in
         * @return the property value
         */
        public Object getValue(Context context) throws BloxBuilderException {
            // The raw property value goes in first, and each expression receives the output of the
            // one before it.
            Object value = getProperty(context).getValue();

            // Apply each expression in order
            ExpressionContext[] contexts = ((ContextImpl) context).getExpressionContexts(this);
            // This assumes the context built one ExpressionContext for each ExpressionDefinition
            // on this reference, in the same order.
            assert (contexts.length == expressions.length) : "The expression context length (" + contexts.length + ") does not match the expression definition length (" + expressions.length + ")";
            for (int i = 0, n = contexts.length; i < n; i++) {
                try {
					value = contexts[i].evaluate(value);
				}
				catch (ExpressionException e) {
					// Formatted already, just rethrow
					throw e;
				}
				catch (Exception e) {
					// Any other exception is wrapped so callers only have to handle
					// ExpressionException.
					throw new ExpressionException(e);
				}
            }

            return value;
        }

        /**
         * Get the property instance being referenced from the context's property broker.  If the property does
         * not exist, it will be created using the resolved default value of the referenced property (if any is
         * provided), or with a null value otherwise.
         * @param context context to find the property in
         * @return an instance of Property that matches this property reference
         */
        public Property getProperty(Context context) throws BloxBuilderException {
        	assert(context != null) : "Context should not be null";

        	PropertyBroker propertyBroker = context.getPropertyBroker();

        	// If no scope is defined, use the default one
        	String scope = propertyScope;
        	if (scope == null) {
        		// A null scope is taken from the given context's default scope on each call.
        		scope = context.getDefaultScope();
        	}

            // Get the property from the broker
            Property property = propertyBroker.getProperty(scope, propertyName, context);

            // If it does not exist, then create it
            if (property == null) {
                Object value = null;
                if (defaultValue != null) {
                    // An array default is resolved element by element against the component type,
                    // so embedded references become typed values.
                    if (propertyType.isArray()) {
                        // Get the component type
                        Class clazz = propertyType.getComponentType();
                        Object[] values = (Object[]) defaultValue;

                        // Resolve each value
                        Object[] fixedPieces  = new Object[values.length];
                        for (int i = 0; i < fixedPieces.length; i++) {
                            fixedPieces[i] = resolveValue(values[i], clazz, context);
                        }
                        value = fixedPieces;
                    }
                    else {
                        // Resolve a single value
                        value = resolveValue(defaultValue, propertyType, context);
                    }
                }
                // Resolving the default value may have created the property, so look it up again
                property = propertyBroker.getProperty(scope, propertyName, context);
                if (property == null) property = propertyBroker.createProperty(scope, propertyName, propertyType, value, context);
            }

            return property;
        }

        /**
         * A nested reference is resolved first, then the result is coerced, and every failure is
         * reported with this reference's text.
         */
        private Object resolveValue(Object obj, Class clazz, Context container) throws BloxBuilderException {
            Object value = null;
            if (obj instanceof PropertyReference) {
                value = ((PropertyReference) obj).resolvePropertyValue(container);
            }
            else {
                value = obj;
            }
            try {
                value = CoercionUtility.coerceValue(value, clazz);
            }
            catch (Exception e) {
                throw new PropertyException(-52111, new Object[] {PrettyPrint.print(obj), this}, e);
            }
            return value;
        }

        /**
         * Adds an expression with the given name and argument list.
         * @param name the name of the expression
         * @param args the expression arguments
         * @throws BloxBuilderException
         */
        public void addExpression(String name, Object[] args) throws BloxBuilderException {
            // Add the expression
            ExpressionDefinition[] newExprs = new ExpressionDefinition[expressions.length + 1];
            System.arraycopy(expressions, 0, newExprs, 0, expressions.length);
            newExprs[expressions.length] = PropertyReference.getExpressionFactory().createDefinition(name, args);
            expressions = newExprs;
        }

        /**
         * Returns all of the expressions associated with this property reference.
         * @return an array of expressions that apply to the property the order they are defined (guaranteed
         * to be a non-null array)
         */
        public ExpressionDefinition[] getExpressions() {
            return expressions;
        }

        /**
         * Returns a string representation of the property reference.  This uses "pretty print" syntax for the
         * property type and value.
         * @return a string representation of the property
         */
        public String toString() {
            // This prints in the form "${scope:name = (Type) value}.expr" so the result reads like
            // the source syntax.
            StringBuffer buffer = new StringBuffer("${");
            if (propertyScope != null) {
            	buffer.append(propertyScope).append(":");
            }
            buffer.append(propertyName);

            // Output the type/value
            if (defaultValue != null) {
                buffer.append(" = ");
                buffer.append("(").append(PrettyPrint.printType(propertyType)).append(") ");
                buffer.append(PrettyPrint.print(defaultValue));
            }
            buffer.append('}');

            // Add expressions
            for (int i = 0; i < expressions.length; i++) {
                buffer.append('.').append(expressions[i]);
            }
            return buffer.toString();
        }
    }
}
