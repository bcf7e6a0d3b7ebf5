/*
 * Holds one report folder's data as a JAXB content object and converts it to and from XML: a
 * display name, an optional description, a list of nested catalog folders, a list of reports and
 * an optional hidden flag. An XMLSerializer calls serializeURIs, serializeAttributes and
 * serializeBody on the same object. Each of these walks the children in one fixed order: display
 * name, description, folders, then reports. Reading runs through the inner Unmarshaller, a state
 * machine fed SAX-style enter, leave and text events. It spawns child handlers and stores what
 * they build directly in this object's fields, the same fields the getters and setters use.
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
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the public ReportFolder interface together with the runtime contracts for
 * marshalling, unmarshalling and validation, so one instance can go through all three.
 */
public class ReportFolderImpl
    implements ReportFolder, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Report entries in document order. Items come from report elements (ReportElementImpl) or
     * from id-bearing content (ReportTypeImpl). The serializers tell the two kinds apart with
     * instanceof Element.
     */
    protected ListImpl _Report = new ListImpl(new ArrayList());
    protected PropertyValueString _DefinitionDescription;
    /**
     * Meaningful only when has_Hidden is true; otherwise it keeps the default false.
     */
    protected boolean _Hidden;
    /**
     * Tells an unset flag apart from an explicit false. A new object reports isHidden() as false
     * but writes no hidden attribute. After setHidden(false), serializeAttributes writes
     * hidden="false".
     */
    protected boolean has_Hidden;
    /**
     * Nested folders in document order. Items are ReportCatalogFolderElementImpl or, from the
     * unmarshaller's state 6, another ReportFolderImpl, so folder trees can nest to any depth.
     */
    protected ListImpl _ReportCatalogFolder = new ListImpl(new ArrayList());
    protected PropertyValueString _DefinitionDisplayName;
    /**
     * Set once in the static initializer to the JAXBVersion class of this package.
     */
    public static final Class version;
    /**
     * Grammar shared by all instances. It is built on the first createRawValidator call and reused
     * afterwards.
     */
    private static Grammar schemaFragment;
    /**
     * Each of these static fields caches one Class looked up by name through class$. A field stays
     * null until its first use, and later uses read the cached value.
     */
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$JAXBVersion;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDisplayNameElementImpl;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDescriptionElementImpl;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportTypeImpl;
    static Class class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl;

    /**
     * Lazily resolves and caches the ReportFolder interface class; gives the same result as
     * getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS(){
        return class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder == null
                ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder = class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder"))
                : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder;
    }

    /**
     * Returns the backing list itself, so adding or removing items through it changes what
     * serializeBody writes.
     */
    public List getReport(){
        return _Report;
    }

    public PropertyValueString getDefinitionDescription(){
        return _DefinitionDescription;
    }

    /**
     * Stores the value as given. A null description is legal and is simply left out by all three
     * serialize methods.
     */
    public void setDefinitionDescription(PropertyValueString definitiondescription){
        _DefinitionDescription = definitiondescription;
    }

    /**
     * Returns false both when the flag was never set and when it was set to false; only has_Hidden
     * tells the two apart.
     */
    public boolean isHidden(){
        return _Hidden;
    }

    /**
     * Also marks the flag as present, so from now on the hidden attribute is always written, even
     * for false.
     */
    public void setHidden(boolean hidden){
        _Hidden = hidden;
        has_Hidden = true;
    }

    public List getReportCatalogFolder(){
        return _ReportCatalogFolder;
    }

    public PropertyValueString getDefinitionDisplayName(){
        return _DefinitionDisplayName;
    }

    /**
     * serializeBody writes this value without a null check, so it must be set before the object is
     * serialized.
     */
    public void setDefinitionDisplayName(PropertyValueString definitiondisplayname){
        _DefinitionDisplayName = definitiondisplayname;
    }

    /**
     * Each call returns a new handler bound to this instance, so unmarshalled content lands in
     * this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext unmarshallingcontext){
        return (UnmarshallingEventHandler) new ReportFolderImpl.Unmarshaller(unmarshallingcontext);
    }

    /**
     * Writes the child content in the order the unmarshaller expects: display name, optional
     * description, every folder, then every report. Elements without their own tag are wrapped in
     * a named element here.
     */
    public void serializeBody(XMLSerializer xmlserializer)
        throws SAXException
    {
        int reportIndex = 0;
        int reportSize = _Report.size();
        int folderIndex = 0;
        int folderSize = _ReportCatalogFolder.size();
        // A child that is an Element writes its own start and end tags, so only its body is
        // requested.
        if (_DefinitionDisplayName instanceof Element) {
            xmlserializer.childAsBody((JAXBObject) _DefinitionDisplayName, "DefinitionDisplayName");
        } else {
            // For a child that is not an Element, the wrapper is written here. The serializer
            // calls must go in this order: namespace URIs, end of declarations, attributes, end of
            // attributes, body, end. Reordering them would break the serializer's element
            // protocol.
            xmlserializer.startElement("", "definition-display-name");
            xmlserializer.childAsURIs((JAXBObject) _DefinitionDisplayName, "DefinitionDisplayName");
            xmlserializer.endNamespaceDecls();
            xmlserializer.childAsAttributes((JAXBObject) _DefinitionDisplayName, "DefinitionDisplayName");
            xmlserializer.endAttributes();
            xmlserializer.childAsBody((JAXBObject) _DefinitionDisplayName, "DefinitionDisplayName");
            xmlserializer.endElement();
        }
        // The description is optional; null writes nothing.
        if (_DefinitionDescription != null) {
            if (_DefinitionDescription instanceof Element) {
                xmlserializer.childAsBody((JAXBObject) _DefinitionDescription, "DefinitionDescription");
            } else {
                xmlserializer.startElement("", "definition-description");
                xmlserializer.childAsURIs((JAXBObject) _DefinitionDescription, "DefinitionDescription");
                xmlserializer.endNamespaceDecls();
                xmlserializer.childAsAttributes((JAXBObject) _DefinitionDescription, "DefinitionDescription");
                xmlserializer.endAttributes();
                xmlserializer.childAsBody((JAXBObject) _DefinitionDescription, "DefinitionDescription");
                xmlserializer.endElement();
            }
        }
        // Writes all folders before any report. Reversing the two loops would produce content the
        // unmarshaller's state sequence 5, 8, 11 does not accept in that order.
        do {
            if (folderIndex == folderSize) {
                break;
            }
            if (_ReportCatalogFolder.get(folderIndex) instanceof Element) {
                // The folderIndex++ inside the call advances the loop by exactly one item.
                xmlserializer.childAsBody((JAXBObject) _ReportCatalogFolder.get(folderIndex++), "ReportCatalogFolder");
            } else {
                xmlserializer.startElement("", "report-catalog-folder");
                // The URIs and attributes calls read the current item through a copy of the index.
                // Only the childAsBody call below advances folderIndex, so each item gets all four
                // calls exactly once.
                int index = folderIndex;
                xmlserializer.childAsURIs((JAXBObject) _ReportCatalogFolder.get(index++), "ReportCatalogFolder");
                xmlserializer.endNamespaceDecls();
                index = folderIndex;
                xmlserializer.childAsAttributes((JAXBObject) _ReportCatalogFolder.get(index++), "ReportCatalogFolder");
                xmlserializer.endAttributes();
                xmlserializer.childAsBody((JAXBObject) _ReportCatalogFolder.get(folderIndex++), "ReportCatalogFolder");
                xmlserializer.endElement();
            }
        } while (true);
        // Same pattern as the folder loop, applied to report entries, with the report tag as the
        // wrapper.
        do {
            if (reportIndex == reportSize) {
                break;
            }
            if (_Report.get(reportIndex) instanceof Element) {
                xmlserializer.childAsBody((JAXBObject) _Report.get(reportIndex++), "Report");
            } else {
                xmlserializer.startElement("", "report");
                int index = reportIndex;
                xmlserializer.childAsURIs((JAXBObject) _Report.get(index++), "Report");
                xmlserializer.endNamespaceDecls();
                index = reportIndex;
                xmlserializer.childAsAttributes((JAXBObject) _Report.get(index++), "Report");
                xmlserializer.endAttributes();
                xmlserializer.childAsBody((JAXBObject) _Report.get(reportIndex++), "Report");
                xmlserializer.endElement();
            }
        } while (true);
    }

    /**
     * Writes the hidden attribute of this element, then gathers attributes from Element-typed
     * children. Non-Element children are skipped here because serializeBody writes their
     * attributes inside their own wrapper.
     */
    public void serializeAttributes(XMLSerializer xmlserializer)
        throws SAXException
    {
        int reportIndex = 0;
        int reportSize = _Report.size();
        int folderIndex = 0;
        int folderSize = _ReportCatalogFolder.size();
        // Without has_Hidden the attribute is left out entirely, rather than written as false.
        if (has_Hidden) {
            xmlserializer.startAttribute("", "hidden");
            try {
                // printBoolean produces the xsd:boolean text, for example true becomes "true".
                xmlserializer.text(DatatypeConverter.printBoolean(_Hidden), "Hidden");
            }
            catch (Exception exception) {
                // A conversion failure is reported through the runtime helper instead of being
                // thrown, and the attribute is still closed below.
                Util.handlePrintConversionException(this, exception, xmlserializer);
            }
            xmlserializer.endAttribute();
        }
        // Only Element children contribute here, matching the branch serializeBody takes when it
        // writes them without a wrapper.
        if (_DefinitionDisplayName instanceof Element) {
            xmlserializer.childAsAttributes((JAXBObject) _DefinitionDisplayName, "DefinitionDisplayName");
        }
        if (_DefinitionDescription != null && (_DefinitionDescription instanceof Element)) {
            xmlserializer.childAsAttributes((JAXBObject) _DefinitionDescription, "DefinitionDescription");
        }
        do {
            if (folderIndex == folderSize) {
                break;
            }
            if (_ReportCatalogFolder.get(folderIndex) instanceof Element) {
                xmlserializer.childAsAttributes((JAXBObject) _ReportCatalogFolder.get(folderIndex++), "ReportCatalogFolder");
            } else {
                // Non-Element items are stepped over so that the loop still reaches folderSize.
                folderIndex++;
            }
        } while (true);
        do {
            if (reportIndex == reportSize) {
                break;
            }
            if (_Report.get(reportIndex) instanceof Element) {
                xmlserializer.childAsAttributes((JAXBObject) _Report.get(reportIndex++), "Report");
            } else {
                reportIndex++;
            }
        } while (true);
    }

    /**
     * Collects namespace URIs from Element-typed children in the same order as serializeBody.
     * Wrapped children declare theirs inside the wrapper, so they are skipped here.
     */
    public void serializeURIs(XMLSerializer xmlserializer)
        throws SAXException
    {
        int reportIndex = 0;
        int reportSize = _Report.size();
        int folderIndex = 0;
        int folderSize = _ReportCatalogFolder.size();
        if (_DefinitionDisplayName instanceof Element) {
            xmlserializer.childAsURIs((JAXBObject) _DefinitionDisplayName, "DefinitionDisplayName");
        }
        if (_DefinitionDescription != null && (_DefinitionDescription instanceof Element)) {
            xmlserializer.childAsURIs((JAXBObject) _DefinitionDescription, "DefinitionDescription");
        }
        do {
            if (folderIndex == folderSize) {
                break;
            }
            if (_ReportCatalogFolder.get(folderIndex) instanceof Element) {
                xmlserializer.childAsURIs((JAXBObject) _ReportCatalogFolder.get(folderIndex++), "ReportCatalogFolder");
            } else {
                folderIndex++;
            }
        } while (true);
        do {
            if (reportIndex == reportSize) {
                break;
            }
            if (_Report.get(reportIndex) instanceof Element) {
                xmlserializer.childAsURIs((JAXBObject) _Report.get(reportIndex++), "Report");
            } else {
                reportIndex++;
            }
        } while (true);
    }

    /**
     * Resolves the ReportFolder interface lazily through the shared cache field, so repeated calls
     * do not repeat the Class.forName lookup.
     */
    public Class getPrimaryInterface(){
        return class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder == null
                ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder = class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder"))
                : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$ReportFolder;
    }

    /**
     * Deserializes the grammar on the first call and keeps it in schemaFragment. Every call wraps
     * the shared grammar in a new REDocumentDeclaration, so validators share the grammar but not
     * their state.
     */
    public DocumentDeclaration createRawValidator(){
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return (DocumentDeclaration) new REDocumentDeclaration(schemaFragment);
    }

    static {
        // Runs once at class load and resolves JAXBVersion through the same lazy cache used
        // elsewhere.
        version = class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$JAXBVersion == null
                ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$JAXBVersion = class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.JAXBVersion"))
                : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$JAXBVersion;
    }

    /**
     * Looks up a class by fully qualified name for the caching fields.
     */
    static Class class$(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked NoClassDefFoundError, with the
            // ClassNotFoundException kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Parses a report folder as a state machine. States 0 to 3 handle the hidden attribute, 3 the
     * display name, 4 the description, 5 and 8 the folders, and 8 and 11 the reports. States 6, 7,
     * 9, 10 and 12 to 15 cover children read without their own element class. Example: on the
     * first child element in state 0, a context attribute hidden="true" sets _Hidden. The
     * display-name element then spawns a child that resumes in state 4. A following report element
     * passes through 4, 5 and 8 to spawn a report entry resuming in 11. Leaving the parent in
     * state 11 returns control to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Starts in the base class's initial state, which the switches treat as state 0.
         */
        public Unmarshaller(UnmarshallingContext unmarshallingcontext) {
            super(unmarshallingcontext, "----------------");
        }

        /**
         * Lets a handler start at a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext unmarshallingcontext, int state) {
            this(unmarshallingcontext);
            this.state = state;
        }

        /**
         * The handler is an inner class, so what it builds is stored in the enclosing folder
         * object; that object is what it reports as its owner.
         */
        public Object owner(){
            return ReportFolderImpl.this;
        }

        /**
         * Each case either consumes the event and returns, or moves to the next state and loops
         * again with continue, so optional and repeated parts can be skipped without consuming
         * anything. Cases that break fall through to super.enterElement.
         */
        public void enterElement(String s, String s1, String s2, Attributes attributes)
            throws SAXException
        {
            while (true) {
                switch (state) {
                // State 0 is left on any event. A hidden attribute waiting in the context is
                // parsed first; either way the machine moves to 3 and tests the same element
                // again.
                case 0:
                    {
                        int attribute = context.getAttribute("", "hidden");
                        if (attribute >= 0) {
                            eatText1(context.eatAttribute(attribute));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                case 3:
                    // Names are compared by reference with ==, so the caller must pass the same
                    // string instances as these literals.
                    if ("definition-display-name" == s1 && "" == s) {
                        // The child handler builds the display name and resumes this handler in
                        // state 4 once it is done.
                        _DefinitionDisplayName = (DefinitionDisplayNameElementImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDisplayNameElementImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDisplayNameElementImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDisplayNameElementImpl, 4, s, s1, s2, attributes);
                        return;
                    }
                    if ("definition-display-name" == s1 && "" == s) {
                        context.pushAttributes(attributes, true);
                        state = 14;
                        return;
                    }
                    break;
                // The description is optional. If this element is not a description, the machine
                // moves to 5 and the same element is tested there.
                case 4:
                    if ("definition-description" == s1 && "" == s) {
                        _DefinitionDescription = (DefinitionDescriptionElementImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDescriptionElementImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDescriptionElementImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$DefinitionDescriptionElementImpl, 5, s, s1, s2, attributes);
                        return;
                    }
                    if ("definition-description" == s1 && "" == s) {
                        context.pushAttributes(attributes, true);
                        state = 12;
                        return;
                    }
                    // No description was found, so the same element is now tested as a folder.
                    state = 5;
                    continue;
                // The first folder, if present, is handled here; otherwise the element passes on
                // to state 8.
                case 5:
                    if ("report-catalog-folder" == s1 && "" == s) {
                        _ReportCatalogFolder.add((ReportCatalogFolderElementImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogFolderElementImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl, 8, s, s1, s2, attributes));
                        return;
                    }
                    if ("report-catalog-folder" == s1 && "" == s) {
                        context.pushAttributes(attributes, false);
                        state = 6;
                        return;
                    }
                    state = 8;
                    continue;
                // Inside a report-catalog-folder read without its own element class, the content
                // is parsed by a nested ReportFolderImpl. A hidden attribute seen in the context
                // starts that child first.
                case 6:
                    {
                        int attribute = context.getAttribute("", "hidden");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            // The event is re-sent to whatever handler is current after the
                            // attribute was consumed, instead of being handled here, because that
                            // handler may now be a child.
                            context.getCurrentHandler().enterElement(s, s1, s2, attributes);
                            return;
                        }
                        if ("definition-display-name" == s1 && "" == s) {
                            // Without a hidden attribute, the display-name element itself starts
                            // the nested folder, and this handler resumes in 7 to wait for the
                            // folder's end tag.
                            _ReportCatalogFolder.add((ReportFolderImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl, 7, s, s1, s2, attributes));
                            return;
                        }
                        if ("definition-display-name" == s1 && "" == s) {
                            _ReportCatalogFolder.add((ReportFolderImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl, 7, s, s1, s2, attributes));
                            return;
                        }
                        break;
                    }
                // Accepts further folders and also the first report. Anything else moves on to 11,
                // so folders can only come before reports.
                case 8:
                    if ("report-catalog-folder" == s1 && "" == s) {
                        _ReportCatalogFolder.add((ReportCatalogFolderElementImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogFolderElementImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportCatalogFolderElementImpl, 8, s, s1, s2, attributes));
                        return;
                    }
                    if ("report-catalog-folder" == s1 && "" == s) {
                        context.pushAttributes(attributes, false);
                        state = 6;
                        return;
                    }
                    // A report element spawns a report child; this handler resumes in 11, where
                    // only reports or the end of the parent are accepted.
                    if ("report" == s1 && "" == s) {
                        _Report.add((ReportElementImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportElementImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl, 11, s, s1, s2, attributes));
                        return;
                    }
                    if ("report" == s1 && "" == s) {
                        context.pushAttributes(attributes, false);
                        state = 9;
                        return;
                    }
                    // Neither a folder nor a report, so the same element is tested in state 11.
                    state = 11;
                    continue;
                // Inside a report read without its own element class: an id attribute must start
                // the content, otherwise the event goes to super as unexpected.
                case 9:
                    {
                        int attribute = context.getAttribute("", "id");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().enterElement(s, s1, s2, attributes);
                            return;
                        }
                        break;
                    }
                // Reports may repeat. Any other element ends this folder's content and is handed
                // back to the parent handler.
                case 11:
                    if ("report" == s1 && "" == s) {
                        _Report.add((ReportElementImpl) spawnChildFromEnterElement((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportElementImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportElementImpl, 11, s, s1, s2, attributes));
                        return;
                    }
                    if ("report" == s1 && "" == s) {
                        context.pushAttributes(attributes, false);
                        state = 9;
                        return;
                    }
                    // Returns the element to the parent so that the parent can treat it as its
                    // next child.
                    revertToParentFromEnterElement(s, s1, s2, attributes);
                    return;
                // Inside a description read without its own element class, a key attribute starts
                // a PropertyValueStringImpl child.
                case 12:
                    {
                        int attribute = context.getAttribute("", "key");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().enterElement(s, s1, s2, attributes);
                            return;
                        }
                        break;
                    }
                // Same as state 12, but for the display name.
                case 14:
                    {
                        int attribute = context.getAttribute("", "key");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().enterElement(s, s1, s2, attributes);
                            return;
                        }
                        break;
                    }
                default:
                    break;
                }
                // Reached only through a break, that is, when no case accepted the element; the
                // base class treats it as unexpected.
                super.enterElement(s, s1, s2, attributes);
                return;
            }
        }

        /**
         * Parses the hidden value and marks it present. If the conversion throws, neither field
         * changes and the error goes to the context's handler.
         */
        private void eatText1(String s)
            throws SAXException
        {
            try {
                // Whitespace is collapsed first, so " true " becomes "true" and then true.
                // parseBoolean follows xsd:boolean, so "1" also gives true.
                _Hidden = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(s));
                has_Hidden = true;
            }
            catch (Exception exception) {
                handleParseConversionException(exception);
            }
        }

        /**
         * Closes the states that wait for an end tag, pops the attributes pushed on entry, and
         * lets optional parts at the end resolve to empty.
         */
        public void leaveElement(String s, String s1, String s2)
            throws SAXException
        {
            while (true) {
                switch (state) {
                case 0:
                    {
                        int attribute = context.getAttribute("", "hidden");
                        if (attribute >= 0) {
                            eatText1(context.eatAttribute(attribute));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                // Leaving in states 4, 5 or 8 means the optional parts after them are empty; the
                // machine steps forward until state 11 hands control back to the parent.
                case 4:
                    state = 5;
                    continue;
                case 5:
                    state = 8;
                    continue;
                case 6:
                    {
                        int attribute = context.getAttribute("", "hidden");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveElement(s, s1, s2);
                            return;
                        }
                        break;
                    }
                // End of a report-catalog-folder read without its own element class. The
                // attributes pushed in state 5 or 8 are popped, and more folders or reports may
                // follow in state 8.
                case 7:
                    if ("report-catalog-folder" == s1 && "" == s) {
                        context.popAttributes();
                        state = 8;
                        return;
                    }
                    break;
                case 8:
                    state = 11;
                    continue;
                case 9:
                    {
                        int attribute = context.getAttribute("", "id");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveElement(s, s1, s2);
                            return;
                        }
                        break;
                    }
                // End of a report read without its own element class: pop its attributes and
                // accept more reports in state 11.
                case 10:
                    if ("report" == s1 && "" == s) {
                        context.popAttributes();
                        state = 11;
                        return;
                    }
                    break;
                // The folder's own end tag arrives here, and the event is handed back to the
                // parent.
                case 11:
                    revertToParentFromLeaveElement(s, s1, s2);
                    return;
                case 12:
                    {
                        int attribute = context.getAttribute("", "key");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveElement(s, s1, s2);
                            return;
                        }
                        break;
                    }
                // End of a description read without its own element class; folders are looked for
                // next.
                case 13:
                    if ("definition-description" == s1 && "" == s) {
                        context.popAttributes();
                        state = 5;
                        return;
                    }
                    break;
                case 14:
                    {
                        int attribute = context.getAttribute("", "key");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveElement(s, s1, s2);
                            return;
                        }
                        break;
                    }
                // End of a display name read without its own element class; the optional
                // description is looked for next.
                case 15:
                    if ("definition-display-name" == s1 && "" == s) {
                        context.popAttributes();
                        state = 4;
                        return;
                    }
                    break;
                default:
                    break;
                }
                // Any unmatched end tag is passed to the base class as unexpected.
                super.leaveElement(s, s1, s2);
                return;
            }
        }

        /**
         * Handles attributes delivered as events rather than found in the context. Hidden is read
         * through states 1 and 2, and id and key attributes start the children of states 9, 12 and
         * 14.
         */
        public void enterAttribute(String s, String s1, String s2)
            throws SAXException
        {
            while (true) {
                switch (state) {
                case 0:
                    // Starts the sequence enterAttribute, then handleText (state 1 parses the
                    // value and moves to 2), then leaveAttribute (state 2 moves to 3).
                    if ("hidden" == s1 && "" == s) {
                        state = 1;
                        return;
                    }
                    state = 3;
                    continue;
                case 4:
                    state = 5;
                    continue;
                case 5:
                    state = 8;
                    continue;
                case 6:
                    // The hidden attribute starts a nested folder, which resumes this handler in
                    // state 7.
                    if ("hidden" == s1 && "" == s) {
                        _ReportCatalogFolder.add((ReportFolderImpl) spawnChildFromEnterAttribute((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportFolderImpl, 7, s, s1, s2));
                        return;
                    }
                    break;
                case 8:
                    state = 11;
                    continue;
                case 9:
                    // The id attribute starts a ReportTypeImpl entry in the report list, resuming
                    // in state 10 to wait for the report end tag.
                    if ("id" == s1 && "" == s) {
                        _Report.add((ReportTypeImpl) spawnChildFromEnterAttribute((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportTypeImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportTypeImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportTypeImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$ReportTypeImpl, 10, s, s1, s2));
                        return;
                    }
                    break;
                case 11:
                    revertToParentFromEnterAttribute(s, s1, s2);
                    return;
                case 12:
                    // The key attribute starts the description value, resuming in state 13.
                    if ("key" == s1 && "" == s) {
                        _DefinitionDescription = (PropertyValueStringImpl) spawnChildFromEnterAttribute((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl, 13, s, s1, s2);
                        return;
                    }
                    break;
                case 14:
                    // The key attribute starts the display-name value, resuming in state 15.
                    if ("key" == s1 && "" == s) {
                        _DefinitionDisplayName = (PropertyValueStringImpl) spawnChildFromEnterAttribute((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl, 15, s, s1, s2);
                        return;
                    }
                    break;
                default:
                    break;
                }
                super.enterAttribute(s, s1, s2);
                return;
            }
        }

        /**
         * Ends attributes. State 2 closes the hidden attribute; states 6, 9, 12 and 14 forward the
         * event after the attribute has been consumed.
         */
        public void leaveAttribute(String s, String s1, String s2)
            throws SAXException
        {
            while (true) {
                switch (state) {
                case 0:
                    {
                        int attribute = context.getAttribute("", "hidden");
                        if (attribute >= 0) {
                            eatText1(context.eatAttribute(attribute));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                // Leaving the hidden attribute completes the attribute-event path and moves on to
                // the display name.
                case 2:
                    if ("hidden" == s1 && "" == s) {
                        state = 3;
                        return;
                    }
                    break;
                case 4:
                    state = 5;
                    continue;
                case 5:
                    state = 8;
                    continue;
                case 6:
                    {
                        int attribute = context.getAttribute("", "hidden");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveAttribute(s, s1, s2);
                            return;
                        }
                        break;
                    }
                case 8:
                    state = 11;
                    continue;
                case 9:
                    {
                        int attribute = context.getAttribute("", "id");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveAttribute(s, s1, s2);
                            return;
                        }
                        break;
                    }
                case 11:
                    revertToParentFromLeaveAttribute(s, s1, s2);
                    return;
                case 12:
                    {
                        int attribute = context.getAttribute("", "key");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveAttribute(s, s1, s2);
                            return;
                        }
                        break;
                    }
                case 14:
                    {
                        int attribute = context.getAttribute("", "key");
                        if (attribute >= 0) {
                            context.consumeAttribute(attribute);
                            context.getCurrentHandler().leaveAttribute(s, s1, s2);
                            return;
                        }
                        break;
                    }
                default:
                    break;
                }
                super.leaveAttribute(s, s1, s2);
                return;
            }
        }

        /**
         * Routes character data. The hidden value is parsed in state 1; states 12 and 14 can build
         * their value from text alone; other states move forward, hand control back or ignore the
         * text.
         */
        public void handleText(String s)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                    case 0:
                        {
                            int attribute = context.getAttribute("", "hidden");
                            if (attribute >= 0) {
                                eatText1(context.eatAttribute(attribute));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    // Text inside the hidden attribute; the matching leaveAttribute is then
                    // expected in state 2.
                    case 1:
                        eatText1(s);
                        state = 2;
                        return;
                    case 4:
                        state = 5;
                        continue;
                    case 5:
                        state = 8;
                        continue;
                    case 6:
                        {
                            int attribute = context.getAttribute("", "hidden");
                            if (attribute >= 0) {
                                context.consumeAttribute(attribute);
                                context.getCurrentHandler().text(s);
                                return;
                            }
                            // Without a hidden attribute, text inside a nested folder is dropped.
                            return;
                        }
                    case 8:
                        state = 11;
                        continue;
                    case 9:
                        {
                            int attribute = context.getAttribute("", "id");
                            if (attribute >= 0) {
                                context.consumeAttribute(attribute);
                                context.getCurrentHandler().text(s);
                                return;
                            }
                            return;
                        }
                    case 11:
                        revertToParentFromText(s);
                        return;
                    case 12:
                        {
                            int attribute = context.getAttribute("", "key");
                            if (attribute >= 0) {
                                context.consumeAttribute(attribute);
                                context.getCurrentHandler().text(s);
                                return;
                            }
                            // With no key attribute, the description value is built directly from
                            // the text, resuming in 13 to wait for the end tag.
                            _DefinitionDescription = (PropertyValueStringImpl) spawnChildFromText((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl, 13, s);
                            return;
                        }
                    case 14:
                        {
                            int attribute = context.getAttribute("", "key");
                            if (attribute >= 0) {
                                context.consumeAttribute(attribute);
                                context.getCurrentHandler().text(s);
                                return;
                            }
                            // Same as the description case, building the display name and resuming
                            // in 15.
                            _DefinitionDisplayName = (PropertyValueStringImpl) spawnChildFromText((class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl == null) ? (class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl = ReportFolderImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl")) : class$com$ibm$alphablox$bloxbuilder$common$schema$datatypes$impl$PropertyValueStringImpl, 15, s);
                            return;
                        }
                    // Text in any other state is dropped without an error.
                    default:
                        return;
                    }
                }
            }
            catch (RuntimeException runtimeexception) {
                // A runtime failure while routing text is reported together with the offending
                // text instead of being thrown.
                handleUnexpectedTextException(s, runtimeexception);
            }
        }

    }
}
