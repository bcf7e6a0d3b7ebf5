/*
 * Holds a dataset made of a metadata part and an optional data part, and converts it to and from
 * XML through the JAXB runtime. serializeBody, serializeAttributes and serializeURIs write the two
 * parts in a fixed order, metadata first. The inner Unmarshaller rebuilds them from SAX events
 * with a numbered state machine, delegating each nested element to a child handler and storing the
 * result in the outer instance's fields. createRawValidator builds a validator from a schema
 * fragment that is cached in a static field.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl;

public class DatasetTypeImpl implements com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetType, com.sun.xml.bind.JAXBObject, com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject, com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable, com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject {

    /**
     * Filled by the Unmarshaller from either a data element or a data wrapper around rows; written
     * after metadata and only when non-null.
     */
    protected com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType _Data;
    /**
     * Filled either from a metadata element or from a metadata wrapper around columns; always the
     * first part in both parsing and writing.
     */
    protected com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType _Metadata;
    /**
     * Holds a reference to the JAXBVersion class of this package.
     */
    public final static java.lang.Class version = (com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetType.class;
    }

    public com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType getData() {
        return _Data;
    }

    public void setData(com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType value) {
        _Data = value;
    }

    public com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType getMetadata() {
        return _Metadata;
    }

    public void setMetadata(com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType value) {
        _Metadata = value;
    }

    public com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext context) {
        return new DatasetTypeImpl.Unmarshaller(context);
    }

    /**
     * An Element child writes its own tags, so only its body is delegated. Any other child is
     * wrapped in an unqualified metadata or data tag. The serializer calls must run in order:
     * namespaces, endNamespaceDecls, attributes, endAttributes, body, endElement.
     */
    public void serializeBody(com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_Metadata instanceof javax.xml.bind.Element) {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _Metadata), "Metadata");
        } else {
            context.startElement("", "metadata");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Metadata), "Metadata");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Metadata), "Metadata");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _Metadata), "Metadata");
            context.endElement();
        }
        // Data is optional, matching the Unmarshaller, which may leave state 1 without seeing a
        // data element.
        if (_Data!= null) {
            if (_Data instanceof javax.xml.bind.Element) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _Data), "Data");
            } else {
                context.startElement("", "data");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Data), "Data");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Data), "Data");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _Data), "Data");
                context.endElement();
            }
        }
    }

    /**
     * Forwards attributes only for Element children. For wrapped children, serializeBody emits
     * their attributes inside the wrapper tag instead.
     */
    public void serializeAttributes(com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_Metadata instanceof javax.xml.bind.Element) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Metadata), "Metadata");
        }
        if ((_Data!= null)&&(_Data instanceof javax.xml.bind.Element)) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Data), "Data");
        }
    }

    /**
     * Mirrors serializeAttributes: only Element children contribute namespace URIs here, and
     * wrapped children declare theirs inside serializeBody.
     */
    public void serializeURIs(com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_Metadata instanceof javax.xml.bind.Element) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Metadata), "Metadata");
        }
        if ((_Data!= null)&&(_Data instanceof javax.xml.bind.Element)) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Data), "Data");
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetType.class;
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * The grammar is deserialized on the first call only and shared through a static field. Each
     * call still returns a new declaration object wrapping that shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
              ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // Lazily resolved classes of the child unmarshallers
    static java.lang.Class dataElementImplClass;
    static java.lang.Class metadataTypeImplClass;
    static java.lang.Class metadataElementImplClass;
    static java.lang.Class dataTypeImplClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the original exception as
     * its cause. A missing child class therefore surfaces as an error rather than a checked
     * exception.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Event handler whose state field follows this route. State 0 expects metadata, and state 1
     * expects an optional data element. State 2 means the dataset is complete and hands every
     * further event back to the parent. States 3 to 6 cover the wrapper forms of data and
     * metadata.
     */
    public class Unmarshaller
        extends com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume parsing at a given state instead of the initial one.
         */
        protected Unmarshaller(com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing DatasetTypeImpl, whose fields the handler assigns.
         */
        public java.lang.Object owner() {
            return DatasetTypeImpl.this;
        }

        /**
         * Names are compared with ==, so a match only happens when the uri and local name arrive
         * as interned strings, as the literals are.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        // The dataset is finished, so the element belongs to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  5 :
                        if ((("columns" == ___local)&&("" == ___uri))) {
                            // The columns child fills the metadata, and the parser then resumes in
                            // state 6 to wait for the closing metadata tag.
                            _Metadata = ((com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataTypeImpl) spawnChildFromEnterElement((((metadataTypeImplClass == null)?(metadataTypeImplClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataTypeImpl")):metadataTypeImplClass)), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  1 :
                        if ((("data" == ___local)&&("" == ___uri))) {
                            // A data element finishes the dataset, so the child resumes in state
                            // 2.
                            _Data = ((com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataElementImpl) spawnChildFromEnterElement((((dataElementImplClass == null)?(dataElementImplClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataElementImpl")):dataElementImplClass)), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("data" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        // Any other element means data is absent. The loop re-runs in state 2 and
                        // passes the event to the parent.
                        state = 2;
                        continue;
                    case  3 :
                        if ((("row" == ___local)&&("" == ___uri))) {
                            // Rows inside a data wrapper go to a DataTypeImpl child. State 4 then
                            // waits for the closing data tag.
                            _Data = ((com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataTypeImpl) spawnChildFromEnterElement((((dataTypeImplClass == null)?(dataTypeImplClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataTypeImpl")):dataTypeImplClass)), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  0 :
                        if ((("metadata" == ___local)&&("" == ___uri))) {
                            // After the metadata child completes, parsing resumes in state 1,
                            // where data may follow.
                            _Metadata = ((com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataElementImpl) spawnChildFromEnterElement((((metadataElementImplClass == null)?(metadataElementImplClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataElementImpl")):metadataElementImplClass)), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if ((("metadata" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        break;
                }
                // Reached when no case consumed the event, for example a non-metadata element in
                // state 0. The base handler decides what happens then.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        // Closes the metadata wrapper. Popping the attributes balances the push
                        // done when state 5 was entered, and the parser moves on to the optional
                        // data.
                        if ((("metadata" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                    case  4 :
                        // Closes the data wrapper, popping the attributes pushed on entering state
                        // 3.
                        if ((("data" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 2;
                            return ;
                        }
                        break;
                    // An end tag in state 1 means the enclosing element closed with no data.
                    // Moving to state 2 and looping hands that end tag to the parent.
                    case  1 :
                        state = 2;
                        continue;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // As with elements, an attribute in state 1 ends the optional data slot and is
                    // forwarded to the parent through state 2.
                    case  1 :
                        state = 2;
                        continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // Same transition as enterAttribute: state 1 gives way to state 2 so the
                    // parent receives the event.
                    case  1 :
                        state = 2;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text is only expected after the dataset is complete. A RuntimeException thrown while
         * routing it is passed to handleUnexpectedTextException instead of propagating.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            while (true) {
                try {
                    switch (state) {
                        case  2 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            // Text in state 1 means no data element follows, so the loop re-runs
                            // in state 2 and returns the text to the parent.
                            state = 2;
                            continue;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
                return ;
            }
        }

    }

}
