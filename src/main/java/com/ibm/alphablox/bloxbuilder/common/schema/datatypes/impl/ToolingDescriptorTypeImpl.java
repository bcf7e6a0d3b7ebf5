/*
 * Holds a tooling descriptor that is read from or written to XML. It has four repeatable child
 * lists (display names, descriptions, palette icons, property groups), two attributes and an
 * optional dataset-schema text element. The inner Unmarshaller turns parser events into field
 * values through a numbered-state machine: it reads the omit-from-layout and palette-category-id
 * attributes first, then accepts children in the fixed order display-name, description,
 * palette-icon, property-group, dataset-schema, and adds a child object to the matching list for
 * each. serializeURIs, serializeAttributes and serializeBody write the same fields back out in
 * that order through an XMLSerializer. createRawValidator supplies the schema grammar used for
 * validation.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the public interface and the runtime contracts for unmarshalling
 * (createUnmarshaller), serialization (the three serialize methods) and validation
 * (createRawValidator). An instance starts with four empty lists and null strings, and is filled
 * either by its setters or by its Unmarshaller.
 */
public class ToolingDescriptorTypeImpl implements ToolingDescriptorType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
    /**
     * Grammar shared by all instances; it is built on the first createRawValidator call and reused
     * afterwards.
     */
    private static Grammar schemaFragment;
    /**
     * These static Class fields cache lookups done through loadClass. Each starts null and is
     * filled the first time its class name is needed, so later uses skip Class.forName.
     */
    static Class jaxbVersionClass;
    static Class toolingDescriptorTypeClass;
    static Class paletteIconElementImplClass;
    static Class propertyGroupElementImplClass;
    static Class descriptionElementImplClass;
    static Class displayNameElementImplClass;
    static Class i18nStringImplClass;
    static Class propertyGroupTypeImplClass;
    /**
     * The unmarshaller adds either DisplayNameElementImpl or I18NStringImpl objects here. The
     * serializers treat an entry that is an Element as writing its own tag, and wrap any other
     * entry in a display-name tag.
     */
    protected ListImpl _DisplayName;
    /**
     * Filled with PropertyGroupElementImpl or PropertyGroupTypeImpl objects. It is written after
     * the palette icons, although its cursor is set up second in the serialize methods.
     */
    protected ListImpl _PropertyGroup;
    /**
     * Filled with DescriptionElementImpl or I18NStringImpl objects, using the same Element-or-wrap
     * rule as the display names.
     */
    protected ListImpl _Description;
    /**
     * Copied from the palette-category-id attribute verbatim, without whitespace processing; it
     * stays null until set.
     */
    protected String _PaletteCategoryId;
    /**
     * Only meaningful when has_OmitFromLayout is true; otherwise it just holds the default false.
     */
    protected boolean _OmitFromLayout;
    /**
     * Set by setOmitFromLayout or by a parse of the attribute that does not throw, and never
     * cleared. While it is false, every serialize method reports omit-from-layout as a missing
     * object.
     */
    protected boolean has_OmitFromLayout;
    /**
     * Text of the optional dataset-schema element; serializeBody leaves the element out when this
     * is null.
     */
    protected String _DatasetSchema;
    /**
     * Filled with PaletteIconElementImpl or I18NStringImpl objects, written between the
     * descriptions and the property groups.
     */
    protected ListImpl _PaletteIcon;
    /**
     * Resolved once when this class is initialized. If the named version class cannot be loaded,
     * initialization fails with the NoClassDefFoundError thrown by loadClass.
     */
    public static final Class version;

    static {
        // jaxbVersionClass is still null while the static initializer runs, so this line always
        // performs the load and also fills that cache.
        version = (jaxbVersionClass == null) ? (jaxbVersionClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.JAXBVersion")) : jaxbVersionClass;

    }

    /**
     * Each list wraps its own new ArrayList, so instances never share child storage. Both strings
     * start null and both omit-from-layout fields start false.
     */
    public ToolingDescriptorTypeImpl() {
        this._DisplayName = new ListImpl(new ArrayList());
        this._PropertyGroup = new ListImpl(new ArrayList());
        this._Description = new ListImpl(new ArrayList());
        this._PaletteIcon = new ListImpl(new ArrayList());

    }

    /**
     * Returns the same cached interface class as getPrimaryInterface, loading it by name on first
     * use.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (ToolingDescriptorTypeImpl.toolingDescriptorTypeClass == null) ? (ToolingDescriptorTypeImpl.toolingDescriptorTypeClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType")) : ToolingDescriptorTypeImpl.toolingDescriptorTypeClass;
    }

    /**
     * Returns the live list, not a copy: adding or removing entries through it changes what the
     * serialize methods write.
     */
    public List getDisplayName() {
        return this._DisplayName;
    }

    /**
     * Live list, as with getDisplayName.
     */
    public List getPropertyGroup() {
        return this._PropertyGroup;
    }

    /**
     * Live list, as with getDisplayName.
     */
    public List getDescription() {
        return this._Description;
    }

    public String getPaletteCategoryId() {
        return this._PaletteCategoryId;
    }

    /**
     * Stores the value unchanged, including null.
     */
    public void setPaletteCategoryId(final String value) {
        this._PaletteCategoryId = value;
    }

    public boolean isOmitFromLayout() {
        return this._OmitFromLayout;
    }

    public void setOmitFromLayout(final boolean value) {
        this._OmitFromLayout = value;
        // Setting the flag is what stops serialization from reporting the attribute as missing,
        // even when the value is false.
        this.has_OmitFromLayout = true;
    }

    public String getDatasetSchema() {
        return this._DatasetSchema;
    }

    /**
     * Setting null removes the dataset-schema element from the next serializeBody output.
     */
    public void setDatasetSchema(final String value) {
        this._DatasetSchema = value;
    }

    /**
     * Live list, as with getDisplayName.
     */
    public List getPaletteIcon() {
        return this._PaletteIcon;
    }

    /**
     * Each call returns a new state machine bound to this instance, so parsed values land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller accepts them: all display names,
     * then descriptions, palette icons, property groups and finally dataset-schema. Writing them
     * in another order would produce XML the unmarshaller cannot read back. Each idx/len pair is
     * the cursor and size of one list.
     */
    public void serializeBody(final XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = this._DisplayName.size();
        int idx2 = 0;
        final int len2 = this._PropertyGroup.size();
        int idx3 = 0;
        final int len3 = this._Description.size();
        // The error is reported, but writing continues with the children.
        if (!this.has_OmitFromLayout) {
            context.reportError(Util.createMissingObjectError(this, "OmitFromLayout"));
        }
        int idx4 = 0;
        final int len4 = this._PaletteIcon.size();
        // Each loop runs until its cursor equals the size captured above. Sizes are read once, so
        // a list that changes during serialization would either throw on get or leave entries
        // unwritten.
        while (idx != len) {
            // An Element entry writes its own start and end tags through childAsBody. Any other
            // entry is wrapped here in a display-name tag and asked for URIs, attributes and body
            // in that order, with endNamespaceDecls and endAttributes closing each phase before
            // the next one starts.
            if (this._DisplayName.get(idx) instanceof Element) {
                context.childAsBody((JAXBObject) this._DisplayName.get(idx++), "DisplayName");
            }
            else {
                context.startElement("", "display-name");
                // idx5 and idx6 are throwaway copies, so the same entry is read three times while
                // only the childAsBody call advances idx. With idx 0, entry 0 is written as URIs,
                // then attributes, then body, and idx becomes 1.
                int idx5 = idx;
                context.childAsURIs((JAXBObject) this._DisplayName.get(idx5++), "DisplayName");
                context.endNamespaceDecls();
                int idx6 = idx;
                context.childAsAttributes((JAXBObject) this._DisplayName.get(idx6++), "DisplayName");
                context.endAttributes();
                context.childAsBody((JAXBObject) this._DisplayName.get(idx++), "DisplayName");
                context.endElement();
            }
        }
        // Descriptions follow the display names, using the same Element-or-wrap rule and the same
        // throwaway index copies.
        while (idx3 != len3) {
            if (this._Description.get(idx3) instanceof Element) {
                context.childAsBody((JAXBObject) this._Description.get(idx3++), "Description");
            }
            else {
                context.startElement("", "description");
                int idx7 = idx3;
                context.childAsURIs((JAXBObject) this._Description.get(idx7++), "Description");
                context.endNamespaceDecls();
                int idx8 = idx3;
                context.childAsAttributes((JAXBObject) this._Description.get(idx8++), "Description");
                context.endAttributes();
                context.childAsBody((JAXBObject) this._Description.get(idx3++), "Description");
                context.endElement();
            }
        }
        // Palette icons come third, before the property groups, matching the unmarshaller's state
        // order.
        while (idx4 != len4) {
            if (this._PaletteIcon.get(idx4) instanceof Element) {
                context.childAsBody((JAXBObject) this._PaletteIcon.get(idx4++), "PaletteIcon");
            }
            else {
                context.startElement("", "palette-icon");
                int idx9 = idx4;
                context.childAsURIs((JAXBObject) this._PaletteIcon.get(idx9++), "PaletteIcon");
                context.endNamespaceDecls();
                int idx10 = idx4;
                context.childAsAttributes((JAXBObject) this._PaletteIcon.get(idx10++), "PaletteIcon");
                context.endAttributes();
                context.childAsBody((JAXBObject) this._PaletteIcon.get(idx4++), "PaletteIcon");
                context.endElement();
            }
        }
        // Property groups come last among the lists, even though their counter idx2/len2 was set
        // up second.
        while (idx2 != len2) {
            if (this._PropertyGroup.get(idx2) instanceof Element) {
                context.childAsBody((JAXBObject) this._PropertyGroup.get(idx2++), "PropertyGroup");
            }
            else {
                context.startElement("", "property-group");
                int idx11 = idx2;
                context.childAsURIs((JAXBObject) this._PropertyGroup.get(idx11++), "PropertyGroup");
                context.endNamespaceDecls();
                int idx12 = idx2;
                context.childAsAttributes((JAXBObject) this._PropertyGroup.get(idx12++), "PropertyGroup");
                context.endAttributes();
                context.childAsBody((JAXBObject) this._PropertyGroup.get(idx2++), "PropertyGroup");
                context.endElement();
            }
        }
        // Unlike the lists, dataset-schema is optional and written only when the string is
        // non-null. It has no attributes, so both the namespace and attribute phases are closed
        // straight away.
        if (this._DatasetSchema != null) {
            context.startElement("", "dataset-schema");
            context.endNamespaceDecls();
            context.endAttributes();
            // A conversion failure goes to the runtime's print-conversion handler instead of
            // escaping, so endElement is still reached.
            try {
                context.text(this._DatasetSchema, "DatasetSchema");
            }
            catch (Exception e) {
                com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Writes this object's own attributes, omit-from-layout and palette-category-id, and then lets
     * each Element entry add attributes. Non-Element entries are skipped here because
     * serializeBody emits their attributes inside their own wrapper tag.
     */
    public void serializeAttributes(final XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = this._DisplayName.size();
        int idx2 = 0;
        final int len2 = this._PropertyGroup.size();
        int idx3 = 0;
        final int len3 = this._Description.size();
        if (!this.has_OmitFromLayout) {
            context.reportError(Util.createMissingObjectError(this, "OmitFromLayout"));
        }
        int idx4 = 0;
        final int len4 = this._PaletteIcon.size();
        // omit-from-layout is always written, printed through DatatypeConverter.printBoolean. When
        // it was never set, false is printed after the error reported above.
        context.startAttribute("", "omit-from-layout");
        try {
            context.text(DatatypeConverter.printBoolean(this._OmitFromLayout), "OmitFromLayout");
        }
        catch (Exception e) {
            com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // palette-category-id is written without a null check, unlike dataset-schema in
        // serializeBody.
        context.startAttribute("", "palette-category-id");
        try {
            context.text(this._PaletteCategoryId, "PaletteCategoryId");
        }
        catch (Exception e) {
            com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // The list loops keep the same order as serializeBody: display names, descriptions,
        // palette icons, then property groups.
        while (idx != len) {
            if (this._DisplayName.get(idx) instanceof Element) {
                context.childAsAttributes((JAXBObject) this._DisplayName.get(idx++), "DisplayName");
            }
            else {
                // A non-Element entry only advances the cursor here.
                ++idx;
            }
        }
        while (idx3 != len3) {
            if (this._Description.get(idx3) instanceof Element) {
                context.childAsAttributes((JAXBObject) this._Description.get(idx3++), "Description");
            }
            else {
                ++idx3;
            }
        }
        while (idx4 != len4) {
            if (this._PaletteIcon.get(idx4) instanceof Element) {
                context.childAsAttributes((JAXBObject) this._PaletteIcon.get(idx4++), "PaletteIcon");
            }
            else {
                ++idx4;
            }
        }
        while (idx2 != len2) {
            if (this._PropertyGroup.get(idx2) instanceof Element) {
                context.childAsAttributes((JAXBObject) this._PropertyGroup.get(idx2++), "PropertyGroup");
            }
            else {
                ++idx2;
            }
        }
    }

    /**
     * Collects the namespace URIs needed by the Element entries of each list, in the same order as
     * serializeBody. Non-Element entries are skipped because serializeBody asks them for URIs
     * inside their wrapper tag. This object's own attributes contribute nothing here, since their
     * names carry the empty namespace.
     */
    public void serializeURIs(final XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = this._DisplayName.size();
        int idx2 = 0;
        final int len2 = this._PropertyGroup.size();
        int idx3 = 0;
        final int len3 = this._Description.size();
        if (!this.has_OmitFromLayout) {
            context.reportError(Util.createMissingObjectError(this, "OmitFromLayout"));
        }
        int idx4 = 0;
        final int len4 = this._PaletteIcon.size();
        // Same cursor pattern as serializeAttributes: Element entries are visited, and other
        // entries only advance the cursor.
        while (idx != len) {
            if (this._DisplayName.get(idx) instanceof Element) {
                context.childAsURIs((JAXBObject) this._DisplayName.get(idx++), "DisplayName");
            }
            else {
                ++idx;
            }
        }
        while (idx3 != len3) {
            if (this._Description.get(idx3) instanceof Element) {
                context.childAsURIs((JAXBObject) this._Description.get(idx3++), "Description");
            }
            else {
                ++idx3;
            }
        }
        while (idx4 != len4) {
            if (this._PaletteIcon.get(idx4) instanceof Element) {
                context.childAsURIs((JAXBObject) this._PaletteIcon.get(idx4++), "PaletteIcon");
            }
            else {
                ++idx4;
            }
        }
        while (idx2 != len2) {
            if (this._PropertyGroup.get(idx2) instanceof Element) {
                context.childAsURIs((JAXBObject) this._PropertyGroup.get(idx2++), "PropertyGroup");
            }
            else {
                ++idx2;
            }
        }
    }

    /**
     * Loads the interface class by name on the first call and caches it in
     * toolingDescriptorTypeClass.
     */
    public Class getPrimaryInterface() {
        return (ToolingDescriptorTypeImpl.toolingDescriptorTypeClass == null) ? (ToolingDescriptorTypeImpl.toolingDescriptorTypeClass = loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType")) : ToolingDescriptorTypeImpl.toolingDescriptorTypeClass;
    }

    /**
     * The grammar is deserialized only on the first call and kept in the static schemaFragment.
     * Each call still returns a new REDocumentDeclaration over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (ToolingDescriptorTypeImpl.schemaFragment == null) {
            ToolingDescriptorTypeImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(ToolingDescriptorTypeImpl.schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original exception as its cause. This is why the static initializer and the lazy lookups
     * need no throws clause.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    // State machine that builds this object from SAX events.
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {
        public Unmarshaller(final UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Lets a caller resume the machine at a given numbered state instead of the starting state
         * set by the base class.
         */
        protected Unmarshaller(final UnmarshallingContext context, final int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * The enclosing instance is the object that every eat method and every spawned child
         * writes into.
         */
        public Object owner() {
            return ToolingDescriptorTypeImpl.this;
        }

        /**
         * The == checks compare references, so they match only when the parser supplies the same
         * interned String objects as these literals. A matching branch either hands the element to
         * a spawned child or records a new state, then returns. A continue re-runs the same event
         * under the new state, which is how optional groups are skipped. A break leaves the loop
         * and passes the event to the base handler.
         */
        public void enterElement(final String $__uri, final String $__local, final String $__qname, final Attributes $attrs) throws SAXException {
            int $ai;
            while (true) {
                switch (this.state) {
                    // State 6 is reached after both attributes. A display-name here becomes a
                    // DisplayNameElementImpl child, and 9 is the state this handler resumes in
                    // once that child returns control. There is no fallback, so a first child
                    // other than display-name goes to the base handler.
                    case 6: {
                        if ("display-name" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._DisplayName.add((DisplayNameElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.displayNameElementImplClass == null) ? (ToolingDescriptorTypeImpl.displayNameElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DisplayNameElementImpl")) : ToolingDescriptorTypeImpl.displayNameElementImplClass, 9, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("display-name" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 7;
                            return;
                        }
                        break;
                    }

                    // In state 11, further palette icons resume in 11, and a property-group moves
                    // on with resume state 12. Anything else advances to 12 and the same element
                    // is checked again there.
                    case 11: {
                        if ("palette-icon" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._PaletteIcon.add((PaletteIconElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.paletteIconElementImplClass == null) ? (ToolingDescriptorTypeImpl.paletteIconElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PaletteIconElementImpl")) : ToolingDescriptorTypeImpl.paletteIconElementImplClass, 11, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("palette-icon" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 18;
                            return;
                        }
                        if ("property-group" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._PropertyGroup.add((PropertyGroupElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.propertyGroupElementImplClass == null) ? (ToolingDescriptorTypeImpl.propertyGroupElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupElementImpl")) : ToolingDescriptorTypeImpl.propertyGroupElementImplClass, 12, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("property-group" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, false);
                            this.state = 13;
                            return;
                        }
                        this.state = 12;
                        continue;
                    }

                    // State 10 accepts repeated descriptions (resume state 10) or the first
                    // palette-icon (resume state 11). Otherwise it advances to 11 and re-checks
                    // the same element.
                    case 10: {
                        if ("description" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._Description.add((DescriptionElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.descriptionElementImplClass == null) ? (ToolingDescriptorTypeImpl.descriptionElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DescriptionElementImpl")) : ToolingDescriptorTypeImpl.descriptionElementImplClass, 10, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("description" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 20;
                            return;
                        }
                        if ("palette-icon" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._PaletteIcon.add((PaletteIconElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.paletteIconElementImplClass == null) ? (ToolingDescriptorTypeImpl.paletteIconElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PaletteIconElementImpl")) : ToolingDescriptorTypeImpl.paletteIconElementImplClass, 11, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("palette-icon" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 18;
                            return;
                        }
                        this.state = 11;
                        continue;
                    }

                    // State 0 looks up omit-from-layout among the attributes the context currently
                    // holds, so the first child element also triggers consumption of both
                    // attributes before it is matched. For example, a start tag carrying
                    // omit-from-layout="true" and palette-category-id="c", followed by a
                    // display-name, goes 0 to 3 to 6 and then spawns the display-name child.
                    case 0: {
                        $ai = this.context.getAttribute("", "omit-from-layout");
                        if ($ai >= 0) {
                            this.eatOmitFromLayout(this.context.eatAttribute($ai));
                            this.state = 3;
                            continue;
                        }
                        break;
                    }

                    // State 3 does the same for palette-category-id and, when it is found, moves
                    // to 6, where children are matched.
                    case 3: {
                        $ai = this.context.getAttribute("", "palette-category-id");
                        if ($ai >= 0) {
                            this.eatPaletteCategoryId(this.context.eatAttribute($ai));
                            this.state = 6;
                            continue;
                        }
                        break;
                    }

                    // State 7 follows a display-name start tag whose content is built inline. Once
                    // its pending locale attribute is consumed, the element event is passed to the
                    // context's current handler instead of being handled here. With no locale
                    // pending, the base handler gets the event.
                    case 7: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().enterElement($__uri, $__local, $__qname, $attrs);
                            return;
                        }
                        break;
                    }

                    // State 9 follows at least one display-name. It accepts another display-name
                    // or the first description (resume state 10); anything else advances to 10
                    // without consuming the event.
                    case 9: {
                        if ("display-name" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._DisplayName.add((DisplayNameElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.displayNameElementImplClass == null) ? (ToolingDescriptorTypeImpl.displayNameElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DisplayNameElementImpl")) : ToolingDescriptorTypeImpl.displayNameElementImplClass, 9, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("display-name" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 7;
                            return;
                        }
                        if ("description" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._Description.add((DescriptionElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.descriptionElementImplClass == null) ? (ToolingDescriptorTypeImpl.descriptionElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DescriptionElementImpl")) : ToolingDescriptorTypeImpl.descriptionElementImplClass, 10, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("description" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 20;
                            return;
                        }
                        this.state = 10;
                        continue;
                    }

                    // State 17 means all of this type's content has been read. The event belongs
                    // to the enclosing element, so control returns to the parent handler along
                    // with the event.
                    case 17: {
                        this.revertToParentFromEnterElement($__uri, $__local, $__qname, $attrs);
                        return;
                    }

                    // State 12 accepts more property groups, or the optional dataset-schema, whose
                    // text this handler reads itself in state 15. Otherwise the content is
                    // finished, and the event is retried in state 17.
                    case 12: {
                        if ("property-group" == $__local && "" == $__uri) {
                            ToolingDescriptorTypeImpl.this._PropertyGroup.add((PropertyGroupElementImpl) this.spawnChildFromEnterElement((ToolingDescriptorTypeImpl.propertyGroupElementImplClass == null) ? (ToolingDescriptorTypeImpl.propertyGroupElementImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupElementImpl")) : ToolingDescriptorTypeImpl.propertyGroupElementImplClass, 12, $__uri, $__local, $__qname, $attrs));
                            return;
                        }
                        if ("property-group" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, false);
                            this.state = 13;
                            return;
                        }
                        if ("dataset-schema" == $__local && "" == $__uri) {
                            this.context.pushAttributes($attrs, true);
                            this.state = 15;
                            return;
                        }
                        this.state = 17;
                        continue;
                    }

                    // State 13 follows an inline property-group start tag and waits for its id
                    // attribute. The enterAttribute branch for this state turns that attribute
                    // into a PropertyGroupTypeImpl child, and the event is then forwarded to the
                    // current handler.
                    case 13: {
                        $ai = this.context.getAttribute("", "id");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().enterElement($__uri, $__local, $__qname, $attrs);
                            return;
                        }
                        break;
                    }

                    // States 20 and 18 play the same role for inline description and palette-icon
                    // content, both keyed on the locale attribute.
                    case 20: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().enterElement($__uri, $__local, $__qname, $attrs);
                            return;
                        }
                        break;
                    }

                    case 18: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().enterElement($__uri, $__local, $__qname, $attrs);
                            return;
                        }
                        break;
                    }
                }
                // Reached only through a break, when no case consumed the event; the base handler
                // then receives it.
                break;
            }
            super.enterElement($__uri, $__local, $__qname, $attrs);
        }

        /**
         * Whitespace is collapsed before parsing, so " true " becomes "true" and parses to true.
         * The has_ flag is set only after parseBoolean returns, so a conversion that throws leaves
         * the flag unchanged, and the exception goes to handleParseConversionException.
         */
        private void eatOmitFromLayout(final String $value) throws SAXException {
            try {
                ToolingDescriptorTypeImpl.this._OmitFromLayout = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                ToolingDescriptorTypeImpl.this.has_OmitFromLayout = true;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Stores the attribute text verbatim; unlike eatOmitFromLayout, there is no whitespace
         * collapsing or conversion.
         */
        private void eatPaletteCategoryId(final String $value) throws SAXException {
            try {
                ToolingDescriptorTypeImpl.this._PaletteCategoryId = $value;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for end tags. The closing states 8, 14, 16, 19 and 21 pop the
         * attributes pushed at the matching start tag and return to the loop state of that list.
         * States 9 through 12 step forward toward 17, so the parent's end tag hands control back
         * to the parent.
         */
        public void leaveElement(final String $__uri, final String $__local, final String $__qname) throws SAXException {
            int $ai;
            while (true) {
                switch (this.state) {
                    // State 8 is where an inline display-name ends. Popping the attributes pushed
                    // in enterElement keeps the context's attribute stack balanced, and state 9
                    // then allows another display-name or a description.
                    case 8: {
                        if ("display-name" == $__local && "" == $__uri) {
                            this.context.popAttributes();
                            this.state = 9;
                            return;
                        }
                        break;
                    }

                    // The end tag belongs to the enclosing element, so it is handed back to the
                    // parent together with control.
                    case 17: {
                        this.revertToParentFromLeaveElement($__uri, $__local, $__qname);
                        return;
                    }

                    // Ends an inline property-group; back in 12, another property-group or the
                    // dataset-schema may follow.
                    case 14: {
                        if ("property-group" == $__local && "" == $__uri) {
                            this.context.popAttributes();
                            this.state = 12;
                            return;
                        }
                        break;
                    }

                    // Ends dataset-schema. Since it is the last allowed child, the machine goes
                    // straight to 17.
                    case 16: {
                        if ("dataset-schema" == $__local && "" == $__uri) {
                            this.context.popAttributes();
                            this.state = 17;
                            return;
                        }
                        break;
                    }

                    // Ends an inline palette-icon and returns to 11, where more palette icons or a
                    // property-group may follow.
                    case 19: {
                        if ("palette-icon" == $__local && "" == $__uri) {
                            this.context.popAttributes();
                            this.state = 11;
                            return;
                        }
                        break;
                    }

                    // An end tag in state 9 means nothing after the display names is present.
                    // Stepping through 10, 11 and 12 reaches 17, where the end tag is handed to
                    // the parent: content with only display names closes as 9, 10, 11, 12, 17.
                    case 9: {
                        this.state = 10;
                        continue;
                    }

                    // Same locale forwarding as in enterElement, applied to the end tag.
                    case 7: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveElement($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }

                    // Ends an inline description and returns to 10, where more descriptions or a
                    // palette-icon may follow.
                    case 21: {
                        if ("description" == $__local && "" == $__uri) {
                            this.context.popAttributes();
                            this.state = 10;
                            return;
                        }
                        break;
                    }

                    // Attributes are also consumed here, so the two attribute values are read even
                    // when an end tag is the first event seen in state 0.
                    case 0: {
                        $ai = this.context.getAttribute("", "omit-from-layout");
                        if ($ai >= 0) {
                            this.eatOmitFromLayout(this.context.eatAttribute($ai));
                            this.state = 3;
                            continue;
                        }
                        break;
                    }

                    case 10: {
                        this.state = 11;
                        continue;
                    }

                    case 11: {
                        this.state = 12;
                        continue;
                    }

                    case 3: {
                        $ai = this.context.getAttribute("", "palette-category-id");
                        if ($ai >= 0) {
                            this.eatPaletteCategoryId(this.context.eatAttribute($ai));
                            this.state = 6;
                            continue;
                        }
                        break;
                    }

                    case 12: {
                        this.state = 17;
                        continue;
                    }

                    case 20: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveElement($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }

                    case 13: {
                        $ai = this.context.getAttribute("", "id");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveElement($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }

                    case 18: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveElement($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }
                }
                break;
            }
            super.leaveElement($__uri, $__local, $__qname);
        }

        /**
         * Handles attributes reported as separate events. omit-from-layout and palette-category-id
         * move into the value states 1 and 4. A locale or id attribute in an inline child state
         * spawns the child object that receives it. States 9 through 12 step forward to 17, as in
         * the other event methods.
         */
        public void enterAttribute(final String $__uri, final String $__local, final String $__qname) throws SAXException {
            while (true) {
                switch (this.state) {
                    case 0: {
                        if ("omit-from-layout" == $__local && "" == $__uri) {
                            this.state = 1;
                            return;
                        }
                        break;
                    }

                    case 3: {
                        if ("palette-category-id" == $__local && "" == $__uri) {
                            this.state = 4;
                            return;
                        }
                        break;
                    }

                    case 7: {
                        if ("locale" == $__local && "" == $__uri) {
                            // The I18NStringImpl child built from the locale attribute is added to
                            // the display-name list and resumes this handler in 8, where the
                            // display-name end tag is expected.
                            ToolingDescriptorTypeImpl.this._DisplayName.add((I18NStringImpl) this.spawnChildFromEnterAttribute((ToolingDescriptorTypeImpl.i18nStringImplClass == null) ? (ToolingDescriptorTypeImpl.i18nStringImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")) : ToolingDescriptorTypeImpl.i18nStringImplClass, 8, $__uri, $__local, $__qname));
                            return;
                        }
                        break;
                    }

                    case 18: {
                        if ("locale" == $__local && "" == $__uri) {
                            // Same for palette icons, resuming in 19 for the palette-icon end tag.
                            ToolingDescriptorTypeImpl.this._PaletteIcon.add((I18NStringImpl) this.spawnChildFromEnterAttribute((ToolingDescriptorTypeImpl.i18nStringImplClass == null) ? (ToolingDescriptorTypeImpl.i18nStringImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")) : ToolingDescriptorTypeImpl.i18nStringImplClass, 19, $__uri, $__local, $__qname));
                            return;
                        }
                        break;
                    }

                    case 12: {
                        this.state = 17;
                        continue;
                    }

                    case 9: {
                        this.state = 10;
                        continue;
                    }

                    case 20: {
                        if ("locale" == $__local && "" == $__uri) {
                            // Same for descriptions, resuming in 21 for the description end tag.
                            ToolingDescriptorTypeImpl.this._Description.add((I18NStringImpl) this.spawnChildFromEnterAttribute((ToolingDescriptorTypeImpl.i18nStringImplClass == null) ? (ToolingDescriptorTypeImpl.i18nStringImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")) : ToolingDescriptorTypeImpl.i18nStringImplClass, 21, $__uri, $__local, $__qname));
                            return;
                        }
                        break;
                    }

                    case 10: {
                        this.state = 11;
                        continue;
                    }

                    case 17: {
                        this.revertToParentFromEnterAttribute($__uri, $__local, $__qname);
                        return;
                    }

                    case 13: {
                        if ("id" == $__local && "" == $__uri) {
                            // An id attribute starts a PropertyGroupTypeImpl child. When it
                            // returns, the machine waits in 14 for the property-group end tag.
                            ToolingDescriptorTypeImpl.this._PropertyGroup.add((PropertyGroupTypeImpl) this.spawnChildFromEnterAttribute((ToolingDescriptorTypeImpl.propertyGroupTypeImplClass == null) ? (ToolingDescriptorTypeImpl.propertyGroupTypeImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupTypeImpl")) : ToolingDescriptorTypeImpl.propertyGroupTypeImplClass, 14, $__uri, $__local, $__qname));
                            return;
                        }
                        break;
                    }

                    case 11: {
                        this.state = 12;
                        continue;
                    }
                }
                break;
            }
            super.enterAttribute($__uri, $__local, $__qname);
        }

        /**
         * Closes attribute events. States 2 and 5 finish omit-from-layout and palette-category-id
         * after their text has been eaten. The remaining cases repeat the lookups, forwards and
         * forward steps used by the other event methods.
         */
        public void leaveAttribute(final String $__uri, final String $__local, final String $__qname) throws SAXException {
            int $ai;
            while (true) {
                switch (this.state) {
                    case 20: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveAttribute($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }

                    case 0: {
                        $ai = this.context.getAttribute("", "omit-from-layout");
                        if ($ai >= 0) {
                            this.eatOmitFromLayout(this.context.eatAttribute($ai));
                            this.state = 3;
                            continue;
                        }
                        break;
                    }

                    case 3: {
                        $ai = this.context.getAttribute("", "palette-category-id");
                        if ($ai >= 0) {
                            this.eatPaletteCategoryId(this.context.eatAttribute($ai));
                            this.state = 6;
                            continue;
                        }
                        break;
                    }

                    // Moving from 5 to 6 means both attributes are read, so children may start.
                    case 5: {
                        if ("palette-category-id" == $__local && "" == $__uri) {
                            this.state = 6;
                            return;
                        }
                        break;
                    }

                    // Moving from 2 to 3 means omit-from-layout is done and palette-category-id is
                    // expected next.
                    case 2: {
                        if ("omit-from-layout" == $__local && "" == $__uri) {
                            this.state = 3;
                            return;
                        }
                        break;
                    }

                    case 10: {
                        this.state = 11;
                        continue;
                    }

                    case 11: {
                        this.state = 12;
                        continue;
                    }

                    case 9: {
                        this.state = 10;
                        continue;
                    }

                    case 18: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveAttribute($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }

                    case 12: {
                        this.state = 17;
                        continue;
                    }

                    case 7: {
                        $ai = this.context.getAttribute("", "locale");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveAttribute($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }

                    case 17: {
                        this.revertToParentFromLeaveAttribute($__uri, $__local, $__qname);
                        return;
                    }

                    case 13: {
                        $ai = this.context.getAttribute("", "id");
                        if ($ai >= 0) {
                            this.context.consumeAttribute($ai);
                            this.context.getCurrentHandler().leaveAttribute($__uri, $__local, $__qname);
                            return;
                        }
                        break;
                    }
                }
                break;
            }
            super.leaveAttribute($__uri, $__local, $__qname);
        }

        /**
         * Text drives the attribute value states 1 and 4 and the dataset-schema state 15. In the
         * inline child states, text either goes to the child created once a pending attribute is
         * consumed, or starts an I18NStringImpl child itself. States without a case ignore the
         * text, since the method just returns after the loop. A RuntimeException from any step
         * goes to handleUnexpectedTextException together with the text.
         */
        public void handleText(final String value) throws SAXException {
            try {
                while (true) {
                    switch (this.state) {
                        case 17: {
                            this.revertToParentFromText(value);
                            return;
                        }

                        // When no locale attribute is pending, the text itself starts an
                        // I18NStringImpl child for the description list, resuming in 21 for the
                        // description end tag.
                        case 20: {
                            int $ai = this.context.getAttribute("", "locale");
                            if ($ai >= 0) {
                                this.context.consumeAttribute($ai);
                                this.context.getCurrentHandler().text(value);
                                return;
                            }
                            ToolingDescriptorTypeImpl.this._Description.add((I18NStringImpl) this.spawnChildFromText((ToolingDescriptorTypeImpl.i18nStringImplClass == null) ? (ToolingDescriptorTypeImpl.i18nStringImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")) : ToolingDescriptorTypeImpl.i18nStringImplClass, 21, value));
                            return;
                        }

                        case 12: {
                            this.state = 17;
                            continue;
                        }

                        case 9: {
                            this.state = 10;
                            continue;
                        }

                        // dataset-schema text is stored verbatim, and state 16 then waits for its
                        // end tag.
                        case 15: {
                            this.eatDatasetSchema(value);
                            this.state = 16;
                            return;
                        }

                        // This is attribute value text arriving between enterAttribute and
                        // leaveAttribute. Here state 4 moves to 5; omit-from-layout does the same
                        // below, moving from 1 to 2.
                        case 4: {
                            this.eatPaletteCategoryId(value);
                            this.state = 5;
                            return;
                        }

                        case 1: {
                            this.eatOmitFromLayout(value);
                            this.state = 2;
                            return;
                        }

                        case 10: {
                            this.state = 11;
                            continue;
                        }

                        case 7: {
                            int $ai = this.context.getAttribute("", "locale");
                            if ($ai >= 0) {
                                this.context.consumeAttribute($ai);
                                this.context.getCurrentHandler().text(value);
                                return;
                            }
                            // With no locale pending, the text starts an I18NStringImpl
                            // display-name child that resumes this handler in 8.
                            ToolingDescriptorTypeImpl.this._DisplayName.add((I18NStringImpl) this.spawnChildFromText((ToolingDescriptorTypeImpl.i18nStringImplClass == null) ? (ToolingDescriptorTypeImpl.i18nStringImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")) : ToolingDescriptorTypeImpl.i18nStringImplClass, 8, value));
                            return;
                        }

                        // Unlike states 7, 18 and 20, this state spawns no child from text;
                        // without a pending id, the text has no effect.
                        case 13: {
                            final int $ai = this.context.getAttribute("", "id");
                            if ($ai >= 0) {
                                this.context.consumeAttribute($ai);
                                this.context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        }

                        case 18: {
                            int $ai = this.context.getAttribute("", "locale");
                            if ($ai >= 0) {
                                this.context.consumeAttribute($ai);
                                this.context.getCurrentHandler().text(value);
                                return;
                            }
                            // With no locale pending, the text starts an I18NStringImpl
                            // palette-icon child that resumes this handler in 19.
                            ToolingDescriptorTypeImpl.this._PaletteIcon.add((I18NStringImpl) this.spawnChildFromText((ToolingDescriptorTypeImpl.i18nStringImplClass == null) ? (ToolingDescriptorTypeImpl.i18nStringImplClass = ToolingDescriptorTypeImpl.loadClass("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl")) : ToolingDescriptorTypeImpl.i18nStringImplClass, 19, value));
                            return;
                        }

                        case 11: {
                            this.state = 12;
                            continue;
                        }

                        // If omit-from-layout is not pending, text that arrives before the
                        // attributes are read returns without effect; state 3 below behaves the
                        // same way.
                        case 0: {
                            int $ai = this.context.getAttribute("", "omit-from-layout");
                            if ($ai >= 0) {
                                this.eatOmitFromLayout(this.context.eatAttribute($ai));
                                this.state = 3;
                                continue;
                            }
                            return;
                        }

                        case 3: {
                            int $ai = this.context.getAttribute("", "palette-category-id");
                            if ($ai >= 0) {
                                this.eatPaletteCategoryId(this.context.eatAttribute($ai));
                                this.state = 6;
                                continue;
                            }
                            return;
                        }
                    }
                    break;
                }
            }
            catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the dataset-schema text verbatim, without whitespace processing or conversion.
         */
        private void eatDatasetSchema(final String $value) throws SAXException {
            try {
                ToolingDescriptorTypeImpl.this._DatasetSchema = $value;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }
    }
}
