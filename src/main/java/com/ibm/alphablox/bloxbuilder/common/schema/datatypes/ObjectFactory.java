/*
 * Builds the JAXB binding context for the datatypes schema. A static initializer fills two tables:
 * one maps each content interface to the name of its implementation class, and the other maps each
 * root element name in namespace bbdt to its element interface. Both tables are wrapped in a
 * single static GrammarInfoImpl, which every ObjectFactory instance passes to
 * DefaultJAXBContextImpl. The generic newInstance, getProperty and setProperty calls are forwarded
 * unchanged to that superclass, while the typed create methods skip both tables and construct an
 * implementation class directly, a new object per call. Class objects are loaded by name through
 * classForName and cached in package-visible static fields, so each interface is resolved once
 * during class initialization, and a missing class shows up as NoClassDefFoundError.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.datatypes;

import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.DefaultJAXBContextImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfo;
import com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime.GrammarInfoImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertyElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentDescriptorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BrokerPropertyImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.CardinalityElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DatasetElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DatasetSchemaElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DatasetTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefaultValueElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DescriptionElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DisplayNameElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.GroupElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.InputDescriptorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.InputValuesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.InputValuesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LabelElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LayoutElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocaleElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PaletteIconElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorsElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorsTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyNameElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyScopeElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyTypeElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertyElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogFolderElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertyElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportTypeImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.RequiredElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ResourceBundleElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ThemeElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ToolingDescriptorElementImpl;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ToolingDescriptorTypeImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * Extends DefaultJAXBContextImpl, so the factory is itself the context object. All of its static
 * state is built while the class initializes, which finishes before any constructor or create
 * method can run, and that state is shared by all instances.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Maps each content interface's Class to the fully qualified name of its implementation, held
     * as a String rather than a Class. It is filled by the static block below after it has already
     * been handed to grammarInfo, so this map object must stay the same instance and never be
     * reassigned.
     */
    private static HashMap defaultImplementations = new HashMap();
    /**
     * Maps a QName whose namespace URI is bbdt and whose local part is an element name, such as
     * input-descriptor, to that element's interface Class. QName equality compares namespace URI
     * and local part, so a lookup under any other namespace finds nothing. Like
     * defaultImplementations, it is filled only after grammarInfo receives it.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Cache for this factory's own Class. It is still null when grammarInfo is initialized, so the
     * first branch of the ternary on that line always runs and loads the class by name.
     */
    static Class objectFactoryClass;
    /**
     * Cache for the JAXBVersion class in the impl package, null until the version field's
     * initializer loads it.
     */
    static Class jaxbVersionClass;
    /**
     * Built once during class initialization from the two maps while both are still empty, because
     * Java runs static initializers in textual order and the static block comes later. The maps
     * passed in are the same objects the block then fills. The third argument is this class,
     * loaded through classForName and stored in objectFactoryClass.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, (objectFactoryClass == null? (objectFactoryClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ObjectFactory")): objectFactoryClass));
    /**
     * Resolves JAXBVersion eagerly as part of class initialization. If that class cannot be found,
     * classForName throws NoClassDefFoundError and ObjectFactory itself fails to initialize, so no
     * instance can ever be created.
     */
    public final static Class version = (jaxbVersionClass == null? (jaxbVersionClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.JAXBVersion")): jaxbVersionClass);
    /**
     * The fields from here to propertyValueElementClass each cache one Class for the static block.
     * Each starts null; the first ternary that reads it loads the class and stores it, and any
     * later reference reuses the stored object. For example, inputDescriptorElementClass is loaded
     * by its defaultImplementations entry and reused unchanged by its rootTagMap entry. These
     * fields are package-visible and not final.
     */
    static Class actionTypeClass;
    static Class argumentDescriptorElementClass;
    static Class propertyDescriptorsTypeClass;
    static Class displayNameElementClass;
    static Class propertyScopeElementClass;
    static Class applicationPropertyElementClass;
    static Class definitionDisplayNameElementClass;
    static Class reportCatalogElementClass;
    static Class eventsTypeClass;
    static Class queryPropertyElementClass;
    static Class methodElementClass;
    static Class propertyDescriptorTypeClass;
    static Class applicationPropertiesElementClass;
    static Class dataElementClass;
    static Class componentTypeClass;
    static Class metadataElementClass;
    static Class argumentListElementClass;
    static Class propertyTypeClass;
    static Class eventTypeClass;
    static Class metadataTypeClass;
    static Class toolingDescriptorElementClass;
    static Class componentsElementClass;
    static Class actionElementClass;
    static Class actionListTypeClass;
    static Class propertyElementClass;
    static Class datasetElementClass;
    static Class localeElementClass;
    static Class definitionDescriptionElementClass;
    static Class paletteIconElementClass;
    static Class brokerPropertyClass;
    static Class behaviorsElementClass;
    static Class reportFolderClass;
    static Class inputDescriptorElementClass;
    static Class propertyTypeElementClass;
    static Class datasetSchemaElementClass;
    static Class inputValuesElementClass;
    static Class behaviorTypeClass;
    static Class defaultValueElementClass;
    static Class propertyDescriptorElementClass;
    static Class eventsElementClass;
    static Class reportElementClass;
    static Class layoutElementClass;
    static Class resourceBundleElementClass;
    /**
     * Holds the nested MetadataType.ColumnsType interface, loaded by its binary name with a '$'
     * separator. dataTypeRowTypeClass and the two ColumnType cache fields follow the same pattern.
     */
    static Class metadataTypeColumnsTypeClass;
    static Class propertiesTypeClass;
    static Class toolingDescriptorTypeClass;
    static Class reportPropertyElementClass;
    static Class dataTypeRowTypeClass;
    static Class metadataTypeColumnsTypeColumnTypeClass;
    static Class reportPropertiesElementClass;
    static Class argumentListTypeClass;
    static Class propertiesElementClass;
    static Class eventElementClass;
    static Class themeElementClass;
    static Class dataTypeRowTypeColumnTypeClass;
    static Class i18nStringClass;
    static Class componentElementClass;
    static Class actionListsTypeClass;
    static Class labelElementClass;
    static Class componentsTypeClass;
    static Class propertyDescriptorsElementClass;
    static Class localesTypeClass;
    static Class behaviorsTypeClass;
    static Class groupElementClass;
    static Class inputValuesTypeClass;
    static Class propertyGroupTypeClass;
    static Class methodsElementClass;
    static Class reportTypeClass;
    static Class reportCatalogFolderElementClass;
    static Class methodsTypeClass;
    static Class queryPropertiesTypeClass;
    static Class applicationPropertiesTypeClass;
    static Class descriptionElementClass;
    static Class behaviorElementClass;
    static Class propertyNameElementClass;
    static Class reportPropertiesTypeClass;
    static Class queryPropertiesElementClass;
    static Class requiredElementClass;
    static Class propertyValueStringClass;
    static Class actionListElementClass;
    static Class actionListsElementClass;
    static Class dataTypeClass;
    static Class propertyGroupElementClass;
    static Class localesElementClass;
    static Class cardinalityElementClass;
    static Class datasetTypeClass;
    static Class methodTypeClass;
    static Class propertyValueElementClass;

    static {
        // Registers the implementation class name for each content interface. Each entry loads the
        // interface through its cache field and pairs it with a String, so this block names the
        // implementation classes only as text and does not load them itself. Adding a schema type
        // means adding its cache field and an entry here, plus an entry in rootTagMap if it can be
        // a document root. The matching create method below must construct the same implementation
        // class that is named here.
        defaultImplementations.put((actionTypeClass == null? (actionTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionType")): actionTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionTypeImpl");
        defaultImplementations.put((argumentDescriptorElementClass == null? (argumentDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentDescriptorElement")): argumentDescriptorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentDescriptorElementImpl");
        defaultImplementations.put((propertyDescriptorsTypeClass == null? (propertyDescriptorsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType")): propertyDescriptorsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorsTypeImpl");
        defaultImplementations.put((displayNameElementClass == null? (displayNameElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DisplayNameElement")): displayNameElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DisplayNameElementImpl");
        defaultImplementations.put((propertyScopeElementClass == null? (propertyScopeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyScopeElement")): propertyScopeElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyScopeElementImpl");
        defaultImplementations.put((applicationPropertyElementClass == null? (applicationPropertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertyElement")): applicationPropertyElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertyElementImpl");
        defaultImplementations.put((definitionDisplayNameElementClass == null? (definitionDisplayNameElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DefinitionDisplayNameElement")): definitionDisplayNameElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDisplayNameElementImpl");
        defaultImplementations.put((reportCatalogElementClass == null? (reportCatalogElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportCatalogElement")): reportCatalogElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogElementImpl");
        defaultImplementations.put((eventsTypeClass == null? (eventsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventsType")): eventsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventsTypeImpl");
        defaultImplementations.put((queryPropertyElementClass == null? (queryPropertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertyElement")): queryPropertyElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertyElementImpl");
        defaultImplementations.put((methodElementClass == null? (methodElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodElement")): methodElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodElementImpl");
        defaultImplementations.put((propertyDescriptorTypeClass == null? (propertyDescriptorTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorType")): propertyDescriptorTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorTypeImpl");
        defaultImplementations.put((applicationPropertiesElementClass == null? (applicationPropertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertiesElement")): applicationPropertiesElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesElementImpl");
        defaultImplementations.put((dataElementClass == null? (dataElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataElement")): dataElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataElementImpl");
        defaultImplementations.put((componentTypeClass == null? (componentTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentType")): componentTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentTypeImpl");
        defaultImplementations.put((metadataElementClass == null? (metadataElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataElement")): metadataElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataElementImpl");
        defaultImplementations.put((argumentListElementClass == null? (argumentListElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListElement")): argumentListElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListElementImpl");
        // PropertyType and PropertyTypeElement are separate interfaces with separate cache fields
        // and separate entries; only the latter gets a root tag, property-type.
        defaultImplementations.put((propertyTypeClass == null? (propertyTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyType")): propertyTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyTypeImpl");
        defaultImplementations.put((eventTypeClass == null? (eventTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventType")): eventTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventTypeImpl");
        // The outer MetadataType is registered like any top-level type; its two nested interfaces
        // get entries of their own further down.
        defaultImplementations.put((metadataTypeClass == null? (metadataTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType")): metadataTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataTypeImpl");
        defaultImplementations.put((toolingDescriptorElementClass == null? (toolingDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorElement")): toolingDescriptorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ToolingDescriptorElementImpl");
        defaultImplementations.put((componentsElementClass == null? (componentsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsElement")): componentsElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsElementImpl");
        defaultImplementations.put((actionElementClass == null? (actionElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionElement")): actionElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionElementImpl");
        defaultImplementations.put((actionListTypeClass == null? (actionListTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListType")): actionListTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListTypeImpl");
        defaultImplementations.put((propertyElementClass == null? (propertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyElement")): propertyElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyElementImpl");
        defaultImplementations.put((datasetElementClass == null? (datasetElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetElement")): datasetElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DatasetElementImpl");
        defaultImplementations.put((localeElementClass == null? (localeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocaleElement")): localeElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocaleElementImpl");
        defaultImplementations.put((definitionDescriptionElementClass == null? (definitionDescriptionElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DefinitionDescriptionElement")): definitionDescriptionElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefinitionDescriptionElementImpl");
        defaultImplementations.put((paletteIconElementClass == null? (paletteIconElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PaletteIconElement")): paletteIconElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PaletteIconElementImpl");
        // BrokerProperty has an implementation entry here but no rootTagMap entry.
        defaultImplementations.put((brokerPropertyClass == null? (brokerPropertyClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BrokerProperty")): brokerPropertyClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BrokerPropertyImpl");
        defaultImplementations.put((behaviorsElementClass == null? (behaviorsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorsElement")): behaviorsElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorsElementImpl");
        // ReportFolder is likewise registered only here. The report-catalog-folder root maps to
        // the separate ReportCatalogFolderElement.
        defaultImplementations.put((reportFolderClass == null? (reportFolderClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder")): reportFolderClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportFolderImpl");
        defaultImplementations.put((inputDescriptorElementClass == null? (inputDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputDescriptorElement")): inputDescriptorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.InputDescriptorElementImpl");
        defaultImplementations.put((propertyTypeElementClass == null? (propertyTypeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyTypeElement")): propertyTypeElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyTypeElementImpl");
        defaultImplementations.put((datasetSchemaElementClass == null? (datasetSchemaElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetSchemaElement")): datasetSchemaElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DatasetSchemaElementImpl");
        defaultImplementations.put((inputValuesElementClass == null? (inputValuesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputValuesElement")): inputValuesElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.InputValuesElementImpl");
        defaultImplementations.put((behaviorTypeClass == null? (behaviorTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorType")): behaviorTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorTypeImpl");
        defaultImplementations.put((defaultValueElementClass == null? (defaultValueElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DefaultValueElement")): defaultValueElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DefaultValueElementImpl");
        defaultImplementations.put((propertyDescriptorElementClass == null? (propertyDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorElement")): propertyDescriptorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorElementImpl");
        defaultImplementations.put((eventsElementClass == null? (eventsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventsElement")): eventsElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventsElementImpl");
        defaultImplementations.put((reportElementClass == null? (reportElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportElement")): reportElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportElementImpl");
        defaultImplementations.put((layoutElementClass == null? (layoutElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LayoutElement")): layoutElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LayoutElementImpl");
        defaultImplementations.put((resourceBundleElementClass == null? (resourceBundleElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ResourceBundleElement")): resourceBundleElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ResourceBundleElementImpl");
        // Nested interface. The key is loaded with Class.forName by its binary name,
        // MetadataType$ColumnsType, which is the form that method requires for a member type. The
        // value instead keeps a dot between MetadataTypeImpl and ColumnsTypeImpl. Keep each form
        // as it is when editing either side.
        defaultImplementations.put((metadataTypeColumnsTypeClass == null? (metadataTypeColumnsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType$ColumnsType")): metadataTypeColumnsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataTypeImpl.ColumnsTypeImpl");
        defaultImplementations.put((propertiesTypeClass == null? (propertiesTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesType")): propertiesTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesTypeImpl");
        defaultImplementations.put((toolingDescriptorTypeClass == null? (toolingDescriptorTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType")): toolingDescriptorTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ToolingDescriptorTypeImpl");
        defaultImplementations.put((reportPropertyElementClass == null? (reportPropertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertyElement")): reportPropertyElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertyElementImpl");
        // Same nested pattern one level deep: DataType$RowType is paired with the RowTypeImpl
        // nested in DataTypeImpl.
        defaultImplementations.put((dataTypeRowTypeClass == null? (dataTypeRowTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType$RowType")): dataTypeRowTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataTypeImpl.RowTypeImpl");
        // Two levels of nesting. The key's binary name has two '$' separators,
        // MetadataType$ColumnsType$ColumnType, and the value has three dotted segments after the
        // impl package.
        defaultImplementations.put((metadataTypeColumnsTypeColumnTypeClass == null? (metadataTypeColumnsTypeColumnTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType$ColumnsType$ColumnType")): metadataTypeColumnsTypeColumnTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MetadataTypeImpl.ColumnsTypeImpl.ColumnTypeImpl");
        defaultImplementations.put((reportPropertiesElementClass == null? (reportPropertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertiesElement")): reportPropertiesElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesElementImpl");
        defaultImplementations.put((argumentListTypeClass == null? (argumentListTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListType")): argumentListTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ArgumentListTypeImpl");
        defaultImplementations.put((propertiesElementClass == null? (propertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesElement")): propertiesElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertiesElementImpl");
        defaultImplementations.put((eventElementClass == null? (eventElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventElement")): eventElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.EventElementImpl");
        defaultImplementations.put((themeElementClass == null? (themeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ThemeElement")): themeElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ThemeElementImpl");
        // Mirrors the metadata column entry for the row side: DataType$RowType$ColumnType pairs
        // with DataTypeImpl.RowTypeImpl.ColumnTypeImpl. The two ColumnType interfaces are distinct
        // classes, each with its own cache field and entry.
        defaultImplementations.put((dataTypeRowTypeColumnTypeClass == null? (dataTypeRowTypeColumnTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType$RowType$ColumnType")): dataTypeRowTypeColumnTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataTypeImpl.RowTypeImpl.ColumnTypeImpl");
        // I18NString is registered for implementation lookup but has no rootTagMap entry. The same
        // holds for BrokerProperty, ReportFolder, PropertyValueString, every interface ending in
        // Type and the nested row and column types.
        defaultImplementations.put((i18nStringClass == null? (i18nStringClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.I18NString")): i18nStringClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.I18NStringImpl");
        defaultImplementations.put((componentElementClass == null? (componentElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentElement")): componentElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentElementImpl");
        defaultImplementations.put((actionListsTypeClass == null? (actionListsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsType")): actionListsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListsTypeImpl");
        defaultImplementations.put((labelElementClass == null? (labelElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LabelElement")): labelElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LabelElementImpl");
        defaultImplementations.put((componentsTypeClass == null? (componentsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsType")): componentsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ComponentsTypeImpl");
        defaultImplementations.put((propertyDescriptorsElementClass == null? (propertyDescriptorsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsElement")): propertyDescriptorsElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyDescriptorsElementImpl");
        defaultImplementations.put((localesTypeClass == null? (localesTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType")): localesTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesTypeImpl");
        defaultImplementations.put((behaviorsTypeClass == null? (behaviorsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorsType")): behaviorsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorsTypeImpl");
        defaultImplementations.put((groupElementClass == null? (groupElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.GroupElement")): groupElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.GroupElementImpl");
        defaultImplementations.put((inputValuesTypeClass == null? (inputValuesTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputValuesType")): inputValuesTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.InputValuesTypeImpl");
        defaultImplementations.put((propertyGroupTypeClass == null? (propertyGroupTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyGroupType")): propertyGroupTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupTypeImpl");
        defaultImplementations.put((methodsElementClass == null? (methodsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodsElement")): methodsElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodsElementImpl");
        defaultImplementations.put((reportTypeClass == null? (reportTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportType")): reportTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportTypeImpl");
        defaultImplementations.put((reportCatalogFolderElementClass == null? (reportCatalogFolderElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportCatalogFolderElement")): reportCatalogFolderElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportCatalogFolderElementImpl");
        defaultImplementations.put((methodsTypeClass == null? (methodsTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodsType")): methodsTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodsTypeImpl");
        defaultImplementations.put((queryPropertiesTypeClass == null? (queryPropertiesTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertiesType")): queryPropertiesTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesTypeImpl");
        defaultImplementations.put((applicationPropertiesTypeClass == null? (applicationPropertiesTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertiesType")): applicationPropertiesTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ApplicationPropertiesTypeImpl");
        defaultImplementations.put((descriptionElementClass == null? (descriptionElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DescriptionElement")): descriptionElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DescriptionElementImpl");
        defaultImplementations.put((behaviorElementClass == null? (behaviorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorElement")): behaviorElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.BehaviorElementImpl");
        defaultImplementations.put((propertyNameElementClass == null? (propertyNameElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyNameElement")): propertyNameElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyNameElementImpl");
        defaultImplementations.put((reportPropertiesTypeClass == null? (reportPropertiesTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertiesType")): reportPropertiesTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ReportPropertiesTypeImpl");
        defaultImplementations.put((queryPropertiesElementClass == null? (queryPropertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertiesElement")): queryPropertiesElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.QueryPropertiesElementImpl");
        defaultImplementations.put((requiredElementClass == null? (requiredElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.RequiredElement")): requiredElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.RequiredElementImpl");
        defaultImplementations.put((propertyValueStringClass == null? (propertyValueStringClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString")): propertyValueStringClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueStringImpl");
        defaultImplementations.put((actionListElementClass == null? (actionListElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListElement")): actionListElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListElementImpl");
        defaultImplementations.put((actionListsElementClass == null? (actionListsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsElement")): actionListsElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.ActionListsElementImpl");
        // DataType is the outer type for the two nested DataType entries above; it is not a root
        // either.
        defaultImplementations.put((dataTypeClass == null? (dataTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType")): dataTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DataTypeImpl");
        defaultImplementations.put((propertyGroupElementClass == null? (propertyGroupElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyGroupElement")): propertyGroupElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyGroupElementImpl");
        defaultImplementations.put((localesElementClass == null? (localesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesElement")): localesElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.LocalesElementImpl");
        defaultImplementations.put((cardinalityElementClass == null? (cardinalityElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.CardinalityElement")): cardinalityElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.CardinalityElementImpl");
        defaultImplementations.put((datasetTypeClass == null? (datasetTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetType")): datasetTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.DatasetTypeImpl");
        defaultImplementations.put((methodTypeClass == null? (methodTypeClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodType")): methodTypeClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.MethodTypeImpl");
        // Last implementation entry. It loads propertyValueElementClass, which the rootTagMap
        // entry for property-value reuses.
        defaultImplementations.put((propertyValueElementClass == null? (propertyValueElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueElement")): propertyValueElementClass), "com.ibm.alphablox.bloxbuilder.common.schema.datatypes.impl.PropertyValueElementImpl");
        // Registers the element names that may appear as a document root. QName's two-argument
        // constructor takes the namespace URI first, so every key here has namespace URI bbdt and
        // the element's name as local part. Each value comes from a cache field already set by the
        // block above, so none of these lines loads a class again. Swapping the order of the two
        // groups would move the loading here with the same final contents.
        rootTagMap.put(new QName("bbdt", "input-descriptor"), (inputDescriptorElementClass == null? (inputDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputDescriptorElement")): inputDescriptorElementClass));
        // action-list and action-lists are separate roots, mapping to ActionListElement and
        // ActionListsElement; the names differ only by the final s.
        rootTagMap.put(new QName("bbdt", "action-list"), (actionListElementClass == null? (actionListElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListElement")): actionListElementClass));
        rootTagMap.put(new QName("bbdt", "tooling-descriptor"), (toolingDescriptorElementClass == null? (toolingDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorElement")): toolingDescriptorElementClass));
        // definition-display-name is distinct from display-name, which maps to DisplayNameElement
        // further down.
        rootTagMap.put(new QName("bbdt", "definition-display-name"), (definitionDisplayNameElementClass == null? (definitionDisplayNameElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DefinitionDisplayNameElement")): definitionDisplayNameElementClass));
        rootTagMap.put(new QName("bbdt", "metadata"), (metadataElementClass == null? (metadataElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataElement")): metadataElementClass));
        rootTagMap.put(new QName("bbdt", "methods"), (methodsElementClass == null? (methodsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodsElement")): methodsElementClass));
        rootTagMap.put(new QName("bbdt", "property-group"), (propertyGroupElementClass == null? (propertyGroupElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyGroupElement")): propertyGroupElementClass));
        rootTagMap.put(new QName("bbdt", "action-lists"), (actionListsElementClass == null? (actionListsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsElement")): actionListsElementClass));
        rootTagMap.put(new QName("bbdt", "dataset"), (datasetElementClass == null? (datasetElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetElement")): datasetElementClass));
        rootTagMap.put(new QName("bbdt", "query-properties"), (queryPropertiesElementClass == null? (queryPropertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertiesElement")): queryPropertiesElementClass));
        // property-value maps to PropertyValueElement. PropertyValueString, which has an
        // implementation entry above, has no tag here.
        rootTagMap.put(new QName("bbdt", "property-value"), (propertyValueElementClass == null? (propertyValueElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueElement")): propertyValueElementClass));
        rootTagMap.put(new QName("bbdt", "palette-icon"), (paletteIconElementClass == null? (paletteIconElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PaletteIconElement")): paletteIconElementClass));
        rootTagMap.put(new QName("bbdt", "application-properties"), (applicationPropertiesElementClass == null? (applicationPropertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertiesElement")): applicationPropertiesElementClass));
        // group and property-group are separate roots with separate element interfaces.
        rootTagMap.put(new QName("bbdt", "group"), (groupElementClass == null? (groupElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.GroupElement")): groupElementClass));
        rootTagMap.put(new QName("bbdt", "query-property"), (queryPropertyElementClass == null? (queryPropertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.QueryPropertyElement")): queryPropertyElementClass));
        // components is the plural root; the singular component is registered separately.
        rootTagMap.put(new QName("bbdt", "components"), (componentsElementClass == null? (componentsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsElement")): componentsElementClass));
        rootTagMap.put(new QName("bbdt", "definition-description"), (definitionDescriptionElementClass == null? (definitionDescriptionElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DefinitionDescriptionElement")): definitionDescriptionElementClass));
        rootTagMap.put(new QName("bbdt", "behavior"), (behaviorElementClass == null? (behaviorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorElement")): behaviorElementClass));
        rootTagMap.put(new QName("bbdt", "application-property"), (applicationPropertyElementClass == null? (applicationPropertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ApplicationPropertyElement")): applicationPropertyElementClass));
        rootTagMap.put(new QName("bbdt", "events"), (eventsElementClass == null? (eventsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventsElement")): eventsElementClass));
        // property-descriptor is the singular root; property-descriptors has its own entry later.
        rootTagMap.put(new QName("bbdt", "property-descriptor"), (propertyDescriptorElementClass == null? (propertyDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorElement")): propertyDescriptorElementClass));
        rootTagMap.put(new QName("bbdt", "label"), (labelElementClass == null? (labelElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LabelElement")): labelElementClass));
        rootTagMap.put(new QName("bbdt", "locale"), (localeElementClass == null? (localeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocaleElement")): localeElementClass));
        rootTagMap.put(new QName("bbdt", "report-properties"), (reportPropertiesElementClass == null? (reportPropertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertiesElement")): reportPropertiesElementClass));
        rootTagMap.put(new QName("bbdt", "event"), (eventElementClass == null? (eventElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.EventElement")): eventElementClass));
        // report-catalog and report-catalog-folder map to two different element interfaces.
        rootTagMap.put(new QName("bbdt", "report-catalog"), (reportCatalogElementClass == null? (reportCatalogElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportCatalogElement")): reportCatalogElementClass));
        rootTagMap.put(new QName("bbdt", "layout"), (layoutElementClass == null? (layoutElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LayoutElement")): layoutElementClass));
        rootTagMap.put(new QName("bbdt", "method"), (methodElementClass == null? (methodElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodElement")): methodElementClass));
        rootTagMap.put(new QName("bbdt", "component"), (componentElementClass == null? (componentElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentElement")): componentElementClass));
        rootTagMap.put(new QName("bbdt", "report-property"), (reportPropertyElementClass == null? (reportPropertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportPropertyElement")): reportPropertyElementClass));
        rootTagMap.put(new QName("bbdt", "action"), (actionElementClass == null? (actionElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionElement")): actionElementClass));
        // property-type maps to PropertyTypeElement, not to PropertyType; the latter appears only
        // in defaultImplementations.
        rootTagMap.put(new QName("bbdt", "property-type"), (propertyTypeElementClass == null? (propertyTypeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyTypeElement")): propertyTypeElementClass));
        rootTagMap.put(new QName("bbdt", "description"), (descriptionElementClass == null? (descriptionElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DescriptionElement")): descriptionElementClass));
        rootTagMap.put(new QName("bbdt", "data"), (dataElementClass == null? (dataElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataElement")): dataElementClass));
        rootTagMap.put(new QName("bbdt", "properties"), (propertiesElementClass == null? (propertiesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesElement")): propertiesElementClass));
        rootTagMap.put(new QName("bbdt", "property-name"), (propertyNameElementClass == null? (propertyNameElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyNameElement")): propertyNameElementClass));
        rootTagMap.put(new QName("bbdt", "display-name"), (displayNameElementClass == null? (displayNameElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DisplayNameElement")): displayNameElementClass));
        // locales maps to LocalesElement, while locale maps to LocaleElement; LocalesType stays
        // unregistered as a root.
        rootTagMap.put(new QName("bbdt", "locales"), (localesElementClass == null? (localesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesElement")): localesElementClass));
        rootTagMap.put(new QName("bbdt", "argument-list"), (argumentListElementClass == null? (argumentListElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListElement")): argumentListElementClass));
        rootTagMap.put(new QName("bbdt", "resource-bundle"), (resourceBundleElementClass == null? (resourceBundleElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ResourceBundleElement")): resourceBundleElementClass));
        rootTagMap.put(new QName("bbdt", "report-catalog-folder"), (reportCatalogFolderElementClass == null? (reportCatalogFolderElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportCatalogFolderElement")): reportCatalogFolderElementClass));
        rootTagMap.put(new QName("bbdt", "property-descriptors"), (propertyDescriptorsElementClass == null? (propertyDescriptorsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsElement")): propertyDescriptorsElementClass));
        rootTagMap.put(new QName("bbdt", "report"), (reportElementClass == null? (reportElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportElement")): reportElementClass));
        rootTagMap.put(new QName("bbdt", "property"), (propertyElementClass == null? (propertyElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyElement")): propertyElementClass));
        rootTagMap.put(new QName("bbdt", "argument-descriptor"), (argumentDescriptorElementClass == null? (argumentDescriptorElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentDescriptorElement")): argumentDescriptorElementClass));
        rootTagMap.put(new QName("bbdt", "input-values"), (inputValuesElementClass == null? (inputValuesElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputValuesElement")): inputValuesElementClass));
        rootTagMap.put(new QName("bbdt", "default-value"), (defaultValueElementClass == null? (defaultValueElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DefaultValueElement")): defaultValueElementClass));
        // dataset-schema is a root separate from dataset, each with its own element interface.
        rootTagMap.put(new QName("bbdt", "dataset-schema"), (datasetSchemaElementClass == null? (datasetSchemaElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetSchemaElement")): datasetSchemaElementClass));
        rootTagMap.put(new QName("bbdt", "cardinality"), (cardinalityElementClass == null? (cardinalityElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.CardinalityElement")): cardinalityElementClass));
        rootTagMap.put(new QName("bbdt", "required"), (requiredElementClass == null? (requiredElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.RequiredElement")): requiredElementClass));
        rootTagMap.put(new QName("bbdt", "theme"), (themeElementClass == null? (themeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ThemeElement")): themeElementClass));
        rootTagMap.put(new QName("bbdt", "property-scope"), (propertyScopeElementClass == null? (propertyScopeElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyScopeElement")): propertyScopeElementClass));
        // Last root entry. Once the block completes, both maps hold their full contents before any
        // constructor or create method can run, because class initialization finishes first.
        rootTagMap.put(new QName("bbdt", "behaviors"), (behaviorsElementClass == null? (behaviorsElementClass = classForName("com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorsElement")): behaviorsElementClass));
    }

    /**
     * Hands the shared static grammarInfo to the superclass. Because class initialization
     * completes before a constructor runs, the maps inside it are fully populated by this point.
     * Every instance receives the same GrammarInfo object; this constructor makes no copy.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Forwards to DefaultJAXBContextImpl unchanged, with the interface Class exactly as given.
     * This class adds no handling of its own for a null or unknown interface, so any such check
     * and any JAXBException come from the superclass.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Passes the name straight through to the superclass; if an unrecognized name causes a
     * PropertyException, it is raised there.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Same forwarding as getProperty. This class keeps no property state of its own, so a value
     * set here lives only in the superclass.
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Builds the implementation directly with new, bypassing defaultImplementations, so the class
     * constructed here must match the name registered for ActionType above. Every call returns a
     * separate object. ActionType has no root tag, unlike ActionElement.
     */
    public ActionType createActionType()
        throws JAXBException
    {
        return new ActionTypeImpl();
    }

    /**
     * New ArgumentDescriptorElementImpl per call; its interface is the value stored for the
     * argument-descriptor root tag.
     */
    public ArgumentDescriptorElement createArgumentDescriptorElement()
        throws JAXBException
    {
        return new ArgumentDescriptorElementImpl();
    }

    /**
     * PropertyDescriptorsType has no root tag of its own; only PropertyDescriptorsElement is
     * registered as one.
     */
    public PropertyDescriptorsType createPropertyDescriptorsType()
        throws JAXBException
    {
        return new PropertyDescriptorsTypeImpl();
    }

    /**
     * Its interface is the value for the display-name root tag. The instance starts with whatever
     * defaults the no-argument implementation constructor sets.
     */
    public DisplayNameElement createDisplayNameElement()
        throws JAXBException
    {
        return new DisplayNameElementImpl();
    }

    /**
     * Empty property-scope element; the String overload below sets the value at construction
     * instead.
     */
    public PropertyScopeElement createPropertyScopeElement()
        throws JAXBException
    {
        return new PropertyScopeElementImpl();
    }

    /**
     * Passes value straight to the PropertyScopeElementImpl constructor. No null or empty check
     * happens in this method, so such a value reaches the implementation as given.
     */
    public PropertyScopeElement createPropertyScopeElement(String value)
        throws JAXBException
    {
        return new PropertyScopeElementImpl(value);
    }

    /**
     * Root for application-property; createApplicationPropertiesElement serves the plural
     * application-properties root.
     */
    public ApplicationPropertyElement createApplicationPropertyElement()
        throws JAXBException
    {
        return new ApplicationPropertyElementImpl();
    }

    /**
     * Root for definition-display-name, which is distinct from display-name.
     */
    public DefinitionDisplayNameElement createDefinitionDisplayNameElement()
        throws JAXBException
    {
        return new DefinitionDisplayNameElementImpl();
    }

    /**
     * Root for report-catalog; report-catalog-folder is served by
     * createReportCatalogFolderElement.
     */
    public ReportCatalogElement createReportCatalogElement()
        throws JAXBException
    {
        return new ReportCatalogElementImpl();
    }

    /**
     * EventsType instance, which is not itself registered as a root; events maps to EventsElement.
     */
    public EventsType createEventsType()
        throws JAXBException
    {
        return new EventsTypeImpl();
    }

    /**
     * Root for query-property, the singular form; query-properties has its own element.
     */
    public QueryPropertyElement createQueryPropertyElement()
        throws JAXBException
    {
        return new QueryPropertyElementImpl();
    }

    /**
     * Root for method; methods maps to MethodsElement instead.
     */
    public MethodElement createMethodElement()
        throws JAXBException
    {
        return new MethodElementImpl();
    }

    /**
     * PropertyDescriptorType has no root tag; property-descriptor maps to
     * PropertyDescriptorElement.
     */
    public PropertyDescriptorType createPropertyDescriptorType()
        throws JAXBException
    {
        return new PropertyDescriptorTypeImpl();
    }

    /**
     * Root for application-properties.
     */
    public ApplicationPropertiesElement createApplicationPropertiesElement()
        throws JAXBException
    {
        return new ApplicationPropertiesElementImpl();
    }

    /**
     * Root for data. DataType, its row type and its column type each have their own create methods
     * further down.
     */
    public DataElement createDataElement()
        throws JAXBException
    {
        return new DataElementImpl();
    }

    /**
     * ComponentType instance. Only ComponentElement and ComponentsElement are roots.
     */
    public ComponentType createComponentType()
        throws JAXBException
    {
        return new ComponentTypeImpl();
    }

    /**
     * Root for metadata. MetadataType and its nested ColumnsType and ColumnType are built by
     * separate methods.
     */
    public MetadataElement createMetadataElement()
        throws JAXBException
    {
        return new MetadataElementImpl();
    }

    /**
     * Root for argument-list.
     */
    public ArgumentListElement createArgumentListElement()
        throws JAXBException
    {
        return new ArgumentListElementImpl();
    }

    /**
     * PropertyType instance. In this factory it has no link to PropertyTypeElement, which is the
     * property-type root.
     */
    public PropertyType createPropertyType()
        throws JAXBException
    {
        return new PropertyTypeImpl();
    }

    /**
     * EventType instance; the event root maps to EventElement.
     */
    public EventType createEventType()
        throws JAXBException
    {
        return new EventTypeImpl();
    }

    /**
     * Outer MetadataType. Its nested column types come from createMetadataTypeColumnsType and
     * createMetadataTypeColumnsTypeColumnType; this method does not create them.
     */
    public MetadataType createMetadataType()
        throws JAXBException
    {
        return new MetadataTypeImpl();
    }

    /**
     * Root for tooling-descriptor.
     */
    public ToolingDescriptorElement createToolingDescriptorElement()
        throws JAXBException
    {
        return new ToolingDescriptorElementImpl();
    }

    /**
     * Root for components, the plural of component.
     */
    public ComponentsElement createComponentsElement()
        throws JAXBException
    {
        return new ComponentsElementImpl();
    }

    /**
     * Root for action.
     */
    public ActionElement createActionElement()
        throws JAXBException
    {
        return new ActionElementImpl();
    }

    /**
     * ActionListType instance, which is not a root; action-list maps to ActionListElement.
     */
    public ActionListType createActionListType()
        throws JAXBException
    {
        return new ActionListTypeImpl();
    }

    /**
     * Root for property.
     */
    public PropertyElement createPropertyElement()
        throws JAXBException
    {
        return new PropertyElementImpl();
    }

    /**
     * Root for dataset. dataset-schema is a different root that also has a String-valued overload.
     */
    public DatasetElement createDatasetElement()
        throws JAXBException
    {
        return new DatasetElementImpl();
    }

    /**
     * Empty locale element; the overload below takes the value.
     */
    public LocaleElement createLocaleElement()
        throws JAXBException
    {
        return new LocaleElementImpl();
    }

    /**
     * Passes value to the LocaleElementImpl constructor, with no check made in this method.
     */
    public LocaleElement createLocaleElement(String value)
        throws JAXBException
    {
        return new LocaleElementImpl(value);
    }

    /**
     * Root for definition-description.
     */
    public DefinitionDescriptionElement createDefinitionDescriptionElement()
        throws JAXBException
    {
        return new DefinitionDescriptionElementImpl();
    }

    /**
     * Root for palette-icon. Unlike several other single-value elements, it has no String
     * overload.
     */
    public PaletteIconElement createPaletteIconElement()
        throws JAXBException
    {
        return new PaletteIconElementImpl();
    }

    /**
     * BrokerProperty has an implementation entry but no root tag and no String overload.
     */
    public BrokerProperty createBrokerProperty()
        throws JAXBException
    {
        return new BrokerPropertyImpl();
    }

    /**
     * Root for behaviors.
     */
    public BehaviorsElement createBehaviorsElement()
        throws JAXBException
    {
        return new BehaviorsElementImpl();
    }

    /**
     * ReportFolder has no root tag; report-catalog-folder maps to ReportCatalogFolderElement
     * instead.
     */
    public ReportFolder createReportFolder()
        throws JAXBException
    {
        return new ReportFolderImpl();
    }

    /**
     * Root for input-descriptor, the first rootTagMap entry registered.
     */
    public InputDescriptorElement createInputDescriptorElement()
        throws JAXBException
    {
        return new InputDescriptorElementImpl();
    }

    /**
     * Empty property-type element.
     */
    public PropertyTypeElement createPropertyTypeElement()
        throws JAXBException
    {
        return new PropertyTypeElementImpl();
    }

    /**
     * Sets the property-type value through the implementation constructor.
     */
    public PropertyTypeElement createPropertyTypeElement(String value)
        throws JAXBException
    {
        return new PropertyTypeElementImpl(value);
    }

    /**
     * Empty dataset-schema element.
     */
    public DatasetSchemaElement createDatasetSchemaElement()
        throws JAXBException
    {
        return new DatasetSchemaElementImpl();
    }

    /**
     * Builds dataset-schema with value supplied at construction, passed on without checks.
     */
    public DatasetSchemaElement createDatasetSchemaElement(String value)
        throws JAXBException
    {
        return new DatasetSchemaElementImpl(value);
    }

    /**
     * Root for input-values.
     */
    public InputValuesElement createInputValuesElement()
        throws JAXBException
    {
        return new InputValuesElementImpl();
    }

    /**
     * BehaviorType instance; behavior maps to BehaviorElement.
     */
    public BehaviorType createBehaviorType()
        throws JAXBException
    {
        return new BehaviorTypeImpl();
    }

    /**
     * Root for default-value. It has no String overload, unlike required or cardinality.
     */
    public DefaultValueElement createDefaultValueElement()
        throws JAXBException
    {
        return new DefaultValueElementImpl();
    }

    /**
     * Root for property-descriptor.
     */
    public PropertyDescriptorElement createPropertyDescriptorElement()
        throws JAXBException
    {
        return new PropertyDescriptorElementImpl();
    }

    /**
     * Root for events.
     */
    public EventsElement createEventsElement()
        throws JAXBException
    {
        return new EventsElementImpl();
    }

    /**
     * Root for report.
     */
    public ReportElement createReportElement()
        throws JAXBException
    {
        return new ReportElementImpl();
    }

    /**
     * Empty layout element.
     */
    public LayoutElement createLayoutElement()
        throws JAXBException
    {
        return new LayoutElementImpl();
    }

    /**
     * Layout element holding value from construction.
     */
    public LayoutElement createLayoutElement(String value)
        throws JAXBException
    {
        return new LayoutElementImpl(value);
    }

    /**
     * Empty resource-bundle element.
     */
    public ResourceBundleElement createResourceBundleElement()
        throws JAXBException
    {
        return new ResourceBundleElementImpl();
    }

    /**
     * Resource-bundle element with value set at construction.
     */
    public ResourceBundleElement createResourceBundleElement(String value)
        throws JAXBException
    {
        return new ResourceBundleElementImpl(value);
    }

    /**
     * new MetadataTypeImpl.ColumnsTypeImpl() needs no enclosing MetadataTypeImpl, which in Java
     * means ColumnsTypeImpl is a static nested class. The result is not tied to any MetadataType,
     * and this method does not attach it to one.
     */
    public MetadataType.ColumnsType createMetadataTypeColumnsType()
        throws JAXBException
    {
        return new MetadataTypeImpl.ColumnsTypeImpl();
    }

    /**
     * PropertiesType has no root tag; properties maps to PropertiesElement.
     */
    public PropertiesType createPropertiesType()
        throws JAXBException
    {
        return new PropertiesTypeImpl();
    }

    /**
     * ToolingDescriptorType instance; the tooling-descriptor root uses ToolingDescriptorElement.
     */
    public ToolingDescriptorType createToolingDescriptorType()
        throws JAXBException
    {
        return new ToolingDescriptorTypeImpl();
    }

    /**
     * Root for report-property.
     */
    public ReportPropertyElement createReportPropertyElement()
        throws JAXBException
    {
        return new ReportPropertyElementImpl();
    }

    /**
     * Creates a standalone DataTypeImpl.RowTypeImpl through the static nested class, with no link
     * to any DataType object.
     */
    public DataType.RowType createDataTypeRowType()
        throws JAXBException
    {
        return new DataTypeImpl.RowTypeImpl();
    }

    /**
     * Construction two levels deep. As with the row column type, no outer ColumnsType or
     * MetadataType instance is involved.
     */
    public MetadataType.ColumnsType.ColumnType createMetadataTypeColumnsTypeColumnType()
        throws JAXBException
    {
        return new MetadataTypeImpl.ColumnsTypeImpl.ColumnTypeImpl();
    }

    /**
     * Root for report-properties.
     */
    public ReportPropertiesElement createReportPropertiesElement()
        throws JAXBException
    {
        return new ReportPropertiesElementImpl();
    }

    /**
     * ArgumentListType instance; argument-list maps to ArgumentListElement.
     */
    public ArgumentListType createArgumentListType()
        throws JAXBException
    {
        return new ArgumentListTypeImpl();
    }

    /**
     * Root for properties.
     */
    public PropertiesElement createPropertiesElement()
        throws JAXBException
    {
        return new PropertiesElementImpl();
    }

    /**
     * Root for event.
     */
    public EventElement createEventElement()
        throws JAXBException
    {
        return new EventElementImpl();
    }

    /**
     * Empty theme element.
     */
    public ThemeElement createThemeElement()
        throws JAXBException
    {
        return new ThemeElementImpl();
    }

    /**
     * Theme element with value set by the constructor.
     */
    public ThemeElement createThemeElement(String value)
        throws JAXBException
    {
        return new ThemeElementImpl(value);
    }

    /**
     * Column type nested in DataType.RowType. It is distinct from the metadata ColumnType even
     * though the simple names match, so choose the method by its outer type.
     */
    public DataType.RowType.ColumnType createDataTypeRowTypeColumnType()
        throws JAXBException
    {
        return new DataTypeImpl.RowTypeImpl.ColumnTypeImpl();
    }

    /**
     * I18NString instance; it has no root tag of its own.
     */
    public I18NString createI18NString()
        throws JAXBException
    {
        return new I18NStringImpl();
    }

    /**
     * Root for component.
     */
    public ComponentElement createComponentElement()
        throws JAXBException
    {
        return new ComponentElementImpl();
    }

    /**
     * ActionListsType instance; action-lists maps to ActionListsElement.
     */
    public ActionListsType createActionListsType()
        throws JAXBException
    {
        return new ActionListsTypeImpl();
    }

    /**
     * Root for label.
     */
    public LabelElement createLabelElement()
        throws JAXBException
    {
        return new LabelElementImpl();
    }

    /**
     * ComponentsType instance, which is not a root.
     */
    public ComponentsType createComponentsType()
        throws JAXBException
    {
        return new ComponentsTypeImpl();
    }

    /**
     * Root for property-descriptors.
     */
    public PropertyDescriptorsElement createPropertyDescriptorsElement()
        throws JAXBException
    {
        return new PropertyDescriptorsElementImpl();
    }

    /**
     * LocalesType instance, which is not a root; locales maps to LocalesElement.
     */
    public LocalesType createLocalesType()
        throws JAXBException
    {
        return new LocalesTypeImpl();
    }

    /**
     * BehaviorsType instance, which is not a root.
     */
    public BehaviorsType createBehaviorsType()
        throws JAXBException
    {
        return new BehaviorsTypeImpl();
    }

    /**
     * Empty group element.
     */
    public GroupElement createGroupElement()
        throws JAXBException
    {
        return new GroupElementImpl();
    }

    /**
     * Group element holding value from construction.
     */
    public GroupElement createGroupElement(String value)
        throws JAXBException
    {
        return new GroupElementImpl(value);
    }

    /**
     * InputValuesType instance, which is not a root.
     */
    public InputValuesType createInputValuesType()
        throws JAXBException
    {
        return new InputValuesTypeImpl();
    }

    /**
     * PropertyGroupType instance; property-group maps to PropertyGroupElement.
     */
    public PropertyGroupType createPropertyGroupType()
        throws JAXBException
    {
        return new PropertyGroupTypeImpl();
    }

    /**
     * Root for methods.
     */
    public MethodsElement createMethodsElement()
        throws JAXBException
    {
        return new MethodsElementImpl();
    }

    /**
     * ReportType instance, which is not a root.
     */
    public ReportType createReportType()
        throws JAXBException
    {
        return new ReportTypeImpl();
    }

    /**
     * Root for report-catalog-folder.
     */
    public ReportCatalogFolderElement createReportCatalogFolderElement()
        throws JAXBException
    {
        return new ReportCatalogFolderElementImpl();
    }

    /**
     * MethodsType instance, which is not a root.
     */
    public MethodsType createMethodsType()
        throws JAXBException
    {
        return new MethodsTypeImpl();
    }

    /**
     * QueryPropertiesType instance, which is not a root.
     */
    public QueryPropertiesType createQueryPropertiesType()
        throws JAXBException
    {
        return new QueryPropertiesTypeImpl();
    }

    /**
     * ApplicationPropertiesType instance, which is not a root.
     */
    public ApplicationPropertiesType createApplicationPropertiesType()
        throws JAXBException
    {
        return new ApplicationPropertiesTypeImpl();
    }

    /**
     * Root for description.
     */
    public DescriptionElement createDescriptionElement()
        throws JAXBException
    {
        return new DescriptionElementImpl();
    }

    /**
     * Root for behavior.
     */
    public BehaviorElement createBehaviorElement()
        throws JAXBException
    {
        return new BehaviorElementImpl();
    }

    /**
     * Empty property-name element.
     */
    public PropertyNameElement createPropertyNameElement()
        throws JAXBException
    {
        return new PropertyNameElementImpl();
    }

    /**
     * Property-name element with value set at construction.
     */
    public PropertyNameElement createPropertyNameElement(String value)
        throws JAXBException
    {
        return new PropertyNameElementImpl(value);
    }

    /**
     * ReportPropertiesType instance, which is not a root.
     */
    public ReportPropertiesType createReportPropertiesType()
        throws JAXBException
    {
        return new ReportPropertiesTypeImpl();
    }

    /**
     * Root for query-properties.
     */
    public QueryPropertiesElement createQueryPropertiesElement()
        throws JAXBException
    {
        return new QueryPropertiesElementImpl();
    }

    /**
     * Empty required element.
     */
    public RequiredElement createRequiredElement()
        throws JAXBException
    {
        return new RequiredElementImpl();
    }

    /**
     * Required element with value passed as a String to its constructor.
     */
    public RequiredElement createRequiredElement(String value)
        throws JAXBException
    {
        return new RequiredElementImpl(value);
    }

    /**
     * PropertyValueString is registered for implementation lookup only and has no root tag.
     */
    public PropertyValueString createPropertyValueString()
        throws JAXBException
    {
        return new PropertyValueStringImpl();
    }

    /**
     * Root for action-list.
     */
    public ActionListElement createActionListElement()
        throws JAXBException
    {
        return new ActionListElementImpl();
    }

    /**
     * Root for action-lists.
     */
    public ActionListsElement createActionListsElement()
        throws JAXBException
    {
        return new ActionListsElementImpl();
    }

    /**
     * Outer DataType. Rows and their columns come from the nested-type methods above.
     */
    public DataType createDataType()
        throws JAXBException
    {
        return new DataTypeImpl();
    }

    /**
     * Root for property-group.
     */
    public PropertyGroupElement createPropertyGroupElement()
        throws JAXBException
    {
        return new PropertyGroupElementImpl();
    }

    /**
     * Root for locales.
     */
    public LocalesElement createLocalesElement()
        throws JAXBException
    {
        return new LocalesElementImpl();
    }

    /**
     * Empty cardinality element.
     */
    public CardinalityElement createCardinalityElement()
        throws JAXBException
    {
        return new CardinalityElementImpl();
    }

    /**
     * Cardinality element with value passed to the constructor.
     */
    public CardinalityElement createCardinalityElement(String value)
        throws JAXBException
    {
        return new CardinalityElementImpl(value);
    }

    /**
     * DatasetType instance, which is not a root.
     */
    public DatasetType createDatasetType()
        throws JAXBException
    {
        return new DatasetTypeImpl();
    }

    /**
     * MethodType instance, which is not a root.
     */
    public MethodType createMethodType()
        throws JAXBException
    {
        return new MethodTypeImpl();
    }

    /**
     * Root for property-value.
     */
    public PropertyValueElement createPropertyValueElement()
        throws JAXBException
    {
        return new PropertyValueElementImpl();
    }

    /**
     * Loads a class by name through Class.forName, which uses ObjectFactory's own class loader and
     * initializes the loaded class. A ClassNotFoundException becomes a NoClassDefFoundError
     * carrying the original as its cause. Being an Error, it needs no throws clause, which static
     * field initializers and static blocks cannot declare.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // initCause returns Throwable, hence the cast back to NoClassDefFoundError. When
            // thrown during class initialization, an Error propagates as is rather than being
            // wrapped in ExceptionInInitializerError, and ObjectFactory then stays unusable for
            // the rest of the run.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
