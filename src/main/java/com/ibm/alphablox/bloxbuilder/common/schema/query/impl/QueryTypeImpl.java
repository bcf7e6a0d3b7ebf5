/*
 * Converts an XML query definition into a Java object and writes it back out. QueryTypeImpl holds
 * three string attributes (version, id, descriptor) and six optional child values. Its serialize
 * methods write these through an XMLSerializer in three passes: namespace URIs, then attributes,
 * then body. The inner Unmarshaller is a numbered state machine driven by SAX-style callbacks. It
 * reads the attributes first, then accepts children only in the fixed order
 * definition-display-name, definition-description, locales, resource-bundle, query-properties,
 * properties, and hands nested content to child handlers. Class objects for the child
 * implementations are loaded by name on first use and cached in static fields shared by all
 * instances.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.query.impl;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.query.QueryType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * serializeBody and the Unmarshaller states use the same order of children. A change to one must
 * be matched in the other, or documents written by this class will no longer read back. A field
 * left null is simply omitted when serializing.
 */
public class QueryTypeImpl implements QueryType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Written as the locales child. The unmarshaller stores either a LocalesElementImpl for a
     * whole locales element, or a LocalesTypeImpl built from a locale child.
     */
    protected LocalesType _Locales;
    /**
     * Written as the query-properties child. Holds either a QueryPropertiesElementImpl or a
     * QueryPropertiesTypeImpl built from query-property content.
     */
    protected QueryPropertiesType _QueryProperties;
    /**
     * Written as the definition-display-name child. May hold a DefinitionDisplayNameElementImpl,
     * or a PropertyValueStringImpl built from a key attribute or from text.
     */
    protected PropertyValueString _DefinitionDisplayName;
    /**
     * Written as the definition-description child. Like the display name, it may hold the element
     * implementation or a PropertyValueStringImpl built from a key attribute or text.
     */
    protected PropertyValueString _DefinitionDescription;
    /**
     * Value of the descriptor attribute, kept as the raw string read from the document.
     */
    protected String _Descriptor;
    /**
     * Text content of the resource-bundle child element, the only child kept as a plain string
     * rather than a bound object.
     */
    protected String _ResourceBundle;
    /**
     * Written as the properties child, the last one. Holds a PropertiesElementImpl or a
     * PropertiesTypeImpl built from property content.
     */
    protected PropertiesType _Properties;
    /**
     * Value of the version attribute, the first attribute the unmarshaller looks for.
     */
    protected String _Version;
    /**
     * Value of the id attribute, read after version and before descriptor.
     */
    protected String _Id;
    /**
     * Grammar filled by createRawValidator on its first call and then shared by every instance.
     */
    private static Grammar schemaFragment;
    /**
     * Runs during class initialization. jaxbVersionClass has no initializer of its own, so it is
     * still null here and loadClass always runs. A missing class therefore surfaces as
     * NoClassDefFoundError while this class is being initialized.
     */
    public static final Class version = QueryTypeImpl.jaxbVersionClass == null ? (QueryTypeImpl.jaxbVersionClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.query.impl.JAXBVersion")) : QueryTypeImpl.jaxbVersionClass;
    /**
     * Cache slot for the version class, filled by the initializer above.
     */
    static Class jaxbVersionClass;
    /**
     * These fields cache Class objects for the primary interface and the child implementations.
     * Each stays null until the first code path that needs it calls loadClass; after that the
     * cached object is reused.
     */
    static Class queryTypeClass;
    static Class propertiesElementImplClass;
    static Class localesElementImplClass;
    static Class queryPropertiesElementImplClass;
    static Class definitionDescriptionElementImplClass;
    static Class localesTypeImplClass;
    static Class propertiesTypeImplClass;
    static Class definitionDisplayNameElementImplClass;
    static Class queryPropertiesTypeImplClass;
    static Class propertyValueStringImplClass;

    /**
     * Returns the QueryType interface class, loading it on first use into the same cache that
     * getPrimaryInterface reads.
     */
    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return ((queryTypeClass == null) ? (queryTypeClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.query.QueryType")) : queryTypeClass);
    }

    public QueryPropertiesType getQueryProperties()
    {
        return _QueryProperties;
    }

    /**
     * Passing null removes the query-properties child from the next serialization, because
     * serializeBody skips null fields.
     */
    public void setQueryProperties(QueryPropertiesType value)
    {
        _QueryProperties = value;
    }

    public String getVersion()
    {
        return _Version;
    }

    public void setVersion(String value)
    {
        _Version = value;
    }

    public PropertyValueString getDefinitionDescription()
    {
        return _DefinitionDescription;
    }

    public void setDefinitionDescription(PropertyValueString value)
    {
        _DefinitionDescription = value;
    }

    public String getResourceBundle()
    {
        return _ResourceBundle;
    }

    public void setResourceBundle(String value)
    {
        _ResourceBundle = value;
    }

    public PropertyValueString getDefinitionDisplayName()
    {
        return _DefinitionDisplayName;
    }

    public void setDefinitionDisplayName(PropertyValueString value)
    {
        _DefinitionDisplayName = value;
    }

    public String getDescriptor()
    {
        return _Descriptor;
    }

    public void setDescriptor(String value)
    {
        _Descriptor = value;
    }

    public LocalesType getLocales()
    {
        return _Locales;
    }

    /**
     * Accepts any LocalesType. serializeBody checks whether the value is also a
     * javax.xml.bind.Element to decide whether to write a wrapping locales tag.
     */
    public void setLocales(LocalesType value)
    {
        _Locales = value;
    }

    public String getId()
    {
        return _Id;
    }

    public void setId(String value)
    {
        _Id = value;
    }

    public PropertiesType getProperties()
    {
        return _Properties;
    }

    public void setProperties(PropertiesType value)
    {
        _Properties = value;
    }

    /**
     * Each call returns a fresh handler bound to this object, so parsed values go straight into
     * this instance's fields rather than into a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in schema order, skipping nulls. A value that is itself a
     * javax.xml.bind.Element carries its own tag, so only its body is requested here. Any other
     * value is wrapped in a tag with the schema's local name in the empty namespace, and the
     * serializer is given URIs, attributes and body in that order, each phase closed before the
     * next.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (_DefinitionDisplayName != null)
            if (_DefinitionDisplayName instanceof Element)
            {
                // Element values get their URI and attribute passes from serializeURIs and
                // serializeAttributes, so only the body is written here.
                context.childAsBody((JAXBObject)_DefinitionDisplayName, "DefinitionDisplayName");
            } else
            {
                // The tag must be open before the child's namespace URIs are declared.
                // endNamespaceDecls and endAttributes close those phases before any content is
                // written.
                context.startElement("", "definition-display-name");
                context.childAsURIs((JAXBObject)_DefinitionDisplayName, "DefinitionDisplayName");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_DefinitionDisplayName, "DefinitionDisplayName");
                context.endAttributes();
                context.childAsBody((JAXBObject)_DefinitionDisplayName, "DefinitionDisplayName");
                context.endElement();
            }
        // The description follows the display name, matching the Unmarshaller's move from state 9
        // to state 10.
        if (_DefinitionDescription != null)
            if (_DefinitionDescription instanceof Element)
            {
                context.childAsBody((JAXBObject)_DefinitionDescription, "DefinitionDescription");
            } else
            {
                context.startElement("", "definition-description");
                context.childAsURIs((JAXBObject)_DefinitionDescription, "DefinitionDescription");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_DefinitionDescription, "DefinitionDescription");
                context.endAttributes();
                context.childAsBody((JAXBObject)_DefinitionDescription, "DefinitionDescription");
                context.endElement();
            }
        // locales comes third, matching state 13 of the Unmarshaller.
        if (_Locales != null)
            if (_Locales instanceof Element)
            {
                context.childAsBody((JAXBObject)_Locales, "Locales");
            } else
            {
                context.startElement("", "locales");
                context.childAsURIs((JAXBObject)_Locales, "Locales");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_Locales, "Locales");
                context.endAttributes();
                context.childAsBody((JAXBObject)_Locales, "Locales");
                context.endElement();
            }
        // resource-bundle is a plain string, so its tag declares no namespaces or attributes and
        // carries only the text.
        if (_ResourceBundle != null)
        {
            context.startElement("", "resource-bundle");
            context.endNamespaceDecls();
            context.endAttributes();
            try
            {
                context.text(_ResourceBundle, "ResourceBundle");
            }
            catch (Exception e)
            {
                // A failure to print the text goes to the shared conversion handler with this
                // object as the source. If that handler returns, the element is still closed so
                // the output stays balanced.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // query-properties comes after resource-bundle and before properties, matching states 19
        // and 20 of the Unmarshaller.
        if (_QueryProperties != null)
            if (_QueryProperties instanceof Element)
            {
                context.childAsBody((JAXBObject)_QueryProperties, "QueryProperties");
            } else
            {
                context.startElement("", "query-properties");
                context.childAsURIs((JAXBObject)_QueryProperties, "QueryProperties");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_QueryProperties, "QueryProperties");
                context.endAttributes();
                context.childAsBody((JAXBObject)_QueryProperties, "QueryProperties");
                context.endElement();
            }
        // properties is written last, matching state 20, after which the Unmarshaller hands events
        // back to the parent.
        if (_Properties != null)
            if (_Properties instanceof Element)
            {
                context.childAsBody((JAXBObject)_Properties, "Properties");
            } else
            {
                context.startElement("", "properties");
                context.childAsURIs((JAXBObject)_Properties, "Properties");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_Properties, "Properties");
                context.endAttributes();
                context.childAsBody((JAXBObject)_Properties, "Properties");
                context.endElement();
            }
    }

    /**
     * Writes this element's own attributes: version, id and descriptor, each only when non-null
     * and each as raw text. It then runs the attribute pass for children that are Element
     * instances, which is the part of their output that serializeBody leaves out.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_Version != null)
        {
            // Each attribute is opened, given its text, then closed. The closing call still runs
            // after a conversion failure that the handler absorbs.
            context.startAttribute("", "version");
            try
            {
                context.text(_Version, "Version");
            }
            catch (Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Id != null)
        {
            context.startAttribute("", "id");
            try
            {
                context.text(_Id, "Id");
            }
            catch (Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Descriptor != null)
        {
            context.startAttribute("", "descriptor");
            try
            {
                context.text(_Descriptor, "Descriptor");
            }
            catch (Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Element children contribute their attribute pass here because serializeBody only calls
        // childAsBody for them.
        if (_DefinitionDisplayName != null && (_DefinitionDisplayName instanceof Element))
            context.childAsAttributes((JAXBObject)_DefinitionDisplayName, "DefinitionDisplayName");
        if (_DefinitionDescription != null && (_DefinitionDescription instanceof Element))
            context.childAsAttributes((JAXBObject)_DefinitionDescription, "DefinitionDescription");
        if (_Locales != null && (_Locales instanceof Element))
            context.childAsAttributes((JAXBObject)_Locales, "Locales");
        if (_QueryProperties != null && (_QueryProperties instanceof Element))
            context.childAsAttributes((JAXBObject)_QueryProperties, "QueryProperties");
        if (_Properties != null && (_Properties instanceof Element))
            context.childAsAttributes((JAXBObject)_Properties, "Properties");
    }

    /**
     * Declares namespace URIs needed by children that are Element instances. Wrapped children
     * declare theirs inside serializeBody after their own start tag, and the string fields need
     * none.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_DefinitionDisplayName != null && (_DefinitionDisplayName instanceof Element))
            context.childAsURIs((JAXBObject)_DefinitionDisplayName, "DefinitionDisplayName");
        if (_DefinitionDescription != null && (_DefinitionDescription instanceof Element))
            context.childAsURIs((JAXBObject)_DefinitionDescription, "DefinitionDescription");
        if (_Locales != null && (_Locales instanceof Element))
            context.childAsURIs((JAXBObject)_Locales, "Locales");
        if (_QueryProperties != null && (_QueryProperties instanceof Element))
            context.childAsURIs((JAXBObject)_QueryProperties, "QueryProperties");
        if (_Properties != null && (_Properties instanceof Element))
            context.childAsURIs((JAXBObject)_Properties, "Properties");
    }

    /**
     * Loads QueryType by name on the first call and caches it in queryTypeClass, so later calls
     * and PRIMARY_INTERFACE_CLASS return the same object.
     */
    public Class getPrimaryInterface()
    {
        return (queryTypeClass == null) ? (queryTypeClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.query.QueryType")) : queryTypeClass;
    }

    /**
     * Builds a new validator declaration on each call, all over one grammar that is deserialized
     * on the first call and kept in schemaFragment.
     */
    public DocumentDeclaration createRawValidator()
    {
        if (schemaFragment == null)
            schemaFragment = SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException from Class.forName into an unchecked
     * NoClassDefFoundError with the original as its cause. This lets static initializers and the
     * inline caching expressions call it without a throws clause.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }


    /**
     * Leaves every field null. Values come from the setters or from an Unmarshaller created on
     * this object.
     */
    public QueryTypeImpl()
    {
    }

    /**
     * Event handler whose int state, inherited from the base class, records how far parsing of one
     * query element has got. Each callback runs a switch inside an endless loop: continue
     * re-dispatches the same event in a new state (this is how optional items are skipped), return
     * ends handling of the event, and break passes the event on. States 0, 3 and 6 read the
     * version, id and descriptor attributes, states 9 to 20 walk the optional children, and state
     * 21 hands any later event back to the parent handler.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Returns the enclosing object, the one whose fields this handler fills.
         */
        public Object owner()
        {
            return QueryTypeImpl.this;
        }

        /**
         * Handles a start tag. Attributes are taken first from the context's current attribute
         * set. The tag is then matched against the child expected in the current state; on a
         * mismatch the state moves forward and the same tag is tried against the next child.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do
            {
                switch (state)
                {
                default:
                    break;

                case 0: // '\0'
                    // Looks up version among the attributes held by the context and passes its
                    // value to eatText3. An absent attribute just moves on to id, since all three
                    // attributes are optional.
                    int idx = context.getAttribute("", "version");
                    if (idx >= 0)
                    {
                        eatText3(context.eatAttribute(idx));
                        state = 3;
                    } else
                    {
                        state = 3;
                    }
                    continue;

                case 3: // '\003'
                    idx = context.getAttribute("", "id");
                    if (idx >= 0)
                    {
                        eatText2(context.eatAttribute(idx));
                        state = 6;
                    } else
                    {
                        state = 6;
                    }
                    continue;

                case 6: // '\006'
                    idx = context.getAttribute("", "descriptor");
                    if (idx >= 0)
                    {
                        eatText1(context.eatAttribute(idx));
                        state = 9;
                    } else
                    {
                        state = 9;
                    }
                    continue;

                case 9: // '\t'
                    // Names are compared with ==, which matches only when the caller passes
                    // interned strings equal to these literals.
                    if ("definition-display-name" == ___local && "" == ___uri)
                    {
                        // Hands the whole element to a DefinitionDisplayNameElementImpl handler,
                        // passing 10 as the state to continue in, so the next tag is matched from
                        // definition-description onward.
                        _DefinitionDisplayName = (DefinitionDisplayNameElementImpl)spawnChildFromEnterElement(((definitionDisplayNameElementImplClass == null) ? (definitionDisplayNameElementImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl")) : definitionDisplayNameElementImplClass), 10, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("definition-display-name" == ___local && "" == ___uri)
                    {
                        // Keeps the tag's attributes on the context and waits in state 26 for a
                        // key attribute or text that forms the display name.
                        context.pushAttributes(__atts, true);
                        state = 26;
                        return;
                    }
                    // No display name, so the same tag is tried as a description.
                    state = 10;
                    continue;

                case 10: // '\n'
                    if ("definition-description" == ___local && "" == ___uri)
                    {
                        // Hands the description element to its own handler and continues in 13,
                        // where locales is expected.
                        _DefinitionDescription = (DefinitionDescriptionElementImpl)spawnChildFromEnterElement(((definitionDescriptionElementImplClass == null) ? (definitionDescriptionElementImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl")) : definitionDescriptionElementImplClass), 13, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("definition-description" == ___local && "" == ___uri)
                    {
                        context.pushAttributes(__atts, true);
                        state = 11;
                        return;
                    }
                    state = 13;
                    continue;

                case 11: // '\013'
                    // Inside a pushed definition-description tag, a pending key attribute is
                    // consumed. The start tag is then re-sent to getCurrentHandler() rather than
                    // to this object, since consuming the attribute may install a child handler.
                    idx = context.getAttribute("", "key");
                    if (idx >= 0)
                    {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    // Without a key, a start tag in this state is passed to the base class.
                    break;

                case 13: // '\r'
                    if ("locales" == ___local && "" == ___uri)
                    {
                        // A locales element as a whole becomes a LocalesElementImpl, and the
                        // handler then continues in 16.
                        _Locales = (LocalesElementImpl)spawnChildFromEnterElement(((localesElementImplClass == null) ? (localesElementImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl")) : localesElementImplClass), 16, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("locales" == ___local && "" == ___uri)
                    {
                        // Passes false here and for query-properties and properties, whose content
                        // is child elements. It passes true for the tags whose content is text or
                        // a key.
                        context.pushAttributes(__atts, false);
                        state = 14;
                        return;
                    }
                    state = 16;
                    continue;

                case 14: // '\016'
                    if ("locale" == ___local && "" == ___uri)
                    {
                        // Inside a locales tag, the first locale starts a LocalesTypeImpl handler
                        // that continues in 15, where the closing locales tag is awaited.
                        _Locales = (LocalesTypeImpl)spawnChildFromEnterElement(((localesTypeImplClass == null) ? (localesTypeImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl")) : localesTypeImplClass), 15, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;

                case 16: // '\020'
                    if ("resource-bundle" == ___local && "" == ___uri)
                    {
                        // resource-bundle is read in place rather than by a child handler: its
                        // attributes are pushed, state 17 takes its text, and state 18 waits for
                        // its end tag.
                        context.pushAttributes(__atts, true);
                        state = 17;
                        return;
                    }
                    // No resource-bundle, so the same tag is tried as query-properties.
                    state = 19;
                    continue;

                case 19: // '\023'
                    if ("query-properties" == ___local && "" == ___uri)
                    {
                        // Hands query-properties to its element handler and continues in 20, where
                        // properties may still follow.
                        _QueryProperties = (QueryPropertiesElementImpl)spawnChildFromEnterElement(((queryPropertiesElementImplClass == null) ? (queryPropertiesElementImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesElementImpl")) : queryPropertiesElementImplClass), 20, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("query-properties" == ___local && "" == ___uri)
                    {
                        context.pushAttributes(__atts, false);
                        state = 24;
                        return;
                    }
                    state = 20;
                    continue;

                case 20: // '\024'
                    if ("properties" == ___local && "" == ___uri)
                    {
                        // Hands properties to its element handler and continues in 21, after which
                        // nothing more belongs to this element.
                        _Properties = (PropertiesElementImpl)spawnChildFromEnterElement(((propertiesElementImplClass == null) ? (propertiesElementImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesElementImpl")) : propertiesElementImplClass), 21, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("properties" == ___local && "" == ___uri)
                    {
                        context.pushAttributes(__atts, false);
                        state = 22;
                        return;
                    }
                    state = 21;
                    continue;

                case 21: // '\025'
                    // No child is left for this tag, so it is passed back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;

                case 22: // '\026'
                    // A property tag inside properties starts a PropertiesTypeImpl handler that
                    // continues in 23, waiting for the closing properties tag.
                    if ("property" == ___local && "" == ___uri)
                    {
                        _Properties = (PropertiesTypeImpl)spawnChildFromEnterElement(((propertiesTypeImplClass == null) ? (propertiesTypeImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesTypeImpl")) : propertiesTypeImplClass), 23, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("property" == ___local && "" == ___uri)
                    {
                        _Properties = (PropertiesTypeImpl)spawnChildFromEnterElement(((propertiesTypeImplClass == null) ? (propertiesTypeImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesTypeImpl")) : propertiesTypeImplClass), 23, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;

                case 24: // '\030'
                    if ("query-property" == ___local && "" == ___uri)
                    {
                        // A query-property tag inside query-properties starts a
                        // QueryPropertiesTypeImpl handler that continues in 25, waiting for the
                        // closing query-properties tag.
                        _QueryProperties = (QueryPropertiesTypeImpl)spawnChildFromEnterElement(((queryPropertiesTypeImplClass == null) ? (queryPropertiesTypeImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesTypeImpl")) : queryPropertiesTypeImplClass), 25, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("query-property" == ___local && "" == ___uri)
                    {
                        _QueryProperties = (QueryPropertiesTypeImpl)spawnChildFromEnterElement(((queryPropertiesTypeImplClass == null) ? (queryPropertiesTypeImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesTypeImpl")) : queryPropertiesTypeImplClass), 25, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;

                case 26: // '\032'
                    // Same key handling as state 11, but for a pushed definition-display-name tag.
                    idx = context.getAttribute("", "key");
                    if (idx >= 0)
                    {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                }
                // Reached only through break, for a start tag that no state accepts.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        /**
         * Stores the descriptor attribute value as read, with no conversion or trimming. Any
         * exception is reported through the base class's parse-conversion handler.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try
            {
                _Descriptor = value;
            }
            catch (Exception e)
            {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the id attribute value as read. Errors go to the same parse-conversion handler.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try
            {
                _Id = value;
            }
            catch (Exception e)
            {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the version attribute value as read. Errors go to the same parse-conversion
         * handler.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try
            {
                _Version = value;
            }
            catch (Exception e)
            {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. The attribute states 0, 3 and 6 run here too, so an element with no
         * children still records its attributes when its end tag arrives. The child states then
         * step forward to 21, which returns the tag to the parent. States 12, 15, 18, 23, 25 and
         * 27 match the end tag of a child this handler entered itself, pop the attributes it
         * pushed, and move to the state for the next child.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do
            {
                switch (state)
                {
                default:
                    break;

                // Example: for an empty query element with id="q1", the end tag in state 0 finds
                // no version, state 3 stores q1 in _Id, state 6 finds no descriptor, states 9
                // through 20 advance, and state 21 passes the end tag to the parent.
                case 0: // '\0'
                    int idx = context.getAttribute("", "version");
                    if (idx >= 0)
                    {
                        eatText3(context.eatAttribute(idx));
                        state = 3;
                    } else
                    {
                        state = 3;
                    }
                    continue;

                case 3: // '\003'
                    idx = context.getAttribute("", "id");
                    if (idx >= 0)
                    {
                        eatText2(context.eatAttribute(idx));
                        state = 6;
                    } else
                    {
                        state = 6;
                    }
                    continue;

                case 6: // '\006'
                    idx = context.getAttribute("", "descriptor");
                    if (idx >= 0)
                    {
                        eatText1(context.eatAttribute(idx));
                        state = 9;
                    } else
                    {
                        state = 9;
                    }
                    continue;

                case 9: // '\t'
                    state = 10;
                    continue;

                case 10: // '\n'
                    state = 13;
                    continue;

                case 12: // '\f'
                    if ("definition-description" == ___local && "" == ___uri)
                    {
                        // Pops the attributes pushed for the description tag, keeping the
                        // context's attribute stack balanced, then expects locales.
                        context.popAttributes();
                        state = 13;
                        return;
                    }
                    break;

                case 11: // '\013'
                    idx = context.getAttribute("", "key");
                    if (idx >= 0)
                    {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;

                case 13: // '\r'
                    state = 16;
                    continue;

                case 15: // '\017'
                    if ("locales" == ___local && "" == ___uri)
                    {
                        // Closes the locales wrapper after its locale content, then expects
                        // resource-bundle.
                        context.popAttributes();
                        state = 16;
                        return;
                    }
                    break;

                case 16: // '\020'
                    state = 19;
                    continue;

                case 18: // '\022'
                    if ("resource-bundle" == ___local && "" == ___uri)
                    {
                        // Ends the text-only resource-bundle element and moves on to
                        // query-properties.
                        context.popAttributes();
                        state = 19;
                        return;
                    }
                    break;

                case 19: // '\023'
                    state = 20;
                    continue;

                case 20: // '\024'
                    state = 21;
                    continue;

                case 21: // '\025'
                    // The end tag belongs to the enclosing element, so it goes back to the parent
                    // handler.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;

                case 23: // '\027'
                    if ("properties" == ___local && "" == ___uri)
                    {
                        // properties is the last child, so its end tag leads straight to 21.
                        context.popAttributes();
                        state = 21;
                        return;
                    }
                    break;

                case 25: // '\031'
                    if ("query-properties" == ___local && "" == ___uri)
                    {
                        context.popAttributes();
                        // Continues at 20 so that properties can still follow.
                        state = 20;
                        return;
                    }
                    break;

                case 26: // '\032'
                    idx = context.getAttribute("", "key");
                    if (idx >= 0)
                    {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;

                case 27: // '\033'
                    if ("definition-display-name" == ___local && "" == ___uri)
                    {
                        // Continues at 10 so that definition-description can still follow.
                        context.popAttributes();
                        state = 10;
                        return;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles the start of an attribute. version, id and descriptor move to states 1, 4 and 7,
         * whose value handleText takes. Any other attribute skips forward until a state accepts it
         * or state 21 passes it to the parent. A key attribute inside a pushed display-name or
         * description tag starts a PropertyValueStringImpl handler.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do
            {
                switch (state)
                {
                // In these states no attribute is expected, so the event goes to the base class.
                case 1: // '\001'
                case 2: // '\002'
                case 4: // '\004'
                case 5: // '\005'
                case 7: // '\007'
                case 8: // '\b'
                case 14: // '\016'
                case 15: // '\017'
                case 17: // '\021'
                case 18: // '\022'
                case 22: // '\026'
                case 23: // '\027'
                case 24: // '\030'
                case 25: // '\031'
                default:
                    break;

                case 0: // '\0'
                    // A version attribute waits in state 1 for its text; any other attribute is
                    // tried against id next.
                    if ("version" == ___local && "" == ___uri)
                    {
                        state = 1;
                        return;
                    }
                    state = 3;
                    continue;

                case 3: // '\003'
                    if ("id" == ___local && "" == ___uri)
                    {
                        state = 4;
                        return;
                    }
                    state = 6;
                    continue;

                case 6: // '\006'
                    if ("descriptor" == ___local && "" == ___uri)
                    {
                        state = 7;
                        return;
                    }
                    state = 9;
                    continue;

                case 9: // '\t'
                    state = 10;
                    continue;

                case 10: // '\n'
                    state = 13;
                    continue;

                case 11: // '\013'
                    if ("key" == ___local && "" == ___uri)
                    {
                        // The key attribute starts a PropertyValueStringImpl handler for the
                        // description, continuing in 12, where the description end tag is awaited.
                        _DefinitionDescription = (PropertyValueStringImpl)spawnChildFromEnterAttribute(((propertyValueStringImplClass == null) ? (propertyValueStringImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : propertyValueStringImplClass), 12, ___uri, ___local, ___qname);
                        return;
                    }
                    break;

                case 13: // '\r'
                    state = 16;
                    continue;

                case 16: // '\020'
                    state = 19;
                    continue;

                case 19: // '\023'
                    state = 20;
                    continue;

                case 20: // '\024'
                    state = 21;
                    continue;

                case 21: // '\025'
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;

                case 26: // '\032'
                    if ("key" == ___local && "" == ___uri)
                    {
                        // The key attribute starts a PropertyValueStringImpl handler for the
                        // display name, continuing in 27, where the display-name end tag is
                        // awaited.
                        _DefinitionDisplayName = (PropertyValueStringImpl)spawnChildFromEnterAttribute(((propertyValueStringImplClass == null) ? (propertyValueStringImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : propertyValueStringImplClass), 27, ___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles the end of an attribute. States 2, 5 and 8 close version, id and descriptor
         * after their text and move to the next attribute check. The other states repeat
         * enterElement's skipping, so an event not meant for this element is pushed along to the
         * parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do
            {
                switch (state)
                {
                case 1: // '\001'
                case 4: // '\004'
                case 7: // '\007'
                case 12: // '\f'
                case 14: // '\016'
                case 15: // '\017'
                case 17: // '\021'
                case 18: // '\022'
                case 22: // '\026'
                case 23: // '\027'
                case 24: // '\030'
                case 25: // '\031'
                case 27: // '\033'
                default:
                    break;

                case 0: // '\0'
                    int idx = context.getAttribute("", "version");
                    if (idx >= 0)
                    {
                        eatText3(context.eatAttribute(idx));
                        state = 3;
                    } else
                    {
                        state = 3;
                    }
                    continue;

                case 2: // '\002'
                    // Closes the version attribute after its text was stored in state 1, then goes
                    // on to look for id.
                    if ("version" == ___local && "" == ___uri)
                    {
                        state = 3;
                        return;
                    }
                    break;

                case 3: // '\003'
                    idx = context.getAttribute("", "id");
                    if (idx >= 0)
                    {
                        eatText2(context.eatAttribute(idx));
                        state = 6;
                    } else
                    {
                        state = 6;
                    }
                    continue;

                case 5: // '\005'
                    if ("id" == ___local && "" == ___uri)
                    {
                        state = 6;
                        return;
                    }
                    break;

                case 6: // '\006'
                    idx = context.getAttribute("", "descriptor");
                    if (idx >= 0)
                    {
                        eatText1(context.eatAttribute(idx));
                        state = 9;
                    } else
                    {
                        state = 9;
                    }
                    continue;

                case 8: // '\b'
                    if ("descriptor" == ___local && "" == ___uri)
                    {
                        state = 9;
                        return;
                    }
                    break;

                case 9: // '\t'
                    state = 10;
                    continue;

                case 10: // '\n'
                    state = 13;
                    continue;

                case 11: // '\013'
                    idx = context.getAttribute("", "key");
                    if (idx >= 0)
                    {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;

                case 13: // '\r'
                    state = 16;
                    continue;

                case 16: // '\020'
                    state = 19;
                    continue;

                case 19: // '\023'
                    state = 20;
                    continue;

                case 20: // '\024'
                    state = 21;
                    continue;

                case 21: // '\025'
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;

                case 26: // '\032'
                    idx = context.getAttribute("", "key");
                    if (idx >= 0)
                    {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles character data. States 1, 4 and 7 store an attribute value and state 17 stores
         * the resource-bundle text, each then waiting for the matching end event. Inside a pushed
         * display-name or description tag, text with no key attribute becomes a
         * PropertyValueStringImpl child. Text in states that no case lists, such as 12 or 15, is
         * dropped, since the loop ends here without calling the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            try
            {
                do
                {
                    switch (state)
                    {
                    default:
                        break;

                    case 0: // '\0'
                        int idx = context.getAttribute("", "version");
                        if (idx >= 0)
                        {
                            eatText3(context.eatAttribute(idx));
                            state = 3;
                        } else
                        {
                            state = 3;
                        }
                        continue;

                    case 1: // '\001'
                        // Example: for version="2", enterAttribute moves from state 0 to 1, this
                        // call stores "2" in _Version and moves to 2, and leaveAttribute in state
                        // 2 moves on to 3.
                        eatText3(value);
                        state = 2;
                        return;

                    case 3: // '\003'
                        idx = context.getAttribute("", "id");
                        if (idx >= 0)
                        {
                            eatText2(context.eatAttribute(idx));
                            state = 6;
                        } else
                        {
                            state = 6;
                        }
                        continue;

                    case 4: // '\004'
                        eatText2(value);
                        state = 5;
                        return;

                    case 6: // '\006'
                        idx = context.getAttribute("", "descriptor");
                        if (idx >= 0)
                        {
                            eatText1(context.eatAttribute(idx));
                            state = 9;
                        } else
                        {
                            state = 9;
                        }
                        continue;

                    case 7: // '\007'
                        eatText1(value);
                        state = 8;
                        return;

                    case 9: // '\t'
                        state = 10;
                        continue;

                    case 10: // '\n'
                        state = 13;
                        continue;

                    case 17: // '\021'
                        // Stores the resource-bundle text; state 18 then waits for its end tag.
                        eatText4(value);
                        state = 18;
                        return;

                    case 11: // '\013'
                        idx = context.getAttribute("", "key");
                        if (idx >= 0)
                        {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // With no key attribute, the text itself starts the
                        // PropertyValueStringImpl handler for the description, which continues in
                        // 12.
                        _DefinitionDescription = (PropertyValueStringImpl)spawnChildFromText(((propertyValueStringImplClass == null) ? (propertyValueStringImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : propertyValueStringImplClass), 12, value);
                        return;

                    case 13: // '\r'
                        state = 16;
                        continue;

                    case 16: // '\020'
                        state = 19;
                        continue;

                    case 19: // '\023'
                        state = 20;
                        continue;

                    case 20: // '\024'
                        state = 21;
                        continue;

                    case 21: // '\025'
                        revertToParentFromText(value);
                        return;

                    case 26: // '\032'
                        idx = context.getAttribute("", "key");
                        if (idx >= 0)
                        {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // With no key attribute, the text starts the PropertyValueStringImpl
                        // handler for the display name, which continues in 27.
                        _DefinitionDisplayName = (PropertyValueStringImpl)spawnChildFromText(((propertyValueStringImplClass == null) ? (propertyValueStringImplClass = QueryTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : propertyValueStringImplClass), 27, value);
                        return;
                    }
                    break;
                } while (true);
            }
            catch (RuntimeException e)
            {
                // A runtime failure during dispatch is passed, together with the text, to the base
                // class's unexpected-text handler instead of propagating directly.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the resource-bundle text as read. It is called only from state 17 of handleText.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try
            {
                _ResourceBundle = value;
            }
            catch (Exception e)
            {
                handleParseConversionException(e);
            }
        }


        /**
         * Binds the handler to the context that supplies attributes, attribute pushes and the
         * current handler.
         */
        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----------------------------");
        }

        /**
         * Lets a handler start in a given state instead of the one the base class sets.
         */
        protected Unmarshaller(UnmarshallingContext context, int state)
        {
            this(context);
            this.state = state;
        }
    }

}
