package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.alphablox.server.repository.RepositoryManager;
import com.alphablox.server.repository.SearchJNDIRequest;
import com.alphablox.util.PropertyMap;
import com.alphablox.util.RepositoryException;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionListsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ActionType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BehaviorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.BrokerProperty;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ComponentsType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.LocalesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertiesType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyValueString;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportFolder;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ReportType;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.DefinitionInfo;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.action.ActionDefinition;
import com.ibm.alphablox.bloxbuilder.core.action.ActionListDefinition;
import com.ibm.alphablox.bloxbuilder.core.application.ReportCatalogFolderDefinition;
import com.ibm.alphablox.bloxbuilder.core.application.ReportCatalogReportDefinition;
import com.ibm.alphablox.bloxbuilder.core.behavior.BehaviorDefinition;
import com.ibm.alphablox.bloxbuilder.core.broker.PBPropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.component.ComponentDefinition;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;
import com.ibm.alphablox.bloxbuilder.core.util.ClassFormatException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;

/**
 * Abstract implementation of a factory for the definitions stored in the repository (applications,
 * reports and queries): caches them, reads their XML and resource bundles, builds their
 * components, and creates their broker properties and components with the instance.
 */
public abstract class AbstractDefinitionFactory extends AbstractFactory implements DefinitionFactory {
	/**
	 * Class loader for custom classes, determined from the BloxBuilderManager.
	 */
	private ClassLoader classLoader;

	/**
	 * Cache of definitions, keyed by definition ID.
	 */
	private final Map definitionCache = new HashMap();

	/**
	 * Caching is on by default. When it is off, getDefinition reads the repository on every call.
	 */
	private boolean cacheEnabled = true;

	protected AbstractDefinitionFactory(BloxBuilderManager bloxBuilderManager) {
		super(bloxBuilderManager);
		// The loader is captured once. Custom classes and broker property types are resolved
		// through it.
		classLoader = bloxBuilderManager.getClassLoader();
	}

	/**
	 * Return a definition, from the cache or loaded from the repository.
	 * @throws BloxBuilderException if the service is not running or the definition cannot be loaded.
	 */
	public Definition getDefinition(String id) throws BloxBuilderException {
		// Checked before the cache lookup, so a stopped service fails even for definitions already
		// cached.
		getBloxBuilderManager().validateRunningService();

		Definition definition;
		// Lookup and load share one lock, so two callers never load the same id twice. Every load
		// of any id waits on this lock, so a slow repository read blocks all callers. A load that
		// throws is not cached, so the next call retries it.
		synchronized (definitionCache) {
			definition = (Definition)definitionCache.get(id);
			if (definition == null) {
				definition = loadDefinition(id);
				if (cacheEnabled)
					definitionCache.put(id, definition);
			}
		}
		return definition;
	}

	/**
	 * Load a definition from the repository.
	 */
	protected abstract Definition loadDefinition(String id) throws BloxBuilderException;

	/**
	 * Remove a definition from the repository.
	 */
	protected abstract void delete(String id) throws BloxBuilderException;

	/**
	 * Summarize a valid definition for the negotiated locale.
	 */
	protected abstract DefinitionInfo createDefinitionInfo(ExternalDefinition definition, Locale negotiated);

	/**
	 * Delete a definition from the repository and from the cache.
	 */
	public void deleteDefinition(String id) throws BloxBuilderException {
		getBloxBuilderManager().validateRunningService();
		// The repository delete runs first. If it throws, the cached copy stays.
		delete(id);
		synchronized (definitionCache) {
			definitionCache.remove(id);
		}
	}

	/**
	 * Return a summary of every definition. A definition that fails to load is summarized as
	 * invalid, with its error, instead of failing the whole list.
	 */
	public DefinitionInfo[] getDefinitions(Locale locale) throws BloxBuilderException {
		String[] ids = getDefinitionIDs();
		DefinitionInfo[] infos = new DefinitionInfo[ids.length];
		// The result lines up with the IDs, one info per ID.
		for (int ii = 0; ii < ids.length; ii++) {
			try {
				ExternalDefinition definition = (ExternalDefinition)getDefinition(ids[ii]);
				// The requested locale is matched against the locales the definition supports.
				Locale negotiated = LocaleUtility.negotiateLocale(new Locale[] {locale}, definition.getLocales());
				infos[ii] = createDefinitionInfo(definition, negotiated);
			} catch (BloxBuilderException e) {
				// The info reads its message from the cause, so the error is wrapped.
				infos[ii] = new DefinitionInfoImpl(ids[ii], new BloxBuilderException(e), locale);
			}
		}
		return infos;
	}

	/**
	 * Enable/disables the cache. If the cache is disabled, it is immediately emptied.
	 */
	public void setCacheEnabled(boolean cacheEnabled) {
		// Re-enabling does not reload anything. The cache refills as definitions are requested.
		this.cacheEnabled = cacheEnabled;
		if (!this.cacheEnabled)
			clearCache();
	}

	public boolean getCacheEnabled() {
		return cacheEnabled;
	}

	public void clearCache() {
		synchronized (definitionCache) {
			definitionCache.clear();
		}
	}

	/**
	 * An ID may name nested folders ("a/b") but may not leave its container.
	 */
	protected boolean isIDValid(String id) {
		// "a/b" and "/a" pass. "../a", "a..b" and "a\\b" are rejected, as are null and "".
		return id != null && id.length() > 0 && id.indexOf("..") < 0 && id.indexOf('\\') < 0;
	}

	/**
	 * id must be non-empty because charAt(0) is read. isIDValid ensures this.
	 */
	private String getPath(String container, String id) {
		// "sales" and "/sales" both give "reports/sales".
		if (id.charAt(0) != '/')
			id = "/" + id;
		return container + id;
	}

	/**
	 * Read the XML file of a definition, "container/id/file", from the repository.
	 * @throws NotFoundException with notFoundCode if the file does not exist.
	 */
	protected InputSource getXmlSourceFromRepository(String id, String container, String file, int notFoundCode)
		throws BloxBuilderException {

		// Container "reports", id "sales" and file "f.xml" give "reports/sales/f.xml".
		String path = getPath(container, id) + '/' + file;
		try {
			String text = (String)BloxBuilderUtils.getRepositoryManager().getReadTextJNDIRequest(path).dispatchRequest();
			return new InputSource(new StringReader(text));
		} catch (RepositoryException e) {
			// A missing file and any other repository error share the code. Only the exception
			// class tells them apart.
			if (e.isFileNotFoundException())
				throw new NotFoundException(notFoundCode, new Object[] {file, id}, e);
			throw new BloxBuilderException(notFoundCode, new Object[] {file, id}, e);
		}
	}

	/**
	 * Get the custom instance class named by a definition, or null if it names none.
	 * @throws ClassFormatException if the class isn't of the expected type.
	 * @throws NotFoundException if the class isn't found.
	 */
	protected Class getDefinitionClass(String id, String className, Class classType,
									   int formatErrorCode, int notFoundErrorCode)
		throws BloxBuilderException {

		// A null class name means the definition names no custom class.
		if (className == null)
			return null;
		Class clas = null;
		try {
			clas = classLoader.loadClass(className);
			// ClassFormatException is not a ClassNotFoundException, so it passes through the catch
			// below.
			if (!classType.isAssignableFrom(clas))
				throw new ClassFormatException(formatErrorCode, new Object[] {className, id});
		} catch (ClassNotFoundException e) {
			throw new NotFoundException(notFoundErrorCode, new Object[] {className, id}, e);
		}
		return clas;
	}

	/**
	 * A localized string of a definition; empty, not null, when the XML gives none.
	 */
	protected ResourceBundleStrings getResourceBundleString(PropertyValueString value) {
		// Returned empty rather than null, so callers can use it without a null check.
		ResourceBundleStrings strings = new ResourceBundleStrings();
		if (value != null)
			strings.addValue(value.getKey(), value.getValue());
		return strings;
	}

	/**
	 * The locales a definition supports, or null when it names none.
	 */
	protected Locale[] getLocales(LocalesType localesType) {
		// Null when the section is absent. A section with no entries gives an empty array instead.
		if (localesType == null)
			return null;
		List localeList = localesType.getLocale();
		Locale[] locales = new Locale[localeList.size()];
		int ii = 0;
		for (Iterator iterator = localeList.iterator(); iterator.hasNext(); ii++) {
			// Trimmed so that whitespace around the XML text does not reach the locale parser.
			locales[ii] = LocaleUtility.parseLocale(((String) iterator.next()).trim());
		}
		return locales;
	}

	/**
	 * Collect the values of a property; keyed values are only allowed for ResourceBundleStrings.
	 */
	private ResourceBundleStrings getValueStrings(List valueList, String propertyName, Class propertyType)
		throws BloxBuilderException {

		ResourceBundleStrings values = new ResourceBundleStrings();
		boolean useResourceBundle = ResourceBundleStrings.class.isAssignableFrom(propertyType);
		for (Iterator iterator = valueList.iterator(); iterator.hasNext();) {
			PropertyValueString valObject = (PropertyValueString) iterator.next();
			String resourceKey = valObject.getKey();
			// Keyed values are allowed only when the property type is a ResourceBundleStrings. A
			// value with no key is stored under the null key.
			if (resourceKey != null && !useResourceBundle)
				throw new PropertyException(-52108, new String[] {propertyName, propertyType.getName()});
			values.addValue(resourceKey, valObject.getValue());
		}
		return values;
	}

	/**
	 * Return the broker properties a definition declares. A property without a scope goes in the
	 * default scope.
	 */
	protected PBPropertyDefinition[] loadBrokerProperties(List brokerProperties, String defaultScope)
		throws BloxBuilderException {

		PBPropertyDefinition[] definitions = new PBPropertyDefinition[brokerProperties.size()];
		int ii = 0;
		for (Iterator iterator = brokerProperties.iterator(); iterator.hasNext(); ii++) {
			BrokerProperty property = (BrokerProperty) iterator.next();
			// The default scope is whatever the caller passes. For example, report properties use
			// "report".
			String scope = property.getPropertyScope() != null ? property.getPropertyScope() : defaultScope;
			String name = property.getPropertyName();
			// Resolved through the custom class loader. A null result means the type name is
			// unknown.
			Class type = TypeUtility.parseType(property.getPropertyType(), classLoader);
			if (type == null)
				throw new LoadFailedException(-52107, new Object[] {property.getPropertyType(), name});
			definitions[ii] = new PBPropertyDefinition(scope, name,
				getValueStrings(property.getPropertyValue(), name, type), type);
		}
		return definitions;
	}

	/**
	 * Set the property values of a definition, each checked against the descriptor's property.
	 */
	protected void loadPropertyDefinitions(PropertiesType properties, Descriptor descriptor, Definition definition)
		throws BloxBuilderException {

		if (properties == null)
			return;
		List propertyList = properties.getProperty();
		PropertyDefinition[] definitions = new PropertyDefinition[propertyList.size()];
		int ii = 0;
		for (Iterator iterator = propertyList.iterator(); iterator.hasNext(); ii++) {
			PropertyType property = (PropertyType) iterator.next();
			String name = property.getPropertyName();
			// Every property must be declared by the descriptor. An unknown name fails the load
			// with -52123.
			PropertyDescriptor propertyDescriptor = descriptor.getProperty(name);
			if (propertyDescriptor == null)
				throw new PropertyException(-52123, new Object[] {name, descriptor.getID()});

			Class type = propertyDescriptor.getType();
			ResourceBundleStrings values = getValueStrings(property.getPropertyValue(), name, type);
			PropertyDefinition propertyDefinition = PropertyDefinition.createInstance(type);
			propertyDefinition.setDescriptor(propertyDescriptor);
			// ResourceBundleStrings types receive the keyed values. Other types receive the values
			// under the null key, which are all their values because keyed ones were rejected
			// above.
			if (ResourceBundleStrings.class.isAssignableFrom(type))
				propertyDefinition.setValues(values);
			else
				propertyDefinition.setValues(values.getValues(null));
			definitions[ii] = propertyDefinition;
		}
		// Replaces all property values at once. When the XML has no properties section, the
		// definition keeps its earlier properties.
		definition.setProperties(definitions);
	}

	/**
	 * Return the components of a report or application, with their behaviors and action lists.
	 * Never null.
	 */
	protected ComponentDefinition[] getComponentDefinitions(String containerID, ComponentsType components)
		throws BloxBuilderException {

		if (components == null)
			return new ComponentDefinition[0];
		DescriptorFactory componentFactory = getBloxBuilderManager().getComponentFactory();
		List componentList = components.getComponent();
		ComponentDefinition[] definitions = new ComponentDefinition[componentList.size()];
		Map descriptorIDs = new HashMap();
		int ii = 0;
		for (Iterator iterator = componentList.iterator(); iterator.hasNext(); ii++) {
			ComponentType component = (ComponentType) iterator.next();
			String id = component.getId();
			// Component IDs must be unique within the container. The map keeps the first
			// descriptor so the error can show both descriptors.
			if (descriptorIDs.containsKey(id))
				throw new LoadFailedException(-51006,
					new Object[] {id, containerID, descriptorIDs.get(id), component.getDescriptor()});
			descriptorIDs.put(id, component.getDescriptor());

			ComponentDefinition definition = new ComponentDefinition();
			// A missing or bad descriptor fails the whole container, not just this component.
			Descriptor descriptor = componentFactory.getDescriptor(component.getDescriptor());
			definition.setID(id);
			definition.setDescriptor(descriptor);
			loadPropertyDefinitions(component.getProperties(), descriptor, definition);
			definition.setBehaviors(getBehaviorDefinitions(component.getBehaviors()));
			definition.setActionLists(getActionListDefinitions(component.getActionLists()));
			definitions[ii] = definition;
		}
		return definitions;
	}

	private BehaviorDefinition[] getBehaviorDefinitions(BehaviorsType behaviors) throws BloxBuilderException {
		if (behaviors == null)
			return new BehaviorDefinition[0];
		DescriptorFactory behaviorFactory = getBloxBuilderManager().getBehaviorFactory();
		List behaviorList = behaviors.getBehavior();
		BehaviorDefinition[] definitions = new BehaviorDefinition[behaviorList.size()];
		Map ids = new HashMap();
		int ii = 0;
		for (Iterator iterator = behaviorList.iterator(); iterator.hasNext(); ii++) {
			BehaviorType behavior = (BehaviorType) iterator.next();
			String id = behavior.getId();
			// Map.put returns the earlier entry, so a non-null result means a repeated ID. IDs
			// need only be unique within one component, because the map is per call.
			if (ids.put(id, behavior) != null)
				throw new LoadFailedException(-51607, new Object[] {id});

			BehaviorDefinition definition = new BehaviorDefinition();
			Descriptor descriptor = behaviorFactory.getDescriptor(behavior.getDescriptor());
			definition.setID(id);
			definition.setDescriptor(descriptor);
			loadPropertyDefinitions(behavior.getProperties(), descriptor, definition);
			definition.setActionLists(getActionListDefinitions(behavior.getActionLists()));
			definitions[ii] = definition;
		}
		return definitions;
	}

	private ActionListDefinition[] getActionListDefinitions(ActionListsType actionLists) throws BloxBuilderException {
		if (actionLists == null)
			return new ActionListDefinition[0];
		DescriptorFactory actionFactory = getBloxBuilderManager().getActionFactory();
		List listList = actionLists.getActionList();
		ActionListDefinition[] definitions = new ActionListDefinition[listList.size()];
		int ii = 0;
		// Event types are not checked here, and repeats are not rejected.
		// ComponentDescriptorFactory.createInstance checks event types against the descriptor when
		// the component is created.
		for (Iterator iterator = listList.iterator(); iterator.hasNext(); ii++) {
			ActionListType actionList = (ActionListType) iterator.next();
			List actionTypes = actionList.getAction();
			ActionDefinition[] actions = new ActionDefinition[actionTypes.size()];
			int jj = 0;
			for (Iterator actionIter = actionTypes.iterator(); actionIter.hasNext(); jj++) {
				ActionType action = (ActionType) actionIter.next();
				Descriptor descriptor = actionFactory.getDescriptor(action.getDescriptor());
				actions[jj] = new ActionDefinition();
				actions[jj].setDescriptor(descriptor);
				loadPropertyDefinitions(action.getProperties(), descriptor, actions[jj]);
			}
			// Actions are kept in their XML order.
			definitions[ii] = new ActionListDefinition(actionList.getEventType(), actions);
		}
		return definitions;
	}

	/**
	 * Return the report catalog folder with its sub-folders and reports, or null for no folder.
	 */
	protected ReportCatalogFolderDefinition getReportCatalogDefinition(ReportFolder folder)
		throws BloxBuilderException {

		if (folder == null)
			return null;
		ReportCatalogFolderDefinition definition = new ReportCatalogFolderDefinition();
		definition.setHidden(folder.isHidden());
		definition.setDisplayName(getResourceBundleString(folder.getDefinitionDisplayName()));
		definition.setDescription(getResourceBundleString(folder.getDefinitionDescription()));

		List folderList = folder.getReportCatalogFolder();
		ReportCatalogFolderDefinition[] subFolders = new ReportCatalogFolderDefinition[folderList.size()];
		int ii = 0;
		for (Iterator iterator = folderList.iterator(); iterator.hasNext(); ii++)
			subFolders[ii] = getReportCatalogDefinition((ReportFolder) iterator.next());
		definition.setSubFolders(subFolders);

		List reportList = folder.getReport();
		ReportCatalogReportDefinition[] reports = new ReportCatalogReportDefinition[reportList.size()];
		ii = 0;
		for (Iterator iterator = reportList.iterator(); iterator.hasNext(); ii++) {
			ReportType report = (ReportType) iterator.next();
			ReportCatalogReportDefinition reportDefinition = new ReportCatalogReportDefinition();
			reportDefinition.setID(report.getId());
			reportDefinition.setReportName(report.getReportName());
			reportDefinition.setHidden(report.isHidden());
			reportDefinition.setDisplayName(getResourceBundleString(report.getDefinitionDisplayName()));
			reportDefinition.setDescription(getResourceBundleString(report.getDefinitionDescription()));
			if (report.getReportProperties() != null)
				reportDefinition.setPBProperties(loadBrokerProperties(report.getReportProperties().getReportProperty(), "report"));
			reports[ii] = reportDefinition;
		}
		definition.setReports(reports);
		return definition;
	}

	/**
	 * Return the IDs of the definitions stored in "file" anywhere under "container": the id
	 * attribute (idPattern) of the root tag (tagPattern) of each file.
	 */
	protected String[] parseNames(Pattern tagPattern, Pattern idPattern, String container, String file,
								  int tagErrorCode, int idErrorCode)
		throws BloxBuilderException {

		RepositoryManager manager = BloxBuilderUtils.getRepositoryManager();
		Vector ids = new Vector();
		try {
			// Each returned path is filtered below, so only files named exactly "file" are read.
			Vector files = (Vector)new SearchJNDIRequest(container, "", 4, 3, true).dispatchRequest();
			for (int ii = 0; ii < files.size(); ii++) {
				String path = (String)files.get(ii);
				// The whole last path segment must match. With file "a.xml", "x/a.xml" is kept and
				// "x/ba.xml" is skipped.
				if (!path.endsWith("/" + file))
					continue;
				String text = (String)manager.getReadTextJNDIRequest(path).dispatchRequest();
				Matcher tag = tagPattern.matcher(text);
				// A file without the tag or the ID fails the whole listing, not just that entry.
				if (!tag.find())
					throw new LoadFailedException(tagErrorCode, new Object[] {tagPattern.pattern(), path});
				// The ID is searched only inside the matched tag text. Group 1 of idPattern must
				// capture it.
				Matcher id = idPattern.matcher(tag.group());
				if (!id.find())
					throw new LoadFailedException(idErrorCode, new Object[] {tag.group(), path});
				ids.add(id.group(1));
			}
		} catch (RepositoryException e) {
			throw new BloxBuilderException(e);
		}
		return (String[])ids.toArray(new String[ids.size()]);
	}

	/**
	 * Load the resource bundle "bundle" of a definition for a locale: the most specific of
	 * "container/id/bundle_locale.properties", falling back to "container/id/bundle.properties".
	 * @return the bundle, or null when the definition names none.
	 * @throws BloxBuilderException with errorCode if no such bundle exists.
	 */
	protected PropertyMap loadResourceBundle(String bundle, Locale locale, String container, String id, int errorCode)
		throws BloxBuilderException {

		if (bundle == null)
			return null;
		RepositoryManager manager = BloxBuilderUtils.getRepositoryManager();
		String base = getPath(container, id) + '/' + bundle;
		// Related locales are tried in the order getRelatedLocales returns them. The extra pass at
		// ii == locales.length tries the base file, which is also the only pass when locale is
		// null.
		Locale[] locales = locale != null ? LocaleUtility.getRelatedLocales(locale) : new Locale[0];
		for (int ii = 0; ii <= locales.length; ii++) {
			// Bundle "strings" with locale de_DE gives "container/id/strings_de_DE.properties".
			String path = ii < locales.length ? base + '_' + locales[ii] + ".properties" : base + ".properties";
			try {
				return (PropertyMap)manager.getReadPropertyMapJNDIRequest(path).dispatchRequest();
			} catch (RepositoryException e) {
				// Only a missing file moves on to the next candidate. Any other error stops the
				// search.
				if (!e.isFileNotFoundException())
					throw new LoadFailedException(errorCode, new Object[] {id, bundle}, e);
			}
		}
		// Reached only when neither a localized file nor the base file exists.
		throw new NotFoundException(errorCode, new Object[] {id, bundle});
	}

	/**
	 * Create the broker properties a definition declares, and the context's "displayName" and
	 * "description" properties in its default scope, unless they already exist.
	 */
	public void createProperties(PBPropertyDefinition[] definitions, String displayName, String description, Context context)
		throws BloxBuilderException {

		PropertyBroker broker = context.getPropertyBroker();
		for (int ii = 0; ii < definitions.length; ii++) {
			PBPropertyDefinition definition = definitions[ii];
			// Existing properties are kept. A value already in the broker wins over the
			// definition's declared value.
			if (broker.getProperty(definition.getScope(), definition.getName(), context) == null)
				broker.createProperty(definition.getScope(), definition.getName(), definition.getType(),
					definition.getValues(context), context);
		}
		// displayName and description are created as Strings in the context's default scope, and
		// only if missing.
		String scope = context.getDefaultScope();
		if (broker.getProperty(scope, "displayName", context) == null)
			broker.createProperty(scope, "displayName", String.class, displayName, context);
		if (broker.getProperty(scope, "description", context) == null)
			broker.createProperty(scope, "description", String.class, description, context);
	}

	/**
	 * The definition's broker properties are created before the instance, so its property values
	 * can refer to them; its components are created after it (the component factory adds each to
	 * the instance).
	 */
	protected Object createInstance(ContextImpl context, int code) throws BloxBuilderException {
		// The context must be an ExternalContext and its definition an ExternalDefinition.
		ExternalContext externalContext = (ExternalContext) context;
		Definition definition = context.getDefinition();
		createProperties(((ExternalDefinition) definition).getPBProperties(),
			externalContext.getDisplayName(), externalContext.getDescription(), context);

		Object instance = super.createInstance(context, code);

		if (definition instanceof ComponentContainerDefinition) {
			DescriptorFactory componentFactory = getBloxBuilderManager().getComponentFactory();
			ComponentDefinition[] components = ((ComponentContainerDefinition) definition).getComponents();
			for (int ii = 0; ii < components.length; ii++) {
				// Components are created in declaration order with this context as parent, which
				// is how the component factory adds each one to the instance. If one fails, the
				// rest are not created, but earlier ones stay added.
				componentFactory.createInstance(componentFactory.createContext(components[ii].getID(), components[ii], context));
			}
		}
		return instance;
	}
}
