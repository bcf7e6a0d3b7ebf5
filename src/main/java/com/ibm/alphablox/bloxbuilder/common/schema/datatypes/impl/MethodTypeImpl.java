/*
 * Holds a method entry and converts it to and from XML: a name attribute, a list of description
 * entries and an optional argument list. Serialization happens in three passes that an
 * XMLSerializer drives: serializeURIs, serializeAttributes and serializeBody. Each pass walks the
 * same fields in the same order. A child that is itself an Element writes its own tag, while any
 * other child is wrapped here in a "description" or "argument-list" tag. Unmarshalling uses the
 * inner Unmarshaller, a state machine that fills this object's fields from SAX-style events and
 * hands control back to the parent handler once it reaches state 9.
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
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MethodTypeImpl implements MethodType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject{

    /**
     * Filled by the Unmarshaller and walked by every serialize pass. Whether an entry is an
     * Element decides whether this class writes a wrapping tag for it.
     */
    protected ListImpl _Description;
    protected String _Name;
    /**
     * Stays null when no argument list was read or set, and then no argument-list output is
     * written.
     */
    protected ArgumentListType _ArgumentList;

    public MethodTypeImpl() {
        super();
        // Creating the list here keeps it non-null, so the size and get calls in the serialize
        // passes and the add calls in the Unmarshaller need no null check.
        this._Description = new ListImpl (new ArrayList());
    }

    /**
     * Returns the field itself, so entries a caller adds or removes through this list are the ones
     * serialized.
     */
    public List getDescription() {
        return this._Description;
    }

    public String getName() {
        return this._Name;
    }

    public void setName(String value) {
        this._Name = value;
    }

    public ArgumentListType getArgumentList() {
        return this._ArgumentList;
    }

    public void setArgumentList(ArgumentListType value) {
        this._ArgumentList = value;
    }

    /**
     * Each call makes a new handler bound to this instance, and that handler writes its results
     * straight into this object's fields as events arrive.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new MethodTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes child content. For example, take a description list [E, P] where E is an Element and
     * P is not. E writes its own tag through childAsBody. P gets a "description" start tag, then
     * its URIs, then endNamespaceDecls, its attributes, endAttributes, its body and endElement, in
     * the order the serializer expects.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._Description.size();
        // Each branch advances idx exactly once, inside its last get call, so the loop ends when
        // idx equals len.
        while (idx!= len) {
            if (this._Description.get(idx)instanceof Element) {
                context.childAsBody(((JAXBObject) this._Description.get(idx++)), "Description");
            } else {
                context.startElement("", "description");
                context.childAsURIs(((JAXBObject) this._Description.get(idx)), "Description");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) this._Description.get(idx)), "Description");
                context.endAttributes();
                context.childAsBody(((JAXBObject) this._Description.get(idx++)), "Description");
                context.endElement();
            }
        }
        // A null argument list writes nothing, and a non-Element one gets the same wrapping
        // sequence as a description entry.
        if (this._ArgumentList!= null) {
            if (this._ArgumentList instanceof Element) {
                context.childAsBody(((JAXBObject) this._ArgumentList), "ArgumentList");
            } else {
                context.startElement("", "argument-list");
                context.childAsURIs(((JAXBObject) this._ArgumentList), "ArgumentList");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) this._ArgumentList), "ArgumentList");
                context.endAttributes();
                context.childAsBody(((JAXBObject) this._ArgumentList), "ArgumentList");
                context.endElement();
            }
        }
    }

    /**
     * Writes the name attribute first. After that, only Element children add attributes to this
     * tag, because a wrapped child's attributes belong to the wrapper tag that serializeBody opens
     * for it.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._Description.size();
        context.startAttribute("", "name");
        try {
            context.text(this._Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx!= len) {
            if (this._Description.get(idx)instanceof Element) {
                context.childAsAttributes(((JAXBObject) this._Description.get(idx++)), "Description");
            } else {
                // A wrapped entry adds nothing here, but idx still has to advance or the loop
                // would never reach len.
                idx += 1;
            }
        }
        if ((this._ArgumentList!= null)&&(this._ArgumentList instanceof Element)) {
            context.childAsAttributes(((JAXBObject) this._ArgumentList), "ArgumentList");
        }
    }

    /**
     * Applies the same selection as serializeAttributes, this time to namespace URIs: only Element
     * children declare theirs on this tag.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._Description.size();
        while (idx!= len) {
            if (this._Description.get(idx)instanceof Element) {
                context.childAsURIs(((JAXBObject) this._Description.get(idx++)), "Description");
            } else {
                idx += 1;
            }
        }
        if ((this._ArgumentList!= null)&&(this._ArgumentList instanceof Element)) {
            context.childAsURIs(((JAXBObject) this._ArgumentList), "ArgumentList");
        }
    }

    public Class getPrimaryInterface() {
        return (MethodType.class);
    }

    /**
     * The grammar is deserialized on the first call and kept in the static schemaFragment. Every
     * call returns a new REDocumentDeclaration over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parse states: 0 waits for the name attribute, 1 waits for its text and 2 for its end. State
     * 3 follows the name, and 4 accepts descriptions or an argument list. States 5 and 6 handle an
     * inline description, 7 and 8 an inline argument list, and 9 means done.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of the start.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Points at the outer instance, the object whose fields this handler fills.
         */
        public Object owner() {
            return MethodTypeImpl.this;
        }

        /**
         * A continue re-runs the switch for the same event after a state change. A break falls
         * through to the superclass, which deals with an element that is not expected in the
         * current state.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // The name can be read from the current attribute set without any
                        // attribute events. eatAttribute returns its value, and parsing moves on
                        // to state 3.
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        if (((1 == 1)&&("description" == ___local))&&("" == ___uri)) {
                            // A description element is parsed by a spawned child handler and added
                            // to the list. That child resumes this handler at state 4, so further
                            // descriptions or an argument list may follow.
                            MethodTypeImpl.this._Description.add(((DescriptionElementImpl) spawnChildFromEnterElement((((MethodTypeImpl.descriptionElementImplClass == null)?(MethodTypeImpl.descriptionElementImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DescriptionElementImpl")):MethodTypeImpl.descriptionElementImplClass)), 4, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (((1 == 1)&&("description" == ___local))&&("" == ___uri)) {
                            // Keeps the tag's attributes available so that state 5 can look for
                            // locale.
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        // Moves on to state 4 without consuming the event, because there the same
                        // element is tested against the remaining choices.
                        state = 4;
                        continue;
                    case  4 :
                        if (((1 == 1)&&("description" == ___local))&&("" == ___uri)) {
                            MethodTypeImpl.this._Description.add(((DescriptionElementImpl) spawnChildFromEnterElement((((MethodTypeImpl.descriptionElementImplClass == null)?(MethodTypeImpl.descriptionElementImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DescriptionElementImpl")):MethodTypeImpl.descriptionElementImplClass)), 4, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (((1 == 1)&&("description" == ___local))&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        if (((1 == 1)&&("argument-list" == ___local))&&("" == ___uri)) {
                            // A spawned argument-list element resumes this handler at state 9,
                            // since nothing may follow it.
                            MethodTypeImpl.this._ArgumentList = ((ArgumentListElementImpl) spawnChildFromEnterElement((((MethodTypeImpl.argumentListElementImplClass == null)?(MethodTypeImpl.argumentListElementImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListElementImpl")):MethodTypeImpl.argumentListElementImplClass)), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (((1 == 1)&&("argument-list" == ___local))&&("" == ___uri)) {
                            // Pushes the wrapper tag's attributes and goes to state 7, where
                            // argument-descriptor children are expected.
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        // The element belongs to neither choice, so state 9 returns it to the
                        // parent handler.
                        state = 9;
                        continue;
                    case  5 :
                        // In state 5, once the locale attribute is consumed, the element event is
                        // forwarded to whichever handler is then current.
                        attIdx = context.getAttribute("", "locale");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  7 :
                        if (((1 == 1)&&("argument-descriptor" == ___local))&&("" == ___uri)) {
                            // The spawned child resumes this handler at state 8, where leaving the
                            // argument-list tag pops the pushed attributes.
                            MethodTypeImpl.this._ArgumentList = ((ArgumentListTypeImpl) spawnChildFromEnterElement((((MethodTypeImpl.argumentListTypeImplClass == null)?(MethodTypeImpl.argumentListTypeImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListTypeImpl")):MethodTypeImpl.argumentListTypeImplClass)), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (((1 == 1)&&("argument-descriptor" == ___local))&&("" == ___uri)) {
                            MethodTypeImpl.this._ArgumentList = ((ArgumentListTypeImpl) spawnChildFromEnterElement((((MethodTypeImpl.argumentListTypeImplClass == null)?(MethodTypeImpl.argumentListTypeImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListTypeImpl")):MethodTypeImpl.argumentListTypeImplClass)), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Stores the name text as given. Any exception is reported through
         * handleParseConversionException instead of being thrown.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                MethodTypeImpl.this._Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Leaving an element in state 3 or 4 means no optional child came, so the loop steps
         * through to state 9 and hands the event to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        state = 9;
                        continue;
                    case  5 :
                        attIdx = context.getAttribute("", "locale");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        // The end of an inline description pops the attributes pushed when its tag
                        // opened. It then returns to state 4, so more descriptions may follow.
                        if (((1 == 1)&&("description" == ___local))&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  8 :
                        // The end of the argument-list wrapper pops its attributes and finishes at
                        // state 9.
                        if (((1 == 1)&&("argument-list" == ___local))&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attribute events drive the name in three steps: entering it moves state 0 to 1, its text
         * moves 1 to 2, and leaving it moves 2 to 3.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (((1 == 1)&&("name" == ___local))&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        state = 9;
                        continue;
                    case  5 :
                        if (((1 == 1)&&("locale" == ___local))&&("" == ___uri)) {
                            // A locale attribute on an inline description starts an I18NStringImpl
                            // child, which is added to the description list. That child resumes
                            // this handler at state 6.
                            MethodTypeImpl.this._Description.add(((I18NStringImpl) spawnChildFromEnterAttribute((((MethodTypeImpl.i18nStringImplClass == null)?(MethodTypeImpl.i18nStringImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")):MethodTypeImpl.i18nStringImplClass)), 6, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        break;
                    // The end of the name attribute comes after its text, which handleText stored
                    // in state 1.
                    case  2 :
                        if (((1 == 1)&&("name" == ___local))&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        state = 9;
                        continue;
                    // As in enterElement, a locale attribute still pending is consumed first, and
                    // the event then goes to the current handler.
                    case  5 :
                        attIdx = context.getAttribute("", "locale");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * A RuntimeException raised while handling text is reported through
         * handleUnexpectedTextException rather than propagated.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                eatText1(context.eatAttribute(attIdx));
                                state = 3;
                                continue;
                            }
                            break;
                        case  1 :
                            // In state 1 the text is the value of the name attribute. After
                            // storing it, the handler waits in state 2 for the attribute to end.
                            eatText1(value);
                            state = 2;
                            break;
                        case  3 :
                            state = 4;
                            continue;
                        case  4 :
                            state = 9;
                            continue;
                        case  5 :
                            attIdx = context.getAttribute("", "locale");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                break;
                            }
                            // Text inside a description tag with no locale attribute still becomes
                            // an I18NStringImpl entry, which resumes this handler at state 6.
                            MethodTypeImpl.this._Description.add(((I18NStringImpl) spawnChildFromText((((MethodTypeImpl.i18nStringImplClass == null)?(MethodTypeImpl.i18nStringImplClass = MethodTypeImpl.classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")):MethodTypeImpl.i18nStringImplClass)), 6, value)));
                            break;
                        case  9 :
                            revertToParentFromText(value);
                            break;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * JAXB version marker class.
     */
    public static final Class version = JAXBVersion.class;
    /**
     * Cached grammar, built once by createRawValidator and shared by all instances.
     */
    private static Grammar schemaFragment;
    static java.lang.Class jaxbVersionClass;
    /**
     * Resolves the interface class by name on first use and then returns the cached value from
     * methodTypeClass.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (((methodTypeClass == null)?(methodTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodType")):methodTypeClass));
    }

    static java.lang.Class methodTypeClass;
    /**
     * Converts a checked ClassNotFoundException into a NoClassDefFoundError that keeps the
     * original as its cause, so the lazy lookups can run inside expressions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }

    /**
     * Each of these starts null and is filled on first use by a conditional at its use site, so
     * each lookup by name runs only until its field is set.
     */
    static java.lang.Class descriptionElementImplClass;
    static java.lang.Class argumentListElementImplClass;
    static java.lang.Class argumentListTypeImplClass;
    static java.lang.Class i18nStringImplClass;

}
