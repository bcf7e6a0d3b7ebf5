/*
 * Holds a component's id and descriptor attributes and its optional properties, action-lists and
 * behaviors children, and converts between this object and XML. The inner Unmarshaller is a state
 * machine driven by SAX-style callbacks. It first takes id and then descriptor, either from
 * attributes the context already holds or from attribute events. It then accepts each child in the
 * fixed order properties, action-lists, behaviors, skipping absent ones, and hands control back to
 * its parent in state 15. Writing goes the other way through serializeURIs, serializeAttributes
 * and serializeBody, which emit the same children in the same order, and createRawValidator builds
 * a grammar on first use that all instances share.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Implementation of The type of a component element.
  */
public class ComponentTypeImpl implements ComponentType,JAXBObject,UnmarshallableObject,XMLSerializable,ValidatableObject{

    /**
     * State machine: states 0-5 read the id and descriptor attributes,
     * states 6-15 read the optional properties, action-lists and behaviors children.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Used by createUnmarshaller to parse a component element from its start, where id is
         * expected first.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Builds the handler through the public constructor and then overwrites state, so parsing
         * can resume from any given state rather than from the start of the element.
         */
        protected Unmarshaller(UnmarshallingContext context,int startState) {
            this(context);
            state = startState;
        }

        /**
         * Lets the parsing framework reach the object being filled; every field this handler sets
         * belongs to this enclosing instance.
         */
        public Object owner() {
            return ComponentTypeImpl.this;
        }

        /**
         * Example: for <component id="a" descriptor="d"><properties>…, the properties event
         * arrives in state 0. The id is eaten from the context and the state goes to 3, then the
         * descriptor is eaten and the state goes to 6. Properties then matches, so a child handler
         * takes over and hands back in state 9.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 : 
                        {
                            // The current element's attributes are already held by the context, so
                            // id is taken from there before any child element is handled; if it is
                            // missing, the loop breaks and the base class handles the event.
                            int idx_ = context.getAttribute("", "id");
                            if (idx_ >= 0) {
                                eatText1(context.eatAttribute(idx_));
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    case  3 : 
                        {
                            int idx_ = context.getAttribute("", "descriptor");
                            if (idx_ >= 0) {
                                eatText2(context.eatAttribute(idx_));
                                state = 6;
                                continue;
                            }
                        }
                        break;
                    case  6 : 
                        // On a properties element, a PropertiesElementImpl child handler takes
                        // over and control comes back in state 9. Any other name moves to state 9
                        // without consuming the event, so the same event is checked next against
                        // action-lists.
                        if (("properties" == ___local)&&("" == ___uri)) {
                            _Properties = ((PropertiesElementImpl) spawnChildFromEnterElement(PropertiesElementImpl.class, 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("properties" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  7 : 
                        // Each property element is parsed by a PropertiesTypeImpl whose completion
                        // resumes this handler in state 8, where leaveElement expects the closing
                        // properties tag.
                        if (("property" == ___local)&&("" == ___uri)) {
                            _Properties = ((PropertiesTypeImpl) spawnChildFromEnterElement(PropertiesTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("property" == ___local)&&("" == ___uri)) {
                            _Properties = ((PropertiesTypeImpl) spawnChildFromEnterElement(PropertiesTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  9 : 
                        // Same pattern as properties: an ActionListsElementImpl child resumes this
                        // handler in state 12, and any other name moves on to the behaviors check.
                        if (("action-lists" == ___local)&&("" == ___uri)) {
                            _ActionLists = ((ActionListsElementImpl) spawnChildFromEnterElement(ActionListsElementImpl.class, 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("action-lists" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case  10 : 
                        // Each action-list element is parsed by an ActionListsTypeImpl that
                        // resumes this handler in state 11.
                        if (("action-list" == ___local)&&("" == ___uri)) {
                            _ActionLists = ((ActionListsTypeImpl) spawnChildFromEnterElement(ActionListsTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("action-list" == ___local)&&("" == ___uri)) {
                            _ActionLists = ((ActionListsTypeImpl) spawnChildFromEnterElement(ActionListsTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  12 : 
                        // Last optional child: a BehaviorsElementImpl child resumes in state 15,
                        // and any other name goes straight to state 15.
                        if (("behaviors" == ___local)&&("" == ___uri)) {
                            _Behaviors = ((BehaviorsElementImpl) spawnChildFromEnterElement(BehaviorsElementImpl.class, 15, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("behaviors" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    case  13 : 
                        // Each behavior element is parsed by a BehaviorsTypeImpl that resumes this
                        // handler in state 14.
                        if (("behavior" == ___local)&&("" == ___uri)) {
                            _Behaviors = ((BehaviorsTypeImpl) spawnChildFromEnterElement(BehaviorsTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("behavior" == ___local)&&("" == ___uri)) {
                            _Behaviors = ((BehaviorsTypeImpl) spawnChildFromEnterElement(BehaviorsTypeImpl.class, 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  15 : 
                        // State 15 means the component's content is complete, so any further
                        // element belongs to the parent and the event is passed back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                // Reached only through a break, meaning the event fits no transition of the
                // current state; the base class decides how to handle it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the id text as is, with no conversion; any exception is passed to
         * handleParseConversionException instead of escaping from the handler.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _Id = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same as eatText1, but stores the descriptor.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _Descriptor = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles closing tags. States 6, 9 and 12 skip an absent optional child by advancing and
         * re-checking the same event. So a component end tag that arrives after only the
         * attributes walks 6 to 9 to 12 to 15 and then returns control to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 : 
                        {
                            // A component with no children can close before any child event, so id
                            // and descriptor are also picked up from the context here.
                            int idx_ = context.getAttribute("", "id");
                            if (idx_ >= 0) {
                                eatText1(context.eatAttribute(idx_));
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    case  3 : 
                        {
                            int idx_ = context.getAttribute("", "descriptor");
                            if (idx_ >= 0) {
                                eatText2(context.eatAttribute(idx_));
                                state = 6;
                                continue;
                            }
                        }
                        break;
                    case  6 : 
                        state = 9;
                        continue;
                    case  8 : 
                        // State 8 follows property content; the closing properties tag pops the
                        // attribute frame that state 6 pushed before entering state 7, keeping
                        // pushAttributes and popAttributes paired, then moves on to action-lists.
                        if (("properties" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 : 
                        state = 12;
                        continue;
                    case  11 : 
                        // Closing action-lists pops its attribute frame and moves on to the
                        // behaviors check.
                        if (("action-lists" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 : 
                        state = 15;
                        continue;
                    case  14 : 
                        // Closing behaviors pops its attribute frame and leaves the handler in its
                        // final state.
                        if (("behaviors" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 : 
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute events are the second route to id and descriptor. An id attribute in state 0
         * moves to 1, so handleText stores its value; a descriptor attribute in state 3 moves to
         * 4. Any other attribute in those states goes to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 : 
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 : 
                        if (("descriptor" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 : 
                        state = 9;
                        continue;
                    case  9 : 
                        state = 12;
                        continue;
                    case  12 : 
                        state = 15;
                        continue;
                    case  15 : 
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes the attribute opened in enterAttribute. Example: enterAttribute(id) moves 0 to 1,
         * handleText("a") stores a and moves to 2, and leaveAttribute(id) moves to 3.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 : 
                        {
                            int idx_ = context.getAttribute("", "id");
                            if (idx_ >= 0) {
                                eatText1(context.eatAttribute(idx_));
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    case  2 : 
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 : 
                        {
                            int idx_ = context.getAttribute("", "descriptor");
                            if (idx_ >= 0) {
                                eatText2(context.eatAttribute(idx_));
                                state = 6;
                                continue;
                            }
                        }
                        break;
                    case  5 : 
                        // Ends the descriptor attribute, after which child elements may start.
                        if (("descriptor" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 : 
                        state = 9;
                        continue;
                    case  9 : 
                        state = 12;
                        continue;
                    case  12 : 
                        state = 15;
                        continue;
                    case  15 : 
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text counts only as the value of an open id or descriptor attribute, in states 1 and 4.
         * In states 0 and 3 with no matching attribute in the context, and in states without a
         * case, the text is dropped by returning instead of going to the base class.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 : 
                            {
                                int idx_ = context.getAttribute("", "id");
                                if (idx_ >= 0) {
                                    eatText1(context.eatAttribute(idx_));
                                    state = 3;
                                    continue;
                                }
                            }
                            return ;
                        case  1 : 
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 : 
                            {
                                int idx_ = context.getAttribute("", "descriptor");
                                if (idx_ >= 0) {
                                    eatText2(context.eatAttribute(idx_));
                                    state = 6;
                                    continue;
                                }
                            }
                            return ;
                        case  4 : 
                            eatText2(value);
                            state = 5;
                            return ;
                        case  6 : 
                            state = 9;
                            continue;
                        case  9 : 
                            state = 12;
                            continue;
                        case  12 : 
                            state = 15;
                            continue;
                        case  15 : 
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException anywhere in the loop, including from the context calls, goes
                // to the base class instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Set once during class initialisation; classForName turns a missing class into
     * NoClassDefFoundError, so initialising this class fails if it cannot be loaded.
     */
    public static final Class version;
    /**
     * Grammar shared by all instances, built on first use by createRawValidator.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Child values; null means the child is absent, and serializeBody then writes nothing for it.
     */
    protected BehaviorsType _Behaviors;
    protected ActionListsType _ActionLists;
    /**
     * Attribute values, written by serializeAttributes with no null check here.
     */
    protected String _Descriptor;
    protected String _Id;
    protected PropertiesType _Properties;
    /**
     * Lazily filled cache for the ComponentType interface, shared by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface.
     */
    static java.lang.Class jaxbVersionClass;
    static java.lang.Class componentTypeClass;

    static {
        version = ((jaxbVersionClass == null)?(jaxbVersionClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.JAXBVersion")):jaxbVersionClass);
    }

    /**
     * Returns the ComponentType interface, loading it once and then reusing the cached value.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((ComponentTypeImpl.componentTypeClass == null)?(ComponentTypeImpl.componentTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentType")):ComponentTypeImpl.componentTypeClass);
    }

    public BehaviorsType getBehaviors() {
        return _Behaviors;
    }

    /**
     * Stores the reference without copying or checking it; null drops the behaviors element from
     * serialized output.
     */
    public void setBehaviors(BehaviorsType _value) {
        _Behaviors = ((BehaviorsType) _value);
    }

    public ActionListsType getActionLists() {
        return _ActionLists;
    }

    /**
     * Stores the reference without copying or checking it; null drops the action-lists element
     * from serialized output.
     */
    public void setActionLists(ActionListsType _value) {
        _ActionLists = ((ActionListsType) _value);
    }

    public String getDescriptor() {
        return _Descriptor;
    }

    /**
     * No validation; the descriptor attribute is started and ended by serializeAttributes whatever
     * value is stored.
     */
    public void setDescriptor(String _value) {
        _Descriptor = ((String) _value);
    }

    public String getId() {
        return _Id;
    }

    /**
     * No validation; the id attribute is started and ended by serializeAttributes whatever value
     * is stored.
     */
    public void setId(String _value) {
        _Id = ((String) _value);
    }

    public PropertiesType getProperties() {
        return _Properties;
    }

    /**
     * Stores the reference without copying or checking it; null drops the properties element from
     * serialized output.
     */
    public void setProperties(PropertiesType _value) {
        _Properties = ((PropertiesType) _value);
    }

    /**
     * Returns a new handler bound to this instance, which overwrites this object's fields as it
     * reads.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ComponentTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order properties, action-lists, behaviors, the same order the
     * Unmarshaller accepts them, so its output can be read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (_Properties!= null) {
            // An Element child writes its own start and end tags, so only its body is delegated.
            // Otherwise this method opens the wrapper tag and drives the child through the
            // serializer's phases in order: namespace URIs, end of namespace declarations,
            // attributes, end of attributes, body and end tag.
            if (_Properties instanceof javax.xml.bind.Element) {
                context.childAsBody(((JAXBObject) _Properties), "Properties");
            } else {
                context.startElement("", "properties");
                context.childAsURIs(((JAXBObject) _Properties), "Properties");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Properties), "Properties");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Properties), "Properties");
                context.endElement();
            }
        }
        if (_ActionLists!= null) {
            // Same two paths as properties, with action-lists as the wrapper tag.
            if (_ActionLists instanceof javax.xml.bind.Element) {
                context.childAsBody(((JAXBObject) _ActionLists), "ActionLists");
            } else {
                context.startElement("", "action-lists");
                context.childAsURIs(((JAXBObject) _ActionLists), "ActionLists");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ActionLists), "ActionLists");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ActionLists), "ActionLists");
                context.endElement();
            }
        }
        if (_Behaviors!= null) {
            // Same two paths, with behaviors as the wrapper tag.
            if (_Behaviors instanceof javax.xml.bind.Element) {
                context.childAsBody(((JAXBObject) _Behaviors), "Behaviors");
            } else {
                context.startElement("", "behaviors");
                context.childAsURIs(((JAXBObject) _Behaviors), "Behaviors");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Behaviors), "Behaviors");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Behaviors), "Behaviors");
                context.endElement();
            }
        }
    }

    /**
     * Writes id and then descriptor; a conversion failure goes to
     * Util.handlePrintConversionException, and the attribute is still closed afterwards.
     */
    public void serializeAttributes(XMLSerializer contex)
        throws SAXException
    {
        contex.startAttribute("", "id");
        try {
            contex.text(((String) _Id), "Id");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, contex);
        }
        contex.endAttribute();
        contex.startAttribute("", "descriptor");
        try {
            contex.text(((String) _Descriptor), "Descriptor");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, contex);
        }
        contex.endAttribute();
        // Element children get their attribute pass here, because serializeBody only calls
        // childAsBody for them; non-Element children get theirs inside their wrapper tag.
        if (((_Properties!= null)&&(_Properties instanceof Element))) {
            contex.childAsAttributes(((JAXBObject) _Properties), "Properties");
        }
        if (((_ActionLists!= null)&&(_ActionLists instanceof Element))) {
            contex.childAsAttributes(((JAXBObject) _ActionLists), "ActionLists");
        }
        if (((_Behaviors!= null)&&(_Behaviors instanceof Element))) {
            contex.childAsAttributes(((JAXBObject) _Behaviors), "Behaviors");
        }
    }

    /**
     * Collects namespace URIs only from Element children; non-Element children report theirs
     * inside their wrapper tag in serializeBody.
     */
    public void serializeURIs(XMLSerializer contex)
        throws SAXException
    {
        if (((_Properties!= null)&&(_Properties instanceof Element))) {
            contex.childAsURIs(((JAXBObject) _Properties), "Properties");
        }
        if (((_ActionLists!= null)&&(_ActionLists instanceof Element))) {
            contex.childAsURIs(((JAXBObject) _ActionLists), "ActionLists");
        }
        if (((_Behaviors!= null)&&(_Behaviors instanceof Element))) {
            contex.childAsURIs(((JAXBObject) _Behaviors), "Behaviors");
        }
    }

    /**
     * Uses the same cached class as PRIMARY_INTERFACE_CLASS.
     */
    public Class getPrimaryInterface() {
        return ((ComponentTypeImpl.componentTypeClass == null)?(ComponentTypeImpl.componentTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentType")):ComponentTypeImpl.componentTypeClass);
    }

    /**
     * Deserializes the schema fragment the first time any instance asks and keeps it in the static
     * field; each call gets its own REDocumentDeclaration over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (ComponentTypeImpl.schemaFragment == null) {
            ComponentTypeImpl.schemaFragment = ((com.sun.msv.grammar.Grammar) SchemaDeserializer.deserialize(""));
        }
        return new REDocumentDeclaration(ComponentTypeImpl.schemaFragment);
    }

    /**
     * Used for lookups that must succeed, so a failed lookup becomes an Error instead of a checked
     * exception.
     */
    static java.lang.Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException as the cause of the NoClassDefFoundError.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }

}
