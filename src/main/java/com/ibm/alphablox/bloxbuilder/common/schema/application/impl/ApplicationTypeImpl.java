/*
 * Binds an XML application definition to a Java object. Its fields hold three attributes (version,
 * id, classname) and nine child elements. serializeURIs, serializeAttributes and serializeBody
 * write those fields back out through an XMLSerializer. The inner Unmarshaller fills the same
 * fields from SAX-style events using an int state: states 0 to 8 read the attributes, and states 9
 * to 28 walk the children in one fixed order, handing complex children to spawned child handlers
 * that resume this one at a chosen next state. serializeBody emits the children in that same
 * order, so output written here reads back along the same path.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.application.impl;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingContext;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.UnmarshallingEventHandler;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.Util;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.ValidatableObject;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializable;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.XMLSerializer;
import com.ibm.alphablox.bloxbuilder.common.schema.application.ApplicationType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ApplicationTypeImpl
	implements ApplicationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

	/**
	 * Does nothing, so every field starts null. Required values such as the id, display name,
	 * description and components must be set before serializing.
	 */
	public ApplicationTypeImpl()
	{
	}
	/**
	 * _Classname, _Version and _Id hold attribute values as raw strings. _Theme, _Layout and
	 * _ResourceBundle hold the text of simple child elements. None of them is trimmed or parsed on
	 * the way in or out.
	 */
	protected String _Classname;
	protected String _Theme;
	protected String _Version;
	/**
	 * The complex children below may each hold either an element-wrapper object, which implements
	 * Element and writes its own tag, or a bare content object that this class wraps in a tag.
	 * Every serialize method picks its path by that distinction.
	 */
	protected PropertyValueString _DefinitionDescription;
	protected ReportFolder _ReportCatalog;
	protected ComponentsType _Components;
	protected String _ResourceBundle;
	protected PropertyValueString _DefinitionDisplayName;
	protected LocalesType _Locales;
	protected String _Layout;
	protected String _Id;
	protected ApplicationPropertiesType _ApplicationProperties;
	/**
	 * Loads the version class when this class initializes and fails with NoClassDefFoundError if
	 * it is absent. jaxbVersionClass has no initializer of its own, so the value cached here is
	 * not reset later in static initialization.
	 */
	public final static Class version = ApplicationTypeImpl.jaxbVersionClass != null ? ApplicationTypeImpl.jaxbVersionClass : (ApplicationTypeImpl.jaxbVersionClass = class$("com.ibm.alphablox.bloxbuilder.common.schema.application.impl.JAXBVersion"));

	/**
	 * Resolves the ApplicationType interface through the same lazy, cached lookup that
	 * getPrimaryInterface uses.
	 */
	private static final Class PRIMARY_INTERFACE_CLASS() {
		return ApplicationTypeImpl.applicationTypeClass != null ? ApplicationTypeImpl.applicationTypeClass : (ApplicationTypeImpl.applicationTypeClass = class$("com.ibm.alphablox.bloxbuilder.common.schema.application.ApplicationType"));
	}

	public String getClassname()
	{
		return _Classname;
	}

	public void setClassname(String value)
	{
		_Classname = value;
	}

	public String getTheme()
	{
		return _Theme;
	}

	public void setTheme(String value)
	{
		_Theme = value;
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

	public ReportFolder getReportCatalog()
	{
		return _ReportCatalog;
	}

	public void setReportCatalog(ReportFolder value)
	{
		_ReportCatalog = value;
	}

	public ComponentsType getComponents()
	{
		return _Components;
	}

	/**
	 * Stores the reference as given. serializeBody writes a components tag even when this is null,
	 * so a null here does not drop the element from the output.
	 */
	public void setComponents(ComponentsType value)
	{
		_Components = value;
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

	public LocalesType getLocales()
	{
		return _Locales;
	}

	public void setLocales(LocalesType value)
	{
		_Locales = value;
	}

	public String getLayout()
	{
		return _Layout;
	}

	public void setLayout(String value)
	{
		_Layout = value;
	}

	public String getId()
	{
		return _Id;
	}

	/**
	 * No validation is done here. serializeAttributes starts an id attribute even when this is
	 * null.
	 */
	public void setId(String value)
	{
		_Id = value;
	}

	public ApplicationPropertiesType getApplicationProperties()
	{
		return _ApplicationProperties;
	}

	public void setApplicationProperties(ApplicationPropertiesType value)
	{
		_ApplicationProperties = value;
	}

	/**
	 * Each call returns a fresh handler tied to this instance, so unmarshalling writes straight
	 * into these fields rather than into a copy.
	 */
	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
	{
		return new ApplicationTypeImpl.Unmarshaller(context);
	}

	/**
	 * Writes the child elements in schema order: display name, description, layout, theme,
	 * locales, resource bundle, application properties, components, report catalog. Display name,
	 * description and components have no null check, so they are always emitted. Every other child
	 * is skipped when its field is null.
	 */
	public void serializeBody(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		// An Element child writes its own start and end tags, so only its body pass is delegated.
		// Its namespace and attribute passes happen in serializeURIs and serializeAttributes
		// instead.
		if (_DefinitionDisplayName instanceof Element)
		{
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
		} else
		{
			// A bare content object gets a wrapper tag written here. The serializer needs this
			// order: namespace declarations, then attributes, then body, then the end tag.
			// Skipping endNamespaceDecls or endAttributes would leave the serializer expecting
			// more of the earlier kind.
			context.startElement("", "definition-display-name");
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
			context.endNamespaceDecls();
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
			context.endAttributes();
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
			context.endElement();
		}
		if (_DefinitionDescription instanceof Element)
		{
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _DefinitionDescription), "DefinitionDescription");
		} else
		{
			context.startElement("", "definition-description");
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DefinitionDescription), "DefinitionDescription");
			context.endNamespaceDecls();
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DefinitionDescription), "DefinitionDescription");
			context.endAttributes();
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _DefinitionDescription), "DefinitionDescription");
			context.endElement();
		}
		// Simple text children are written only when non-null. Each gets an empty tag header
		// followed by the raw string.
		if (_Layout != null)
		{
			context.startElement("", "layout");
			context.endNamespaceDecls();
			context.endAttributes();
			try
			{
				context.text(_Layout, "Layout");
			} catch (Exception e)
			{
				// A failure while printing the value is routed to the shared conversion-error
				// handler rather than aborting the whole serialization here.
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (_Theme != null)
		{
			context.startElement("", "theme");
			context.endNamespaceDecls();
			context.endAttributes();
			try
			{
				context.text(_Theme, "Theme");
			} catch (Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		// Optional complex children use two checks. A null field skips the child entirely;
		// otherwise the child is written through the same Element-or-wrapper choice as the
		// required ones.
		if (_Locales != null)
			if (_Locales instanceof Element)
			{
				context.childAsBody(((com.sun.xml.bind.JAXBObject) _Locales), "Locales");
			} else
			{
				context.startElement("", "locales");
				context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Locales), "Locales");
				context.endNamespaceDecls();
				context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Locales), "Locales");
				context.endAttributes();
				context.childAsBody(((com.sun.xml.bind.JAXBObject) _Locales), "Locales");
				context.endElement();
			}
		if (_ResourceBundle != null)
		{
			context.startElement("", "resource-bundle");
			context.endNamespaceDecls();
			context.endAttributes();
			try
			{
				context.text(_ResourceBundle, "ResourceBundle");
			} catch (Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (_ApplicationProperties != null)
			if (_ApplicationProperties instanceof Element)
			{
				context.childAsBody(((com.sun.xml.bind.JAXBObject) _ApplicationProperties), "ApplicationProperties");
			} else
			{
				context.startElement("", "application-properties");
				context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ApplicationProperties), "ApplicationProperties");
				context.endNamespaceDecls();
				context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ApplicationProperties), "ApplicationProperties");
				context.endAttributes();
				context.childAsBody(((com.sun.xml.bind.JAXBObject) _ApplicationProperties), "ApplicationProperties");
				context.endElement();
			}
		// Components has no null guard. A null value fails the instanceof test and takes the
		// wrapper branch, so a components tag is still started.
		if (_Components instanceof Element)
		{
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _Components), "Components");
		} else
		{
			context.startElement("", "components");
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Components), "Components");
			context.endNamespaceDecls();
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Components), "Components");
			context.endAttributes();
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _Components), "Components");
			context.endElement();
		}
		// The report catalog is the last child. Unmarshaller state 27, which reads it, is the last
		// state before control returns to the parent handler.
		if (_ReportCatalog != null)
			if (_ReportCatalog instanceof Element)
			{
				context.childAsBody(((com.sun.xml.bind.JAXBObject) _ReportCatalog), "ReportCatalog");
			} else
			{
				context.startElement("", "report-catalog");
				context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ReportCatalog), "ReportCatalog");
				context.endNamespaceDecls();
				context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ReportCatalog), "ReportCatalog");
				context.endAttributes();
				context.childAsBody(((com.sun.xml.bind.JAXBObject) _ReportCatalog), "ReportCatalog");
				context.endElement();
			}
	}

	/**
	 * Writes this element's own attributes. It runs before serializeBody, since XMLSerializer
	 * accepts attributes only before endAttributes.
	 */
	public void serializeAttributes(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		if (_Version != null)
		{
			context.startAttribute("", "version");
			try
			{
				context.text(_Version, "Version");
			} catch (Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endAttribute();
		}
		// Unlike version and classname, id is written with no null check, so the attribute is
		// always started.
		context.startAttribute("", "id");
		try
		{
			context.text(_Id, "Id");
		} catch (Exception e)
		{
			Util.handlePrintConversionException(this, e, context);
		}
		context.endAttribute();
		if (_Classname != null)
		{
			context.startAttribute("", "classname");
			try
			{
				context.text(_Classname, "Classname");
			} catch (Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endAttribute();
		}
		// Only Element-typed children contribute here. Bare content objects put their attributes
		// inside their own wrapper tags in serializeBody.
		if (_DefinitionDisplayName instanceof Element)
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
		if (_DefinitionDescription instanceof Element)
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DefinitionDescription), "DefinitionDescription");
		if (_Locales != null)
			if (_Locales instanceof Element)
				context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Locales), "Locales");
		if (_ApplicationProperties != null)
			if (_ApplicationProperties instanceof Element)
				context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ApplicationProperties), "ApplicationProperties");
		if (_Components instanceof Element)
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Components), "Components");
		if (_ReportCatalog != null)
			if (_ReportCatalog instanceof Element)
				context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ReportCatalog), "ReportCatalog");
	}

	/**
	 * Collects namespace URIs from Element-typed children, using the same null and instanceof
	 * checks as serializeAttributes so that both passes visit the same children.
	 */
	public void serializeURIs(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		if (_DefinitionDisplayName instanceof Element)
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DefinitionDisplayName), "DefinitionDisplayName");
		if (_DefinitionDescription instanceof Element)
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DefinitionDescription), "DefinitionDescription");
		if (_Locales != null)
			if (_Locales instanceof Element)
				context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Locales), "Locales");
		if (_ApplicationProperties != null)
			if (_ApplicationProperties instanceof Element)
				context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ApplicationProperties), "ApplicationProperties");
		if (_Components instanceof Element)
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Components), "Components");
		if (_ReportCatalog != null)
			if (_ReportCatalog instanceof Element)
				context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ReportCatalog), "ReportCatalog");
	}

	/**
	 * Caches the interface Class in a static field on first call. Later calls return the cached
	 * object.
	 */
	public Class getPrimaryInterface()
	{
		return ApplicationTypeImpl.applicationTypeClass != null ? ApplicationTypeImpl.applicationTypeClass : (ApplicationTypeImpl.applicationTypeClass = class$("com.ibm.alphablox.bloxbuilder.common.schema.application.ApplicationType"));
	}
	/**
	 * Shared by all instances and filled on the first createRawValidator call.
	 */
	private static Grammar schemaFragment;

	/**
	 * Deserializes the grammar only once and caches it. Each call still wraps it in a new
	 * REDocumentDeclaration, so validators do not share verifier state.
	 */
	public DocumentDeclaration createRawValidator()
	{
		if (schemaFragment == null)
			schemaFragment = SchemaDeserializer.deserialize("");
		return new REDocumentDeclaration(schemaFragment);
	}
	/**
	 * Lazily filled caches of Class objects, resolved by name through class$ the first time each
	 * child type is spawned or an interface is requested.
	 */
	static Class jaxbVersionClass;
	static Class applicationTypeClass;
	static Class componentsTypeImplClass;
	static Class componentsElementImplClass;
	static Class definitionDescriptionElementImplClass;
	static Class applicationPropertiesElementImplClass;
	static Class localesElementImplClass;
	static Class definitionDisplayNameElementImplClass;
	static Class localesTypeImplClass;
	static Class reportFolderImplClass;
	static Class applicationPropertiesTypeImplClass;
	static Class reportCatalogElementImplClass;
	static Class propertyValueStringImplClass;

	// SAX-driven state machine that fills the fields of the owning object
	public class Unmarshaller
		extends AbstractUnmarshallingEventHandlerImpl
	{

		/**
		 * The string passed to the superclass is kept exactly as it stands.
		 */
		public Unmarshaller(UnmarshallingContext context)
		{
			super(context, "-------------------------------------");
		}

		/**
		 * Lets a caller resume parsing partway through. For example, 9 starts at the display-name
		 * child with the attribute states skipped.
		 */
		protected Unmarshaller(UnmarshallingContext context, int startState)
		{
			this(context);
			state = startState;
		}

		/**
		 * Child handlers and the context reach the object being filled through this, since the
		 * fields live on the enclosing instance.
		 */
		public Object owner()
		{
			return ApplicationTypeImpl.this;
		}

		/**
		 * Handles a start tag seen while this element is active. The tag is either consumed here,
		 * passed down by spawning a child handler, or passed back to the parent once state 28 is
		 * reached.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
			throws SAXException
		{
			int attIdx;
			// In these loops, break label0 leaves for the superclass fallback. A plain break after
			// a state change re-runs the switch for the same event in the new state. return means
			// the event was fully handled here.
			label0:
			do
			{
				do
					switch (state)
					{
					case 9: // '\t'
						// Names are compared by reference, not with equals, so they match only
						// when the context supplies the same String instances as these literals,
						// such as interned names.
						if ("definition-display-name" == ___local && "" == ___uri)
						{
							// The child handler parses the whole definition-display-name element.
							// When it finishes, this handler resumes in state 10, the slot for the
							// description.
							_DefinitionDisplayName = ((DefinitionDisplayNameElementImpl) spawnChildFromEnterElement((ApplicationTypeImpl.definitionDisplayNameElementImplClass != null ? ApplicationTypeImpl.definitionDisplayNameElementImplClass : (ApplicationTypeImpl.definitionDisplayNameElementImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl"))), 10, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("definition-display-name" != ___local || "" != ___uri)
							break label0;
						context.pushAttributes(__atts, true);
						state = 35;
						return;

					// The description is required. Any other tag here goes to the superclass
					// fallback instead of being skipped.
					case 10: // '\n'
						if ("definition-description" == ___local && "" == ___uri)
						{
							_DefinitionDescription = ((DefinitionDescriptionElementImpl) spawnChildFromEnterElement((ApplicationTypeImpl.definitionDescriptionElementImplClass != null ? ApplicationTypeImpl.definitionDescriptionElementImplClass : (ApplicationTypeImpl.definitionDescriptionElementImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl"))), 13, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("definition-description" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, true);
							state = 11;
							return;
						}
						break label0;

					// If a key attribute is pending, consuming it can install a new current
					// handler. The original event is then replayed to whichever handler is current
					// after the consume.
					case 11: // '\013'
						attIdx = context.getAttribute("", "key");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						break label0;

					// Layout is optional. Its attributes are pushed so the matching leaveElement
					// can pop them. Any other tag moves on to the theme slot and is retried there.
					case 13: // '\r'
						if ("layout" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, true);
							state = 14;
							return;
						}
						state = 16;
						break;

					case 16: // '\020'
						if ("theme" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, true);
							state = 17;
							return;
						}
						state = 19;
						break;

					// The locales child is optional. If the tag is not locales, control falls
					// through to the resource-bundle slot.
					case 19: // '\023'
						if ("locales" == ___local && "" == ___uri)
						{
							_Locales = ((LocalesElementImpl) spawnChildFromEnterElement((ApplicationTypeImpl.localesElementImplClass != null ? ApplicationTypeImpl.localesElementImplClass : (ApplicationTypeImpl.localesElementImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl"))), 20, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("locales" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, false);
							state = 33;
							return;
						}
						state = 20;
						break;

					// resource-bundle is a simple text child handled in states 21 and 22, like
					// layout and theme.
					case 20: // '\024'
						if ("resource-bundle" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, true);
							state = 21;
							return;
						}
						state = 23;
						break;

					// application-properties is optional. If it is absent, the event is retried at
					// the components slot.
					case 23: // '\027'
						if ("application-properties" == ___local && "" == ___uri)
						{
							_ApplicationProperties = ((ApplicationPropertiesElementImpl) spawnChildFromEnterElement((ApplicationTypeImpl.applicationPropertiesElementImplClass != null ? ApplicationTypeImpl.applicationPropertiesElementImplClass : (ApplicationTypeImpl.applicationPropertiesElementImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesElementImpl"))), 26, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("application-properties" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, false);
							state = 24;
							return;
						}
						state = 26;
						break;

					// Spawns the property-list content object for an application-property tag. The
					// handler resumes in state 25, which waits for the closing
					// application-properties tag.
					case 24: // '\030'
						if ("application-property" == ___local && "" == ___uri)
						{
							_ApplicationProperties = ((ApplicationPropertiesTypeImpl) spawnChildFromEnterElement((ApplicationTypeImpl.applicationPropertiesTypeImplClass != null ? ApplicationTypeImpl.applicationPropertiesTypeImplClass : (ApplicationTypeImpl.applicationPropertiesTypeImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesTypeImpl"))), 25, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("application-property" == ___local && "" == ___uri)
						{
							_ApplicationProperties = ((ApplicationPropertiesTypeImpl) spawnChildFromEnterElement((ApplicationTypeImpl.applicationPropertiesTypeImplClass != null ? ApplicationTypeImpl.applicationPropertiesTypeImplClass : (ApplicationTypeImpl.applicationPropertiesTypeImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesTypeImpl"))), 25, ___uri, ___local, ___qname, __atts));
							return;
						}
						break label0;

					// Components is required. Unlike the optional slots before it, a non-matching
					// tag does not advance the state but goes to the superclass fallback.
					case 26: // '\032'
						if ("components" == ___local && "" == ___uri)
						{
							_Components = ((ComponentsElementImpl) spawnChildFromEnterElement((ApplicationTypeImpl.componentsElementImplClass != null ? ApplicationTypeImpl.componentsElementImplClass : (ApplicationTypeImpl.componentsElementImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsElementImpl"))), 27, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("components" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, false);
							state = 31;
							return;
						}
						break label0;

					// The report catalog is optional. If it is absent, state 28 hands the event to
					// the parent.
					case 27: // '\033'
						if ("report-catalog" == ___local && "" == ___uri)
						{
							_ReportCatalog = ((ReportCatalogElementImpl) spawnChildFromEnterElement((ApplicationTypeImpl.reportCatalogElementImplClass != null ? ApplicationTypeImpl.reportCatalogElementImplClass : (ApplicationTypeImpl.reportCatalogElementImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogElementImpl"))), 28, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("report-catalog" == ___local && "" == ___uri)
						{
							context.pushAttributes(__atts, false);
							state = 29;
							return;
						}
						state = 28;
						break;

					// All children are done, so this start tag belongs to an enclosing element.
					// Control and the event return to the parent handler.
					case 28: // '\034'
						revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
						return;

					// Attributes are read lazily from the pushed attribute set when the first
					// child event arrives. For example, with only id="a1" and a
					// definition-display-name child: version is missing, so state goes to 3; id is
					// eaten and state goes to 6; classname is missing, so state goes to 9, which
					// spawns the display-name child.
					case 0: // '\0'
						attIdx = context.getAttribute("", "version");
						if (attIdx >= 0)
						{
							eatText3(context.eatAttribute(attIdx));
							state = 3;
						} else
						{
							state = 3;
						}
						break;

					// Id is required. When it is missing, the event goes to the superclass
					// fallback instead of moving on to classname.
					case 3: // '\003'
						attIdx = context.getAttribute("", "id");
						if (attIdx >= 0)
						{
							eatText2(context.eatAttribute(attIdx));
							state = 6;
						} else
						{
							break label0;
						}
						break;

					case 6: // '\006'
						attIdx = context.getAttribute("", "classname");
						if (attIdx >= 0)
						{
							eatText1(context.eatAttribute(attIdx));
							state = 9;
						} else
						{
							state = 9;
						}
						break;

					// A pending hidden attribute is consumed and the event replayed. Otherwise a
					// definition-display-name tag starts a ReportFolderImpl content child, which
					// resumes at 30.
					case 29: // '\035'
						attIdx = context.getAttribute("", "hidden");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						if ("definition-display-name" == ___local && "" == ___uri)
						{
							_ReportCatalog = ((ReportFolderImpl) spawnChildFromEnterElement((ApplicationTypeImpl.reportFolderImplClass != null ? ApplicationTypeImpl.reportFolderImplClass : (ApplicationTypeImpl.reportFolderImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl"))), 30, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("definition-display-name" != ___local || "" != ___uri)
							break label0;
						_ReportCatalog = ((ReportFolderImpl) spawnChildFromEnterElement((ApplicationTypeImpl.reportFolderImplClass != null ? ApplicationTypeImpl.reportFolderImplClass : (ApplicationTypeImpl.reportFolderImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl"))), 30, ___uri, ___local, ___qname, __atts));
						return;

					// Each component tag starts a ComponentsTypeImpl content child. When it
					// finishes, state 32 waits for the closing components tag.
					case 31: // '\037'
						if ("component" == ___local && "" == ___uri)
						{
							_Components = ((ComponentsTypeImpl) spawnChildFromEnterElement((ApplicationTypeImpl.componentsTypeImplClass != null ? ApplicationTypeImpl.componentsTypeImplClass : (ApplicationTypeImpl.componentsTypeImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl"))), 32, ___uri, ___local, ___qname, __atts));
							return;
						}
						if ("component" != ___local || "" != ___uri)
							break label0;
						_Components = ((ComponentsTypeImpl) spawnChildFromEnterElement((ApplicationTypeImpl.componentsTypeImplClass != null ? ApplicationTypeImpl.componentsTypeImplClass : (ApplicationTypeImpl.componentsTypeImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl"))), 32, ___uri, ___local, ___qname, __atts));
						return;

					// Same key-attribute replay as state 11, but for the display-name wrapper. It
					// resumes at 36 instead of 12.
					case 35: // '#'
						attIdx = context.getAttribute("", "key");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						break label0;

					// Starts the locale-list content child. State 34 then waits for the closing
					// locales tag and resumes at the resource-bundle slot.
					case 33: // '!'
						if ("locale" == ___local && "" == ___uri)
						{
							_Locales = ((LocalesTypeImpl) spawnChildFromEnterElement((ApplicationTypeImpl.localesTypeImplClass != null ? ApplicationTypeImpl.localesTypeImplClass : (ApplicationTypeImpl.localesTypeImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl"))), 34, ___uri, ___local, ___qname, __atts));
							return;
						}
						break label0;

					default:
						break label0;
					}
				while (true);
			} while (true);
			// Reached only through break label0, for tags this state machine does not accept here.
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		/**
		 * Stores the classname string as-is. Any exception is reported through
		 * handleParseConversionException, not thrown directly.
		 */
		private void eatText1(String value)
			throws SAXException
		{
			try
			{
				_Classname = value;
			} catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Stores the id string as-is. It is called both from the pushed-attribute path and from
		 * handleText in state 4.
		 */
		private void eatText2(String value)
			throws SAXException
		{
			try
			{
				_Id = value;
			} catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Stores the version string as-is, from either the pushed attribute or attribute text in
		 * state 1.
		 */
		private void eatText3(String value)
			throws SAXException
		{
			try
			{
				_Version = value;
			} catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Handles an end tag. States 12, 15, 18, 22, 25, 30, 32, 34 and 36 each wait for one
		 * specific closing tag. On a match they pop the attributes pushed when that tag opened and
		 * move to the next child slot.
		 */
		public void leaveElement(String ___uri, String ___local, String ___qname)
			throws SAXException
		{
			int attIdx;
			label0:
			do
			{
				do
					switch (state)
					{
					// Closes a description that was read as bare content and resumes at the layout
					// slot.
					case 12: // '\f'
						if ("definition-description" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 13;
							return;
						}
						break label0;

					// An end tag in an optional slot means the optional children were absent. The
					// state advances and the same event is retried, ending at 28 where it passes
					// to the parent.
					case 13: // '\r'
						state = 16;
						break;

					// Closes layout after its text was stored in state 14 and continues at the
					// theme slot.
					case 15: // '\017'
						if ("layout" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 16;
							return;
						}
						break label0;

					case 16: // '\020'
						state = 19;
						break;

					case 18: // '\022'
						if ("theme" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 19;
							return;
						}
						break label0;

					case 19: // '\023'
						state = 20;
						break;

					case 20: // '\024'
						state = 23;
						break;

					case 22: // '\026'
						if ("resource-bundle" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 23;
							return;
						}
						break label0;

					case 23: // '\027'
						state = 26;
						break;

					case 25: // '\031'
						if ("application-properties" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 26;
							return;
						}
						break label0;

					case 27: // '\033'
						state = 28;
						break;

					// The closing tag belongs to this element or an ancestor, so it is handed back
					// to the parent handler.
					case 28: // '\034'
						revertToParentFromLeaveElement(___uri, ___local, ___qname);
						return;

					case 30: // '\036'
						if ("report-catalog" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 28;
							return;
						}
						break label0;

					// Ending here would leave the required display name or description unread, so
					// the event goes to the superclass fallback.
					case 9: // '\t'
						break label0;

					case 10: // '\n'
						break label0;

					// An application element with no children reaches this case. Its attributes
					// are consumed first, then state 9 falls through to the superclass because
					// definition-display-name is required.
					case 0: // '\0'
						attIdx = context.getAttribute("", "version");
						if (attIdx >= 0)
						{
							eatText3(context.eatAttribute(attIdx));
							state = 3;
						} else
						{
							state = 3;
						}
						break;

					case 3: // '\003'
						attIdx = context.getAttribute("", "id");
						if (attIdx >= 0)
						{
							eatText2(context.eatAttribute(attIdx));
							state = 6;
						} else
						{
							break label0;
						}
						break;

					case 6: // '\006'
						attIdx = context.getAttribute("", "classname");
						if (attIdx >= 0)
						{
							eatText1(context.eatAttribute(attIdx));
							state = 9;
						} else
						{
							state = 9;
						}
						break;

					case 11: // '\013'
						attIdx = context.getAttribute("", "key");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break label0;

					// Closes locales read as bare content and continues at the resource-bundle
					// slot, state 20.
					case 34: // '"'
						if ("locales" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 20;
							return;
						}
						break label0;

					// Closes a display name read as bare content and continues at the description
					// slot, state 10.
					case 36: // '$'
						if ("definition-display-name" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 10;
							return;
						}
						break label0;

					// Closes components read as bare content and continues at the report-catalog
					// slot, state 27.
					case 32: // ' '
						if ("components" == ___local && "" == ___uri)
						{
							context.popAttributes();
							state = 27;
							return;
						}
						break label0;

					case 35: // '#'
						attIdx = context.getAttribute("", "key");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break label0;

					// A hidden attribute is consumed and the end event replayed, as in the
					// matching enterElement case.
					case 29: // '\035'
						attIdx = context.getAttribute("", "hidden");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break label0;

					default:
						break label0;
					}
				while (true);
			} while (true);
			super.leaveElement(___uri, ___local, ___qname);
		}

		/**
		 * Handles attribute events delivered one by one. Version, id and classname each move
		 * through an enter, text and leave state, for example 0 to 1 to 2 to 3 for version.
		 */
		public void enterAttribute(String ___uri, String ___local, String ___qname)
			throws SAXException
		{
			label0:
			do
			{
				do
					switch (state)
					{
					// Version is optional. Any other attribute moves to the id slot and is retried
					// there.
					case 0: // '\0'
						if ("version" == ___local && "" == ___uri)
						{
							state = 1;
							return;
						}
						state = 3;
						break;

					// Id is required at this point. Any other attribute goes to the superclass
					// fallback.
					case 3: // '\003'
						if ("id" == ___local && "" == ___uri)
						{
							state = 4;
							return;
						}
						break label0;

					case 6: // '\006'
						if ("classname" == ___local && "" == ___uri)
						{
							state = 7;
							return;
						}
						state = 9;
						break;

					// A key attribute on the description tag starts a PropertyValueStringImpl
					// child from the attribute itself. The handler resumes at 12 once that child
					// is done.
					case 11: // '\013'
						if ("key" == ___local && "" == ___uri)
						{
							_DefinitionDescription = ((PropertyValueStringImpl) spawnChildFromEnterAttribute((ApplicationTypeImpl.propertyValueStringImplClass != null ? ApplicationTypeImpl.propertyValueStringImplClass : (ApplicationTypeImpl.propertyValueStringImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl"))), 12, ___uri, ___local, ___qname));
							return;
						}
						break label0;

					// An attribute event seen in an optional-child slot advances through the later
					// slots. At 28 it passes to the parent.
					case 13: // '\r'
						state = 16;
						break;

					case 16: // '\020'
						state = 19;
						break;

					case 19: // '\023'
						state = 20;
						break;

					case 20: // '\024'
						state = 23;
						break;

					case 23: // '\027'
						state = 26;
						break;

					case 27: // '\033'
						state = 28;
						break;

					case 28: // '\034'
						revertToParentFromEnterAttribute(___uri, ___local, ___qname);
						return;

					// A hidden attribute starts the ReportFolderImpl content child, which resumes
					// at 30.
					case 29: // '\035'
						if ("hidden" == ___local && "" == ___uri)
						{
							_ReportCatalog = ((ReportFolderImpl) spawnChildFromEnterAttribute((ApplicationTypeImpl.reportFolderImplClass != null ? ApplicationTypeImpl.reportFolderImplClass : (ApplicationTypeImpl.reportFolderImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl"))), 30, ___uri, ___local, ___qname));
							return;
						}
						break label0;

					// Same as state 11 but for the display name. It resumes at 36.
					case 35: // '#'
						if ("key" == ___local && "" == ___uri)
						{
							_DefinitionDisplayName = ((PropertyValueStringImpl) spawnChildFromEnterAttribute((ApplicationTypeImpl.propertyValueStringImplClass != null ? ApplicationTypeImpl.propertyValueStringImplClass : (ApplicationTypeImpl.propertyValueStringImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl"))), 36, ___uri, ___local, ___qname));
							return;
						}
						break label0;

					default:
						break label0;
					}
				while (true);
			} while (true);
			super.enterAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Completes an attribute event. States 2, 5 and 8 close version, id and classname and move
		 * to the next attribute slot. The other cases mirror leaveElement's replay and skip rules.
		 */
		public void leaveAttribute(String ___uri, String ___local, String ___qname)
			throws SAXException
		{
			int attIdx;
			label0:
			do
			{
				do
					switch (state)
					{
					case 13: // '\r'
						state = 16;
						break;

					case 16: // '\020'
						state = 19;
						break;

					case 19: // '\023'
						state = 20;
						break;

					case 20: // '\024'
						state = 23;
						break;

					case 23: // '\027'
						state = 26;
						break;

					case 27: // '\033'
						state = 28;
						break;

					case 28: // '\034'
						revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
						return;

					case 3: // '\003'
						attIdx = context.getAttribute("", "id");
						if (attIdx >= 0)
						{
							eatText2(context.eatAttribute(attIdx));
							state = 6;
						} else
						{
							break label0;
						}
						break;

					case 6: // '\006'
						attIdx = context.getAttribute("", "classname");
						if (attIdx >= 0)
						{
							eatText1(context.eatAttribute(attIdx));
							state = 9;
						} else
						{
							state = 9;
						}
						break;

					case 11: // '\013'
						attIdx = context.getAttribute("", "key");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break label0;

					case 35: // '#'
						attIdx = context.getAttribute("", "key");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break label0;

					case 29: // '\035'
						attIdx = context.getAttribute("", "hidden");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break label0;

					case 0: // '\0'
						attIdx = context.getAttribute("", "version");
						if (attIdx >= 0)
						{
							eatText3(context.eatAttribute(attIdx));
							state = 3;
						} else
						{
							state = 3;
						}
						break;

					// Version text has already been stored in state 1, so this only advances to
					// the id slot.
					case 2: // '\002'
						if ("version" == ___local && "" == ___uri)
						{
							state = 3;
							return;
						}
						break label0;

					// Id has been read, so this continues at the classname slot.
					case 5: // '\005'
						if ("id" == ___local && "" == ___uri)
						{
							state = 6;
							return;
						}
						break label0;

					// Classname has been read, so child parsing can begin at the display-name
					// slot.
					case 8: // '\b'
						if ("classname" == ___local && "" == ___uri)
						{
							state = 9;
							return;
						}
						break label0;

					default:
						break label0;
					}
				while (true);
			} while (true);
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Handles character data. The states that expect text store it through an eatText method
		 * and move to the matching leave state. Any RuntimeException thrown during dispatch is
		 * passed to handleUnexpectedTextException with the text.
		 */
		public void handleText(String value)
			throws SAXException
		{
			try
			{
				int attIdx;
				label0:
				do
				{
					do
						switch (state)
						{
						// Text of an id attribute delivered as events. After this, leaveAttribute
						// in state 5 completes the id.
						case 4: // '\004'
							eatText2(value);
							state = 5;
							return;

						// Layout body text. State 15 then waits for the closing layout tag.
						case 14: // '\016'
							eatText4(value);
							state = 15;
							return;

						case 17: // '\021'
							eatText5(value);
							state = 18;
							return;

						case 21: // '\025'
							eatText6(value);
							state = 22;
							return;

						case 7: // '\007'
							eatText1(value);
							state = 8;
							return;

						case 1: // '\001'
							eatText3(value);
							state = 2;
							return;

						case 0: // '\0'
							attIdx = context.getAttribute("", "version");
							if (attIdx >= 0)
							{
								eatText3(context.eatAttribute(attIdx));
								state = 3;
							} else
							{
								state = 3;
							}
							break;

						// Unlike the other handlers, text arriving while no id attribute is
						// pending returns without reaching the superclass.
						case 3: // '\003'
							attIdx = context.getAttribute("", "id");
							if (attIdx >= 0)
							{
								eatText2(context.eatAttribute(attIdx));
								state = 6;
							} else
							{
								return;
							}
							break;

						case 6: // '\006'
							attIdx = context.getAttribute("", "classname");
							if (attIdx >= 0)
							{
								eatText1(context.eatAttribute(attIdx));
								state = 9;
							} else
							{
								state = 9;
							}
							break;

						// Without a key attribute, the text itself starts the
						// PropertyValueStringImpl content of the description. The handler resumes
						// at 12.
						case 11: // '\013'
							attIdx = context.getAttribute("", "key");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_DefinitionDescription = ((PropertyValueStringImpl) spawnChildFromText((ApplicationTypeImpl.propertyValueStringImplClass != null ? ApplicationTypeImpl.propertyValueStringImplClass : (ApplicationTypeImpl.propertyValueStringImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl"))), 12, value));
							return;

						case 13: // '\r'
							state = 16;
							break;

						case 16: // '\020'
							state = 19;
							break;

						case 19: // '\023'
							state = 20;
							break;

						case 20: // '\024'
							state = 23;
							break;

						case 23: // '\027'
							state = 26;
							break;

						case 27: // '\033'
							state = 28;
							break;

						case 28: // '\034'
							revertToParentFromText(value);
							return;

						// Same as state 11 but for the display name. The spawned child resumes
						// this handler at 36.
						case 35: // '#'
							attIdx = context.getAttribute("", "key");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_DefinitionDisplayName = ((PropertyValueStringImpl) spawnChildFromText((ApplicationTypeImpl.propertyValueStringImplClass != null ? ApplicationTypeImpl.propertyValueStringImplClass : (ApplicationTypeImpl.propertyValueStringImplClass = ApplicationTypeImpl.class$("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl"))), 36, value));
							return;

						case 29: // '\035'
							attIdx = context.getAttribute("", "hidden");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							break label0;

						default:
							break label0;
						}
					while (true);
				} while (true);
			} catch (RuntimeException e)
			{
				handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * Stores layout text as-is, so surrounding whitespace inside the tag is kept.
		 */
		private void eatText4(String value)
			throws SAXException
		{
			try
			{
				_Layout = value;
			} catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Stores theme text as-is, with the same error routing as the other eatText methods.
		 */
		private void eatText5(String value)
			throws SAXException
		{
			try
			{
				_Theme = value;
			} catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Stores resource-bundle text as-is.
		 */
		private void eatText6(String value)
			throws SAXException
		{
			try
			{
				_ResourceBundle = value;
			} catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

	}

	/**
	 * Loads a class by name for the static caches. It converts the checked ClassNotFoundException
	 * into NoClassDefFoundError with the original as its cause, so the lazy lookups need no throws
	 * clause.
	 */
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
