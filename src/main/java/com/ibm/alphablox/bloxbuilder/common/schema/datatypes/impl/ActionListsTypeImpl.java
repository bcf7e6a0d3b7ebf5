/*
 * Binds a list of action-list entries to and from XML through the JAXB runtime. Entries live in
 * one list that mixes element objects, which write their own tag, with type objects, which this
 * class wraps in an action-list tag when serializing. The nested Unmarshaller fills the same list
 * from SAX events, moving through numbered states and spawning a child handler for each entry.
 * Class objects and the schema grammar are loaded lazily into static fields shared by every
 * instance.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsType;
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

public class ActionListsTypeImpl
    implements ActionListsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds entries in document order; serialization reads this list and unmarshalling appends to
     * it, and getActionList returns this same object, so edits by callers show up in the next
     * serialization.
     */
    protected ListImpl _ActionList = new ListImpl(new ArrayList());
    public final static Class version = (com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ActionListsType.class);
    }

    public List getActionList() {
        return _ActionList;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListsTypeImpl.Unmarshaller(context);
    }

    /**
     * Walks the list once: each Element entry is written whole by its own serializer, while any
     * other entry is wrapped by opening an action-list tag, letting the child add namespace URIs
     * and attributes, then writing its body and closing the tag. For example [element, type]
     * writes the element, then an action-list tag holding the type's body.
     */
    public void serializeBody(XMLSerializer target)
        throws SAXException
    {
        int idx = 0;
        final int len = this._ActionList.size();
        while (idx!= len) {
            if (this._ActionList.get(idx) instanceof Element) {
                target.childAsBody((JAXBObject)this._ActionList.get(idx++), "ActionList");
            } else {
                target.startElement("", "action-list");
                // idx_0 and idx_1 are throwaway copies so the URI and attribute passes read the
                // same entry; only the body call advances idx, by exactly one per entry.
                int idx_0 = idx;
                target.childAsURIs(((JAXBObject)this._ActionList.get(idx_0++)), "ActionList");
                // Order matters here: namespace declarations must end before attributes are
                // written, and attributes must end before body content.
                target.endNamespaceDecls();
                int idx_1 = idx;
                target.childAsAttributes(((JAXBObject)this._ActionList.get(idx_1++)), "ActionList");
                target.endAttributes();
                target.childAsBody(((JAXBObject)this._ActionList.get(idx++)), "ActionList");
                target.endElement();
            }
        }
    }

    /**
     * Only Element entries add attributes at this level; other entries write theirs inside their
     * own action-list wrapper in serializeBody, so they are stepped over here.
     */
    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
        int idx = 0;
        final int len = this._ActionList.size();
        while (idx!= len) {
            if (this._ActionList.get(idx) instanceof Element) {
                target.childAsAttributes(((JAXBObject)this._ActionList.get(idx++)), "ActionList");
            } else {
                idx += 1;
            }
        }
    }

    /**
     * Same split as serializeAttributes: non-Element entries declare their URIs inside their
     * wrapper, not here.
     */
    public void serializeURIs(XMLSerializer target)
        throws SAXException
    {
        int idx = 0;
        final int len = this._ActionList.size();
        while (idx!= len) {
            if (this._ActionList.get(idx) instanceof Element) {
                target.childAsURIs(((JAXBObject)this._ActionList.get(idx++)), "ActionList");
            } else {
                idx += 1;
            }
        }
    }

    public Class getPrimaryInterface() {
        // Resolves the interface by name once and caches it in a static field; a missing class is
        // rethrown as NoClassDefFoundError with the lookup failure kept as its cause.
        if (actionListsTypeClass == null) {
            try {
                actionListsTypeClass = Class.forName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsType");
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
            return actionListsTypeClass;
        } else {
            return actionListsTypeClass;
        }
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call and then reused by every instance, but
        // each call wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Used by the Unmarshaller to fill the static class caches on first use, with the same error
     * wrapping as getPrimaryInterface.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Lazily filled caches; null means the value has not been loaded yet.
     */
    private static Class actionListsTypeClass;
    private static Class actionListElementImplClass;
    private static Class actionListTypeImplClass;
    private static Grammar schemaFragment;

    // State machine that rebuilds the action-list entries from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Assigned after the delegating call so it overrides whatever state the base
            // constructor set.
            state = startState;
        }

        public Object owner() {
            return ActionListsTypeImpl.this;
        }

        /**
         * State 1 is reached after an entry has been read, state 2 after an action-list's
         * attributes are pushed, and state 3 after the event-type child returns. Names are
         * compared with ==, so the runtime must pass interned strings or no branch matches.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  0 :
                    if (("action-list" == ___local)&&("" == ___uri)) {
                        // A no-namespace action-list tag spawns an ActionListElementImpl handler
                        // that takes over the following events; the new object is appended at
                        // once, and control comes back here in state 1 when that child finishes.
                        _ActionList.add(((ActionListElementImpl)spawnChildFromEnterElement((actionListElementImplClass == null)?(actionListElementImplClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListElementImpl")):actionListElementImplClass, 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("action-list" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 2;
                        return ;
                    }
                    break;
                case  1 :
                    if (("action-list" == ___local)&&("" == ___uri)) {
                        _ActionList.add(((ActionListElementImpl)spawnChildFromEnterElement((actionListElementImplClass == null)?(actionListElementImplClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListElementImpl")):actionListElementImplClass, 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("action-list" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 2;
                        return ;
                    }
                    // Only state 1 hands unmatched events back to the parent, so this handler
                    // returns control only after at least one entry has been read.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  2 :
                    // If the pushed attributes still hold event-type, it is consumed and the event
                    // is re-sent to whichever handler is now current; otherwise the base handler
                    // receives it.
                    attIdx = context.getAttribute("", "event-type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    // In state 1 an end tag closes the parent's element, so control goes back to
                    // the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    attIdx = context.getAttribute("", "event-type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3 :
                    // Closing tag of a wrapped action-list: drop the attributes pushed when it
                    // opened and return to state 1 for the next entry.
                    if (("action-list" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 1;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    if (("event-type" == ___local)&&("" == ___uri)) {
                        // The event-type attribute starts an ActionListTypeImpl child, appended at
                        // once, which returns here in state 3 to wait for the closing tag.
                        _ActionList.add(((ActionListTypeImpl)spawnChildFromEnterAttribute((actionListTypeImplClass == null)?(actionListTypeImplClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListTypeImpl")):actionListTypeImplClass, 3, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    attIdx = context.getAttribute("", "event-type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text in states 0 and 3, or in state 2 without a pending event-type, is dropped
            // without reaching the base handler; runtime exceptions raised while dispatching go to
            // handleUnexpectedTextException.
            try {
                switch (state) {
                    case  1 :
                        revertToParentFromText(value);
                        break;
                    case  2 :
                        final int idx = context.getAttribute("", "event-type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                        }
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
