/*
 * Holds one report definition and converts it to and from XML. The values are three attributes
 * (version, classname, id) and a fixed sequence of child elements: display name, description, an
 * optional layout, optional locales, an optional resource bundle, optional report properties, and
 * components. For output, the serializer calls serializeURIs, serializeAttributes and
 * serializeBody, and each of them reads the same fields. For input, the inner Unmarshaller is a
 * state machine that writes straight into the outer object's fields and hands nested content to
 * spawned child handlers. Static Class fields are filled on first use, so each class is looked up
 * by name only once.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.report.impl;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.report.ReportType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Plays three roles on one object: a data bean behind ReportType, a source for XMLSerializer
 * through the serialize methods, and a target for unmarshalling through createUnmarshaller. It
 * also supplies a raw validator through createRawValidator.
 */
public class ReportTypeImpl implements ReportType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Set from the classname attribute by action2. It is written back as an attribute only when it
     * is non-null.
     */
    protected String _Classname;
    /**
     * After unmarshalling this holds either a ReportPropertiesElementImpl (state 20) or a
     * ReportPropertiesTypeImpl (state 25), depending on which path matched. serializeBody checks
     * for Element to decide whether it must write the wrapper tag itself.
     */
    protected ReportPropertiesType _ReportProperties;
    /**
     * Set from the version attribute by action3. It is omitted from output when null.
     */
    protected String _Version;
    /**
     * Holds either a DefinitionDescriptionElementImpl or a PropertyValueStringImpl spawned from a
     * key attribute or from text (states 11 and 12). serializeBody writes it whether or not it is
     * set.
     */
    protected PropertyValueString _DefinitionDescription;
    /**
     * Holds a ComponentsElementImpl (state 21) or a ComponentsTypeImpl (state 23). It is the last
     * child in both reading and writing.
     */
    protected ComponentsType _Components;
    /**
     * Raw text of the resource-bundle element, stored by action4 without conversion.
     */
    protected String _ResourceBundle;
    /**
     * Holds a DefinitionDisplayNameElementImpl or a PropertyValueStringImpl spawned through state
     * 29. It is always the first child written.
     */
    protected PropertyValueString _DefinitionDisplayName;
    /**
     * Holds a LocalesElementImpl (state 16) or a LocalesTypeImpl spawned per locale child (state
     * 27). It is optional in both directions.
     */
    protected LocalesType _Locales;
    /**
     * Raw text of the layout element, stored by action5.
     */
    protected String _Layout;
    /**
     * Unlike version and classname, serializeAttributes emits the id attribute every time, even
     * when this is null.
     */
    protected String _Id;
    /**
     * Assigned once in the static initializer. Class loading fails if the named class cannot be
     * found.
     */
    public final static Class version;
    /**
     * Built lazily by createRawValidator and shared by every instance. Each call still wraps it in
     * a fresh declaration.
     */
    private static Grammar schemaFragment;
    /**
     * Cache used only by the static initializer.
     */
    static java.lang.Class jaxbVersionClass;
    /**
     * Shared cache for PRIMARY_INTERFACE_CLASS and getPrimaryInterface. Both fill it the same way.
     */
    static java.lang.Class reportTypeClass;
    /**
     * This field and the ones below cache the child implementation classes the unmarshaller
     * spawns. Each stays null until the matching element is first met, and is then filled by the
     * inline ternary at the spawn site.
     */
    static java.lang.Class definitionDisplayNameElementImplClass;
    static java.lang.Class definitionDescriptionElementImplClass;
    static java.lang.Class reportPropertiesTypeImplClass;
    static java.lang.Class componentsTypeImplClass;
    static java.lang.Class reportPropertiesElementImplClass;
    static java.lang.Class localesTypeImplClass;
    static java.lang.Class localesElementImplClass;
    static java.lang.Class componentsElementImplClass;
    static java.lang.Class propertyValueStringImplClass;

    /**
     * Lazily resolves the interface class by name through loadClass and keeps it in
     * reportTypeClass. Later calls skip the lookup.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (reportTypeClass == null) {
            reportTypeClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.report.ReportType");
        }
        return reportTypeClass;
    }

    public String getClassname() {
        return _Classname;
    }

    /**
     * A null value drops the classname attribute from serialized output.
     */
    public void setClassname(String value) {
        _Classname = value;
    }

    public ReportPropertiesType getReportProperties() {
        return _ReportProperties;
    }

    /**
     * The object is stored as given. serializeBody later casts it to JAXBObject, so it must
     * implement that interface.
     */
    public void setReportProperties(ReportPropertiesType value) {
        _ReportProperties = value;
    }

    public String getVersion() {
        return _Version;
    }

    /**
     * A null value drops the version attribute from serialized output.
     */
    public void setVersion(String value) {
        _Version = value;
    }

    /**
     * Gets the value of the definitionDescription property.
     * 
     * @return
     *         possible object is
     *         {@link PropertyValueString }
     */
    public PropertyValueString getDefinitionDescription() {
        return _DefinitionDescription;
    }

    /**
     * Sets the value of the definitionDescription property.
     * 
     * @param value
     *            allowed object is
     *            {@link PropertyValueString }
     */
    public void setDefinitionDescription(PropertyValueString value) {
        _DefinitionDescription = value;
    }

    public ComponentsType getComponents() {
        return _Components;
    }

    /**
     * serializeBody writes the components element unconditionally, after all other children.
     */
    public void setComponents(ComponentsType value) {
        _Components = value;
    }

    public String getResourceBundle() {
        return _ResourceBundle;
    }

    /**
     * A null value omits the resource-bundle element.
     */
    public void setResourceBundle(String value) {
        _ResourceBundle = value;
    }

    /**
     * Gets the value of the definitionDisplayName property.
     * 
     * @return
     *         possible object is
     *         {@link PropertyValueString }
     */
    public PropertyValueString getDefinitionDisplayName() {
        return _DefinitionDisplayName;
    }

    /**
     * Sets the value of the definitionDisplayName property.
     * 
     * @param value
     *            allowed object is
     *            {@link PropertyValueString }
     */
    public void setDefinitionDisplayName(PropertyValueString value) {
        // Stored as given. The value must implement JAXBObject for serialization to succeed.
        _DefinitionDisplayName = value;
    }

    public LocalesType getLocales() {
        return _Locales;
    }

    /**
     * A null value omits the locales element entirely.
     */
    public void setLocales(LocalesType value) {
        _Locales = value;
    }

    public String getLayout() {
        return _Layout;
    }

    /**
     * A null value omits the layout element.
     */
    public void setLayout(String value) {
        _Layout = value;
    }

    public String getId() {
        return _Id;
    }

    /**
     * Even a null value is emitted as an id attribute by serializeAttributes.
     */
    public void setId(String value) {
        _Id = value;
    }

    /**
     * Each call returns a new handler that starts at state 0 and is bound to this instance, so
     * unmarshalled values land in this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ReportTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes child elements in the order the unmarshaller expects them: display name, description,
     * layout, locales, resource bundle, report properties, components. Layout, locales, resource
     * bundle and report properties are skipped when null.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A value that is itself an Element writes its own tag, so only its body is delegated
        // here. Its URIs and attributes are forwarded by serializeURIs and serializeAttributes
        // instead.
        if (_DefinitionDisplayName instanceof Element) {
            context.childAsBody(((JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
        } else {
            // For a plain type, this class supplies the wrapper tag. It then asks the child for
            // namespace URIs, attributes and body, with endNamespaceDecls and endAttributes
            // between the stages in that fixed order.
            context.startElement("","definition-display-name");
            context.childAsURIs(((JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
            context.endElement();
        }
        if (_DefinitionDescription instanceof Element) {
            context.childAsBody(((JAXBObject) _DefinitionDescription), "DefinitionDescription");
        } else {
            context.startElement("","definition-description");
            context.childAsURIs(((JAXBObject) _DefinitionDescription), "DefinitionDescription");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _DefinitionDescription), "DefinitionDescription");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _DefinitionDescription), "DefinitionDescription");
            context.endElement();
        }
        // Layout is plain text, so no child object is involved. If converting the text fails, Util
        // handles it and the element is still closed at endElement.
        if (_Layout!= null) {
            context.startElement("","layout");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Layout, "Layout");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The null check comes first because the instanceof test alone would send a null value
        // into the wrapper branch.
        if (_Locales!= null) {
            if (_Locales instanceof Element) {
                context.childAsBody(((JAXBObject) _Locales), "Locales");
            } else {
                context.startElement("","locales");
                context.childAsURIs(((JAXBObject) _Locales), "Locales");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Locales), "Locales");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Locales), "Locales");
                context.endElement();
            }
        }
        // Same pattern as layout: an empty start tag, then the text, then the close.
        if (_ResourceBundle!= null) {
            context.startElement("","resource-bundle");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ResourceBundle, "ResourceBundle");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Optional, like locales: the null check keeps a missing value from producing an empty
        // wrapper.
        if (_ReportProperties!= null) {
            if (_ReportProperties instanceof Element) {
                context.childAsBody(((JAXBObject) _ReportProperties), "ReportProperties");
            } else {
                context.startElement("","report-properties");
                context.childAsURIs(((JAXBObject) _ReportProperties), "ReportProperties");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ReportProperties), "ReportProperties");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ReportProperties), "ReportProperties");
                context.endElement();
            }
        }
        // Written without a null check and always last, matching state 21 of the unmarshaller,
        // which has no skip path for components.
        if (_Components instanceof Element) {
            context.childAsBody(((JAXBObject) _Components), "Components");
        } else {
            context.startElement("","components");
            context.childAsURIs(((JAXBObject) _Components), "Components");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Components), "Components");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Components), "Components");
            context.endElement();
        }
    }

    /**
     * Emits the attributes of the report element itself, in the order version, classname, id. It
     * then forwards the attribute pass to any child that is an Element, since serializeBody only
     * delegated the body for those.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Optional attributes are started only when set, so a null value leaves no trace in the
        // output.
        if (_Version!= null) {
            context.startAttribute("","version");
            try {
                context.text(_Version, "Version");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Classname!= null) {
            context.startAttribute("","classname");
            try {
                context.text(_Classname, "Classname");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // The id attribute has no null guard, so it is started and ended on every call.
        context.startAttribute("","id");
        try {
            context.text(_Id, "Id");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Non-Element children had their attributes written inside their own wrapper tag in
        // serializeBody, so only Element children are forwarded here.
        if (_DefinitionDisplayName instanceof Element) {
            context.childAsAttributes(((JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
        }
        if (_DefinitionDescription instanceof Element) {
            context.childAsAttributes(((JAXBObject) _DefinitionDescription), "DefinitionDescription");
        }
        if ((_Locales != null)&&(_Locales instanceof Element)) {
            context.childAsAttributes(((JAXBObject) _Locales), "Locales");
        }
        if ((_ReportProperties != null)&&(_ReportProperties instanceof Element)) {
            context.childAsAttributes(((JAXBObject) _ReportProperties), "ReportProperties");
        }
        if (_Components instanceof Element) {
            context.childAsAttributes(((JAXBObject) _Components), "Components");
        }
    }

    /**
     * Collects namespace URIs only from children that are Element instances. Wrapper-tag children
     * report theirs inside serializeBody through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_DefinitionDisplayName instanceof Element) {
            context.childAsURIs(((JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
        }
        if (_DefinitionDescription instanceof Element) {
            context.childAsURIs(((JAXBObject) _DefinitionDescription), "DefinitionDescription");
        }
        if ((_Locales != null)&&(_Locales instanceof Element)) {
            context.childAsURIs(((JAXBObject) _Locales), "Locales");
        }
        if ((_ReportProperties != null)&&(_ReportProperties instanceof Element)) {
            context.childAsURIs(((JAXBObject) _ReportProperties), "ReportProperties");
        }
        if (_Components instanceof Element) {
            context.childAsURIs(((JAXBObject) _Components), "Components");
        }
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, exposed as the public accessor.
     */
    public Class getPrimaryInterface() {
        if (reportTypeClass == null) {
            reportTypeClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.report.ReportType");
        }
        return reportTypeClass;
    }

    /**
     * Deserializes the grammar the first time only and caches it in schemaFragment. Each call
     * still returns a new REDocumentDeclaration over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Resolves a class by name with Class.forName. Every lazy Class cache in this file goes
     * through it.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException x) {
            // Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError
            // with the original exception kept as its cause, so callers need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }

    static {
        // Because an Error thrown in a static initializer propagates as is, a missing version
        // class makes loading ReportTypeImpl fail with NoClassDefFoundError.
        version = ((jaxbVersionClass == null)?(jaxbVersionClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.report.impl.JAXBVersion")):jaxbVersionClass);
    }

    /**
     * Event-driven parser for one report element. The int state field, kept by the superclass,
     * tracks position: 0 to 8 read the version, classname and id attributes, 9 to 30 walk the
     * child elements, and 22 means all children are read. Each event method switches on state;
     * continue re-dispatches the same event after a state change, and break hands it to the
     * superclass.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts at state 0, so the attribute phase runs before any child element is accepted.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Lets a handler be built positioned mid-grammar. It delegates to the public constructor
         * and then overwrites the state.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * Returns the enclosing ReportTypeImpl, the object this handler fills.
         */
        public Object owner() {
            return ReportTypeImpl.this;
        }

        /**
         * Handles a start tag in the current state. Names are compared with ==, so a tag matches
         * only when the event passes the same interned String instances as these literals. The
         * local name and an empty namespace URI must both match.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // Attributes of the report's own start tag are looked up by index here. A
                    // found value is taken and stored by action3, and a missing one just moves on,
                    // since version is optional.
                    case  0 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            action3(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // Same optional pattern for classname: found or not, the machine advances to
                    // the id check in state 6.
                    case  3 :
                        attIdx = context.getAttribute("", "classname");
                        if (attIdx >= 0) {
                            action2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Id has no skip path. If it is not pending, the event falls through to the
                    // superclass instead of reaching the child elements.
                    case  6 :
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            action1(context.eatAttribute(attIdx));
                            state = 9;
                            continue;
                        }
                        break;
                    case  9 :
                        // The first child must be definition-display-name. The spawned child
                        // handler takes over, and control returns here at state 10 once it
                        // finishes.
                        if (("definition-display-name" == ___local)&&("" == ___uri)) {
                            _DefinitionDisplayName = ((DefinitionDisplayNameElementImpl) spawnChildFromEnterElement((ReportTypeImpl.definitionDisplayNameElementImplClass == null?(ReportTypeImpl.definitionDisplayNameElementImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl")):ReportTypeImpl.definitionDisplayNameElementImplClass), 10, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("definition-display-name" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            // State 29 then expects a key attribute or text for the display name,
                            // handled below and in enterAttribute and handleText.
                            state = 29;
                            return ;
                        }
                        break;
                    case  10 :
                        // Second child: definition-description. The spawned handler resumes this
                        // one at state 13, the first of the optional children.
                        if (("definition-description" == ___local)&&("" == ___uri)) {
                            _DefinitionDescription = ((DefinitionDescriptionElementImpl) spawnChildFromEnterElement((ReportTypeImpl.definitionDescriptionElementImplClass == null?(ReportTypeImpl.definitionDescriptionElementImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl")):ReportTypeImpl.definitionDescriptionElementImplClass), 13, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("definition-description" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 11;
                            return ;
                        }
                        break;
                    // Reached after the description's attributes were pushed at state 10. If a key
                    // attribute is pending, consuming it can change the current handler, so the
                    // same start event is re-sent through getCurrentHandler rather than handled
                    // here.
                    case  11 :
                        attIdx = context.getAttribute("", "key");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  13 :
                        // Layout is optional. If this start tag is something else, the state skips
                        // to 16 and continue retries the same tag against locales.
                        if (("layout" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 14;
                            return ;
                        }
                        // Worked example: a start tag for components at state 13 runs 13 → 16 → 17
                        // → 20 → 21 within this one loop, and is then spawned at state 21.
                        state = 16;
                        continue;
                    case  16 :
                        // Optional locales. A LocalesElementImpl handles the whole element and
                        // control resumes at state 17.
                        if (("locales" == ___local)&&("" == ___uri)) {
                            _Locales = ((LocalesElementImpl) spawnChildFromEnterElement((ReportTypeImpl.localesElementImplClass == null?(ReportTypeImpl.localesElementImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl")):ReportTypeImpl.localesElementImplClass), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("locales" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 27;
                            return ;
                        }
                        state = 17;
                        continue;
                    case  17 :
                        // Optional resource-bundle. Its text arrives through handleText in state
                        // 18.
                        if (("resource-bundle" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 18;
                            return ;
                        }
                        state = 20;
                        continue;
                    case  20 :
                        // Optional report-properties. A spawned ReportPropertiesElementImpl
                        // resumes this handler at state 21.
                        if (("report-properties" == ___local)&&("" == ___uri)) {
                            _ReportProperties = ((ReportPropertiesElementImpl) spawnChildFromEnterElement((ReportTypeImpl.reportPropertiesElementImplClass == null?(ReportTypeImpl.reportPropertiesElementImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesElementImpl")):ReportTypeImpl.reportPropertiesElementImplClass), 21, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("report-properties" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 21;
                        continue;
                    case  21 :
                        // Components is required: with no matching tag the event falls to the
                        // superclass instead of skipping ahead.
                        if (("components" == ___local)&&("" == ___uri)) {
                            _Components = ((ComponentsElementImpl) spawnChildFromEnterElement((ReportTypeImpl.componentsElementImplClass == null?(ReportTypeImpl.componentsElementImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsElementImpl")):ReportTypeImpl.componentsElementImplClass), 22, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("components" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 23;
                            return ;
                        }
                        break;
                    case  22 :
                        // All children have been read, so any further start tag belongs to the
                        // enclosing element and control is handed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Inside a components element whose attributes were pushed at state 21, each
                    // component tag spawns a ComponentsTypeImpl. That handler resumes this one at
                    // state 24, where the closing components tag is expected.
                    case  23 :
                        if (("component" == ___local)&&("" == ___uri)) {
                            _Components = ((ComponentsTypeImpl) spawnChildFromEnterElement((ReportTypeImpl.componentsTypeImplClass == null?(ReportTypeImpl.componentsTypeImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl")):ReportTypeImpl.componentsTypeImplClass), 24, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("component" == ___local)&&("" == ___uri)) {
                            _Components = ((ComponentsTypeImpl) spawnChildFromEnterElement((ReportTypeImpl.componentsTypeImplClass == null?(ReportTypeImpl.componentsTypeImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl")):ReportTypeImpl.componentsTypeImplClass), 24, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Same shape for report-properties pushed at state 20: report-property
                    // children go to a ReportPropertiesTypeImpl, which resumes this handler at
                    // state 26.
                    case  25 :
                        if (("report-property" == ___local)&&("" == ___uri)) {
                            _ReportProperties = ((ReportPropertiesTypeImpl) spawnChildFromEnterElement((ReportTypeImpl.reportPropertiesTypeImplClass == null?(ReportTypeImpl.reportPropertiesTypeImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesTypeImpl")):ReportTypeImpl.reportPropertiesTypeImplClass), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("report-property" == ___local)&&("" == ___uri)) {
                            _ReportProperties = ((ReportPropertiesTypeImpl) spawnChildFromEnterElement((ReportTypeImpl.reportPropertiesTypeImplClass == null?(ReportTypeImpl.reportPropertiesTypeImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesTypeImpl")):ReportTypeImpl.reportPropertiesTypeImplClass), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Inside a pushed locales element, a locale child spawns a LocalesTypeImpl,
                    // which resumes this handler at state 28.
                    case  27 :
                        if (("locale" == ___local)&&("" == ___uri)) {
                            _Locales = ((LocalesTypeImpl) spawnChildFromEnterElement((ReportTypeImpl.localesTypeImplClass == null?(ReportTypeImpl.localesTypeImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl")):ReportTypeImpl.localesTypeImplClass), 28, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Mirrors state 11 for the display name: a pending key attribute is consumed
                    // and the event re-sent to whichever handler is then current.
                    case  29 :
                        attIdx = context.getAttribute("", "key");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                // Any start tag that no state accepted ends up with the superclass, which decides
                // how to report it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the id verbatim: no type conversion happens, and any exception is routed to
         * handleParseConversionException.
         */
        private void action1(String str)
            throws SAXException
        {
            try {
                _Id = str;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void action2(String str)
            throws SAXException
        {
            try {
                _Classname = str;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void action3(String str)
            throws SAXException
        {
            try {
                _Version = str;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. States 0, 3 and 6 repeat the attribute pickup so attributes still
         * pending are stored before the end tag is matched. For example, with only version and id
         * pending, the machine runs 0 → 3 → 6 → 9, and state 9 then passes the tag to the
         * superclass.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            action3(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "classname");
                        if (attIdx >= 0) {
                            action2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            action1(context.eatAttribute(attIdx));
                            state = 9;
                            continue;
                        }
                        break;
                    // As in enterElement, consuming the key may switch handlers, so the end event
                    // is forwarded to the current one.
                    case  11 :
                        attIdx = context.getAttribute("", "key");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        // Closes a description that was read through state 11. It pops the
                        // attributes pushed at state 10, and the next child expected is at state
                        // 13.
                        if (("definition-description" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        }
                        break;
                    // Optional children that never appeared are skipped. An end tag reaching state
                    // 13 walks 13 → 16 → 17 → 20 → 21 before any case can claim it.
                    case  13 :
                        state = 16;
                        continue;
                    case  15 :
                        // Closes layout after its text was stored in state 14, popping the
                        // attributes pushed on entry.
                        if (("layout" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return ;
                        }
                        break;
                    case  16 :
                        state = 17;
                        continue;
                    case  17 :
                        state = 20;
                        continue;
                    case  19 :
                        // Closes resource-bundle after action4 stored its text, then expects
                        // report-properties at state 20.
                        if (("resource-bundle" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 20;
                            return ;
                        }
                        break;
                    case  20 :
                        state = 21;
                        continue;
                    case  22 :
                        // The report element is complete, so its end tag goes back to the parent
                        // handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  24 :
                        // Closes a components element read child by child, popping its attributes.
                        // State 22 marks the report as complete.
                        if (("components" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 22;
                            return ;
                        }
                        break;
                    case  26 :
                        // Closes report-properties read through state 25. Components is expected
                        // next.
                        if (("report-properties" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  28 :
                        // Closes locales read through state 27. The resource bundle is expected
                        // next.
                        if (("locales" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 17;
                            return ;
                        }
                        break;
                    case  29 :
                        attIdx = context.getAttribute("", "key");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  30 :
                        // Closes a display name read through state 29. The description is expected
                        // next at state 10.
                        if (("definition-display-name" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles attributes delivered as separate events instead of pending on the context.
         * States 1, 4 and 7 mean a value for version, classname or id is awaited in handleText,
         * and states 2, 5 and 8 mean it is awaiting the close.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // A non-matching attribute at state 0 or 3 skips the optional one, and
                        // continue retests the same attribute against the next.
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        if (("classname" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        // Id cannot be skipped: any other attribute name here goes to the
                        // superclass.
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  11 :
                        // The key attribute of a pushed description spawns a
                        // PropertyValueStringImpl that reads the rest. That child resumes this
                        // handler at state 12, awaiting the closing tag.
                        if (("key" == ___local)&&("" == ___uri)) {
                            _DefinitionDescription = ((PropertyValueStringImpl) spawnChildFromEnterAttribute((ReportTypeImpl.propertyValueStringImplClass == null?(ReportTypeImpl.propertyValueStringImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")):ReportTypeImpl.propertyValueStringImplClass), 12, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // These skips let an attribute event after the last required child reach state
                    // 22 and go back to the parent.
                    case  13 :
                        state = 16;
                        continue;
                    case  16 :
                        state = 17;
                        continue;
                    case  17 :
                        state = 20;
                        continue;
                    case  20 :
                        state = 21;
                        continue;
                    case  22 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  29 :
                        // Same as state 11, but for the display name: the spawned value resumes
                        // this handler at state 30.
                        if (("key" == ___local)&&("" == ___uri)) {
                            _DefinitionDisplayName = ((PropertyValueStringImpl) spawnChildFromEnterAttribute((ReportTypeImpl.propertyValueStringImplClass == null?(ReportTypeImpl.propertyValueStringImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")):ReportTypeImpl.propertyValueStringImplClass), 30, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes attribute events. States 2, 5 and 8 accept only the matching name and advance to
         * the next attribute or to the first child at state 9. States 0, 3 and 6 first drain any
         * pending attributes.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            action3(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  2 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "classname");
                        if (attIdx >= 0) {
                            action2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        if (("classname" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            action1(context.eatAttribute(attIdx));
                            state = 9;
                            continue;
                        }
                        break;
                    case  8 :
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  11 :
                        attIdx = context.getAttribute("", "key");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue;
                    case  16 :
                        state = 17;
                        continue;
                    case  17 :
                        state = 20;
                        continue;
                    case  20 :
                        state = 21;
                        continue;
                    case  22 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  29 :
                        attIdx = context.getAttribute("", "key");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Routes character data. States 1, 4 and 7 carry attribute values, and states 14 and 18
         * carry layout and resource-bundle text. States 11 and 29 turn text into a
         * PropertyValueStringImpl, and other states ignore it.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                action3(context.eatAttribute(attIdx));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        // Stores the version value and waits in state 2 for leaveAttribute to
                        // close it.
                        case  1 :
                            action3(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "classname");
                            if (attIdx >= 0) {
                                action2(context.eatAttribute(attIdx));
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            action2(value);
                            state = 5;
                            return ;
                        // Without a pending id, the text is dropped and the state stays at 6.
                        case  6 :
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                action1(context.eatAttribute(attIdx));
                                state = 9;
                                continue;
                            }
                            return ;
                        case  7 :
                            action1(value);
                            state = 8;
                            return ;
                        // If no key attribute is pending, the description's text itself spawns the
                        // PropertyValueStringImpl. That child resumes this handler at state 12.
                        case  11 :
                            attIdx = context.getAttribute("", "key");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DefinitionDescription = ((PropertyValueStringImpl) spawnChildFromText((ReportTypeImpl.propertyValueStringImplClass == null?(ReportTypeImpl.propertyValueStringImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")):ReportTypeImpl.propertyValueStringImplClass), 12, value));
                            return ;
                        case  13 :
                            state = 16;
                            continue;
                        // Layout text is stored raw by action5. State 15 then waits for the layout
                        // end tag.
                        case  14 :
                            action5(value);
                            state = 15;
                            return ;
                        case  16 :
                            state = 17;
                            continue;
                        case  17 :
                            state = 20;
                            continue;
                        // Resource-bundle text is stored raw by action4. State 19 waits for its
                        // end tag.
                        case  18 :
                            action4(value);
                            state = 19;
                            return ;
                        case  20 :
                            state = 21;
                            continue;
                        // Text after the report is complete belongs to the parent handler.
                        case  22 :
                            revertToParentFromText(value);
                            return ;
                        case  29 :
                            attIdx = context.getAttribute("", "key");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // The display name's text spawns its value object. That child resumes
                            // this handler at state 30, awaiting the closing tag.
                            _DefinitionDisplayName = ((PropertyValueStringImpl) spawnChildFromText((ReportTypeImpl.propertyValueStringImplClass == null?(ReportTypeImpl.propertyValueStringImplClass = ReportTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")):ReportTypeImpl.propertyValueStringImplClass), 30, value));
                            return ;
                        // Text in any other state, such as between sibling elements, is discarded.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the resource-bundle text unchanged. Failures go to
         * handleParseConversionException.
         */
        private void action4(String str)
            throws SAXException
        {
            try {
                _ResourceBundle = str;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the layout text unchanged. Failures go to handleParseConversionException.
         */
        private void action5(String str)
            throws SAXException
        {
            try {
                _Layout = str;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
