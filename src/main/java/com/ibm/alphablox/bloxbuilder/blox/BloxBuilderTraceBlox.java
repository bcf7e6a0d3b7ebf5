/*
 * Shows a trace panel with three tabs: a sorted list of the properties of the application context
 * and its report contexts, a log4j appender that writes "bloxbuilder" log events into a list box,
 * and an outline tree of child contexts that fills in lazily as nodes are expanded.
 * setApplicationContext must be called before initializeBloxModel, which loads the UI resource,
 * installs TraceController, applies the logging settings and builds the three tab components. Each
 * render refreshes the property list and adds a script that calls updateOutline after every
 * response without a fault. The display and edit buttons follow the selection in the current tab,
 * which stores the selected object on both buttons. deleteBlox detaches the property listeners and
 * the log appender.
 */
package com.ibm.alphablox.bloxbuilder.blox;

import com.alphablox.blox.BloxRequest;
import com.alphablox.blox.ContainerBlox;
import com.alphablox.blox.DataBloxCannotConnectException;
import com.alphablox.blox.InvalidParameterException;
import com.alphablox.blox.ServerBloxException;
import com.alphablox.blox.ServerBloxMissingResourceException;
import com.alphablox.blox.ServerBloxRenderException;
import com.alphablox.blox.uimodel.BloxModel;
import com.alphablox.blox.uimodel.core.Controller;
import com.alphablox.blox.uimodel.core.DropDownToolbarButton;
import com.alphablox.blox.uimodel.core.ListBox;
import com.alphablox.blox.uimodel.core.ModelException;
import com.alphablox.blox.uimodel.core.ModelResource;
import com.alphablox.blox.uimodel.core.Style;
import com.alphablox.blox.uimodel.core.TabbedContainer;
import com.alphablox.blox.uimodel.core.ToolbarButton;
import com.alphablox.blox.uimodel.core.event.ExpandCollapseEvent;
import com.alphablox.blox.uimodel.core.event.IEventHandler;
import com.alphablox.blox.uimodel.core.event.ModelEvent;
import com.alphablox.blox.uimodel.core.event.SelectionChangedEvent;
import com.alphablox.blox.uimodel.core.tree.Tree;
import com.alphablox.blox.uimodel.core.tree.TreeNode;
import com.ibm.alphablox.bloxbuilder.core.ActionContext;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BehaviorContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.ExpressionContext;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyListener;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;
import com.ibm.alphablox.bloxbuilder.core.action.ActionList;
import com.ibm.alphablox.bloxbuilder.core.component.EventContext;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.PropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class BloxBuilderTraceBlox extends ContainerBlox {

	private static final String				RESOURCE_NAME				= "com.ibm.alphablox.bloxbuilder.blox.resource.TraceBlox";
	/**
	 * Prefix for the continuation lines that wrapMessage adds when it splits a long message.
	 */
	private static final String				INDENTATION					= "\u00a0\u00a0";
	
	/**
	 * Messages longer than this many characters are split into chunks of this length. A message of
	 * exactly 140 characters stays on one line.
	 */
	private static final int				maxMessageWidth				= 140;

	/**
	 * Separator between entries in the text copied to the clipboard.
	 */
	private static final String 			LINE_BREAK					= "\r\n";
	
	/**
	 * actionTraceLevel maps the selected drop-down position straight into this array, so position
	 * 1 is DEBUG. This matches the default log4JLevel and the setSelected(1) call in
	 * createComponentModel.
	 */
	private static final Level[]			LEVELS						= new Level[] { Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR };

	/**
	 * The two styles are static and shared by all instances. The first constructor call creates
	 * them.
	 */
	private static Style					ERROR_STYLE;

	private static Style					NORMAL_STYLE;

	private ApplicationContext				context;

	/**
	 * Level given to the lifecycle and runtime loggers while their flags are on.
	 */
	private Level							log4JLevel					= Level.DEBUG;

	/**
	 * log4j pattern: relative time in milliseconds padded to 6 characters, the level padded to 5
	 * inside brackets, then the message.
	 */
	private String							log4JPattern				= "%-6r [%-5p] - %m";

	/**
	 * This field and the next two are created only in createComponentModel, so they stay null
	 * until initializeBloxModel has run.
	 */
	private ListPropertyListener			propertyListener;

	private StaticAppender					appender;

	private boolean							logLifecycleEvents			= true;

	private boolean							logRuntimeEvents			= true;

	private ComponentOutline				componentOutline;

	/**
	 * Depth passed to PrettyPrint.print for values shown in the property list and the outline.
	 */
	private int								prettyPrintLevel			= 3;

	public BloxBuilderTraceBlox() throws ModelException {

		if (ERROR_STYLE == null) {
			ERROR_STYLE = new Style("color: red;");
		}

		if (NORMAL_STYLE == null) {
			NORMAL_STYLE = new Style("color: black;");
		}

	}

	public void deleteBlox() throws ServerBloxException {
		// After the superclass teardown, destroyAll removes this blox's listeners from the
		// properties and its appender from the logger, so later events no longer reach its list
		// boxes.
		super.deleteBlox();
		destroyAll();
	}

	private void destroyAll() {
		propertyListener.destroy();
		appender.destroy();
		componentOutline.destroy();
	}

	protected void initializeBloxModel() throws Exception {

		// Every later step uses the context for its locale and its contexts, so a missing context
		// fails here.
		if (context == null) {
			throw new RuntimeException("ApplicationContext was not set in BloxBuilderTraceBlox");
		}

		BloxModel bloxModel = getBloxModel();

		// The model is cleared first so that components are searched only in the freshly loaded
		// resource.
		bloxModel.clear();
		bloxModel.add(ModelResource.loadResource(RESOURCE_NAME, context.getLocale()));
		bloxModel.setController(new TraceController());

		// Load default values into the TraceBlox.
		setLogLifecycleEvents(logLifecycleEvents);
		setLogRuntimeEvents(logRuntimeEvents);
		// The appender is still null at this point, so this call only stores the pattern;
		// createComponentModel applies it to the new appender.
		setLog4JPattern(log4JPattern);

		// This must come before updateList and updateOutline, because it creates the objects they
		// are called on.
		createComponentModel(bloxModel);
		propertyListener.updateList();
		componentOutline.updateOutline();

		super.initializeBloxModel();
	}

	protected void renderInternal(BloxRequest request, Writer out, String qualifiedName, String parent, String fragmentName)
			throws ServerBloxMissingResourceException, ServerBloxRenderException, InvalidParameterException, ServerBloxException,
			DataBloxCannotConnectException {

		// Refresh the property list before rendering, then append a script
		// that asks for an outline update after each response.
		try {
			// A failure to refresh is only logged as a warning, so the blox still renders with the
			// list as it was.
			propertyListener.updateList();
		} catch (ModelException me) {
			context.warn(me);
		}

		super.renderInternal(request, out, qualifiedName, parent, fragmentName);

		try {
			// The script is written after the superclass output.
			componentOutline.renderScript(out);
		} catch (IOException ioe) {
			context.warn(ioe);
		}

	}

	/**
	 * Looks up components by the names used in the loaded resource; each cast assumes that
	 * resource defines a component of that type.
	 */
	private void createComponentModel(BloxModel model) {

		ListBox listBox = (ListBox) model.searchForComponent("propertiesList");
		propertyListener = new ListPropertyListener(context, listBox);

		listBox = (ListBox) model.searchForComponent("log4jList");
		appender = new StaticAppender(listBox);
		appender.setLayout(new PatternLayout(log4JPattern));
		// Attached to the parent "bloxbuilder" logger, so through log4j additivity it also
		// receives events from the bloxbuilder.lifecycle and bloxbuilder.runtime loggers.
		Logger.getLogger("bloxbuilder").addAppender(appender);

		Tree tree = (Tree) model.searchForComponent("componentTree");
		componentOutline = new ComponentOutline(tree, context);
		// Registered under the same name that renderScript passes to bloxAPI.callBean.
		this.getBloxContext().setAttribute(componentOutline.encodeName(), componentOutline);

		DropDownToolbarButton ddtb = (DropDownToolbarButton) model.searchForComponent("traceLevel");
		// Index 1 is DEBUG in LEVELS, matching the default log4JLevel.
		ddtb.setSelected(1);

		ToolbarButton tb = (ToolbarButton) model.searchForComponent("lifecycleEvents");
		tb.setChecked(logLifecycleEvents);

		tb = (ToolbarButton) model.searchForComponent("runtimeEvents");
		tb.setChecked(logRuntimeEvents);

	}

	public Context getApplicationContext() {
		return context;
	}

	public void setApplicationContext(ApplicationContext context) {
		this.context = context;
	}

	public Level getLog4JLevel() {
		return log4JLevel;
	}

	public void setLog4JLevel(Level level) {
		// Both loggers are set again with their current on/off flags, so the new level takes
		// effect at once.
		log4JLevel = level;
		setLogLifecycleEvents(logLifecycleEvents);
		setLogRuntimeEvents(logRuntimeEvents);
	}

	public String getLog4JPattern() {
		return log4JPattern;
	}

	public void setLog4JPattern(String pattern) {
		log4JPattern = pattern;
		if (appender != null)
			appender.setLayout(new PatternLayout(log4JPattern));
	}

	public boolean isLogLifecycleEvents() {
		return logLifecycleEvents;
	}

	public void setLogLifecycleEvents(boolean logLifecycleEvents) {
		this.logLifecycleEvents = logLifecycleEvents;
		// The level is turned back into a Level by its name. With the flag on and DEBUG selected,
		// the logger gets DEBUG; with the flag off it gets OFF, whatever the chosen level is.
		Logger.getLogger("bloxbuilder.lifecycle").setLevel(logLifecycleEvents ? Level.toLevel(log4JLevel.toString()) : Level.OFF);
	}

	public boolean isLogRuntimeEvents() {
		return logRuntimeEvents;
	}

	public void setLogRuntimeEvents(boolean logRuntimeEvents) {
		this.logRuntimeEvents = logRuntimeEvents;
		// Same rule as for lifecycle events, applied to the bloxbuilder.runtime logger.
		Logger.getLogger("bloxbuilder.runtime").setLevel(logRuntimeEvents ? Level.toLevel(log4JLevel.toString()) : Level.OFF);
	}

	public int getPrettyPrintLevel() {
		return prettyPrintLevel;
	}

	public void setPrettyPrintLevel(int prettyPrintLevel) {
		this.prettyPrintLevel = prettyPrintLevel;
	}

	private void setSelectedTab(String tabName) throws ServerBloxException, ModelException {

		TabbedContainer tc = (TabbedContainer) getBloxModel().searchForComponent("tabs");

		// changed() is called only when the tab actually switches, but the buttons are refreshed
		// in both cases.
		if (!tabName.equals(tc.getSelectedTab().getName())) {
			tc.selectTab(tabName);
			tc.changed();
		}

		updateToolbarButtons();

	}

	private String getSelectedTab() throws ServerBloxException {
		TabbedContainer tc = (TabbedContainer) getBloxModel().searchForComponent("tabs");
		return tc.getSelectedTab().getName();
	}

	/**
	 * Any tab name other than the two checked falls back to the outline.
	 */
	private TabComponent getCurrentTab() throws ServerBloxException {
		String name = getSelectedTab();
		if (name.equals("propertiesTab"))
			return propertyListener;
		if (name.equals("log4jTab"))
			return appender;
		return componentOutline;
	}

	private void updateToolbarButtons() throws ServerBloxException, ModelException {
		getCurrentTab().updateTabToolbarButtons();
	}

	/**
	 * The display button is enabled for a Property or an InstanceProperty. The edit button also
	 * needs the value to survive a conversion to a string and back. changed() is called only on
	 * the buttons whose state flips.
	 */
	private void updatePropertyButtons(Object userObject) throws ServerBloxException, ModelException {

		boolean disable = true;

		if (userObject instanceof Property || userObject instanceof InstanceProperty)
			disable = false;

		ToolbarButton displayValue = (ToolbarButton) getBloxModel().searchForComponent("displayValue");
		ToolbarButton editValue = (ToolbarButton) getBloxModel().searchForComponent("editValue");

		if (displayValue.isDisabled() != disable) {
			displayValue.setDisabled(disable);
			displayValue.changed();
		}

		if (!disable) {
			// Disable edit if we can't create a StringValue.
			try {
				Object o;
				Class c;
				if (userObject instanceof Property) {
					o = ((Property) userObject).getValue();
					c = ((Property) userObject).getType();
				} else {
					// An outline property is read through its descriptor from the context's
					// instance. For ResourceBundleStrings types the getter's return type is used,
					// and for multi-valued descriptors the array type.
					InstanceProperty ip = (InstanceProperty) userObject;
					Context context = ip.getContext();
					PropertyDescriptor pd = ip.getDescriptor();
					o = pd.getValue(context.getInstance());
					c = pd.getType();
					if (resourceBundleStringsClass().isAssignableFrom(c)) {
						c = pd.getGetterMethod().getReturnType();
					} else if (pd.isMultiValued())
						c = TypeUtility.getArrayType(c);
				}

				// Compared by identity, so subclasses of these types still go through the string
				// check below.
				if (c == dataBloxClass() || c == dataSetClass()) {

					// These can't be edited.
					disable = true;

				} else if (o != null) {
					// Trial conversion: any exception from either direction disables editing. When
					// the value is null the check is skipped and editing stays enabled.
					PBPropertyDialog.parseValue(PBPropertyDialog.toStringValue(o), c);
				}

			} catch (Exception e) {

				// We can't create a StringValue for the editor.
				// Disable the button.
				disable = true;

			}
		}

		if (editValue.isDisabled() != disable) {
			editValue.setDisabled(disable);
			editValue.changed();
		}

		// displayValueDialog later reads the selected object back from these buttons.
		displayValue.setUserObject(userObject);
		editValue.setUserObject(userObject);

	}

	private void wrapMessage(ListBox listBox, String message, Object userObject) {

		// Example with a 300-character message: characters 0 to 139 are added with the user
		// object, 140 to 279 are added with INDENTATION in front, and 280 to 299 are added as the
		// last line without the user object.
		if (message.length() > maxMessageWidth) {
			listBox.add(message.substring(0, maxMessageWidth), userObject);
			// Only the first chunk carries the user object, so getText copies each message once.
			userObject = null;
			message = message.substring(maxMessageWidth);
			while (message.length() > maxMessageWidth) {
				listBox.add(INDENTATION + message.substring(0, maxMessageWidth));
				message = message.substring(maxMessageWidth);
			}
		}

		listBox.add(message, userObject);

	}

	/** Collects the entries that carry a user object, one per line, as clipboard text. */
	private String getText(ListBox listBox) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < listBox.size(); i++) {
			Object userObject = listBox.getUserObject(i);
			if (userObject != null) {
				// A property is copied by its label, which is only the first wrapped chunk. A log
				// line's user object is the full message string, so it is copied unwrapped.
				if (userObject instanceof Property) {
					sb.append(listBox.getLabel(i));
				} else {
					sb.append(userObject.toString());
				}
				sb.append(LINE_BREAK);
			}
		}
		return sb.toString();
	}

	/**
	 * Lets the controller treat the three tabs alike when it copies text, refreshes buttons and
	 * tears down.
	 */
	private interface TabComponent {
		String getClipboardText();

		void updateTabToolbarButtons() throws ServerBloxException, ModelException;

		void destroy();
	}

	/**
	 * Fills the properties tab and listens to every property it shows, so that any change rebuilds
	 * the list.
	 */
	private class ListPropertyListener implements TabComponent, PropertyListener {

		private Context				propertyContext;

		private ListBox				listBox;

		private Property[]			knownProperties;

		ListPropertyListener(Context context, ListBox listBox) {

			this.propertyContext = context;
			this.listBox = listBox;

			Controller controller = listBox.getController();
			// With no controller, an empty one is installed so the selection handler has somewhere
			// to attach. If installing it fails, only a warning is logged and the handler still
			// goes onto that controller.
			if (controller == null) {

				controller = new Controller() {
				};
				try {
					listBox.setController(controller);
				} catch (Exception e) {
					context.warn(e);
				}
			}
			controller.addEventHandler(new PropertyEventHandler());

		}

		public void propertyChanged(Property[] property) throws ModelException, ServerBloxException {

			// A null broker is treated as a sign that the context is gone, so every tab component
			// detaches instead of refreshing.
			if (propertyContext.getPropertyBroker() == null) {
				destroyAll();
				return;
			}

			updateList();
		}

		public void updateList() throws ModelException, ServerBloxException {

			Property[] properties = getDebugProperties();
			
			// Sort the properties.
			Arrays.sort(properties, new Comparator() {
				public int compare(Object o1, Object o2) {
					return o1.toString().compareTo(o2.toString());
				}
			});

			// Save the current scroll position.
			int p = listBox.getVerticalScrollPosition();

			// Note that we use the user object to store the property.  During initialization we add an event handler
			// that watches for property selections and sets the values for the edit buttons accordingly.
			listBox.clear();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < properties.length; i++) {
				Property property = properties[i];
				// Each entry reads as scope:name = (type) value before wrapping.
				sb.append(property.getScope()).append(':').append(property.getName()).append(" = ");
				sb.append('(').append(PrettyPrint.printType(property.getType())).append(") ");
				sb.append(PrettyPrint.print(property.getValue(),prettyPrintLevel));
				wrapMessage(listBox, sb.toString(), property);
				// The listener is registered again on every refresh, including on properties that
				// were already listed.
				property.addPropertyListener(this);
				sb.setLength(0);
			}

			listBox.setVerticalScrollPosition(p);
			listBox.changed();
			updateToolbarButtons();

		}

		private Property[] getDebugProperties() {
			
			// Show debug properties for ALL reports, in addition to any
			// other properties.

			Context context = propertyContext;
			// Walks up to the application context. The assert is checked only when assertions are
			// enabled; otherwise a null parent fails on the next call.
			while (!(context instanceof ApplicationContext)) {
				context = context.getParentContext();
				assert (context != null) : "Could not find ApplicationContext!";
			}

			// The set drops properties that the application and a report have in common, as judged
			// by equals. Only direct children that are reports are added.
			Set set = new HashSet();
			set.addAll(Arrays.asList(context.getPropertyBroker().getProperties(context)));
			Context[] pa = ((ContextImpl) context).getChildContexts();
			for (int i = 0; i < pa.length; i++) {
				context = pa[i];
				if (context instanceof ReportContext)
					set.addAll(Arrays.asList(context.getPropertyBroker().getProperties(context)));
			}
			// Kept so that destroy can remove this listener from exactly the properties it was
			// added to.
			knownProperties = (Property[]) set.toArray(new Property[set.size()]);
			return knownProperties;
		}

		public void destroy() {
			// Relies on updateList having run at least once, which initializeBloxModel does.
			for (int i = 0; i < knownProperties.length; i++)
				knownProperties[i].removePropertyListener(this);
		}

		public String getClipboardText() {
			return getText(listBox);
		}
		
		public String toString() {
			// If the context can no longer print itself, this listener detaches and prints as an
			// empty string.
			try {
				return propertyContext.toString();
			} catch (Exception e) {
				destroy();
				return "";
			}
		}
		
		public void updateTabToolbarButtons() throws ServerBloxException, ModelException {
			int selected = listBox.getSelected();
			// With no selection the index is negative, which gives null and disables both buttons.
			Object userObject = selected < 0 ? null : listBox.getUserObject(selected);
			updatePropertyButtons(userObject);
		}

		protected class PropertyEventHandler implements IEventHandler {

			public boolean handleSelectionChangedEvent(SelectionChangedEvent event) throws ModelException, ServerBloxException {
				updateTabToolbarButtons();
				return false;
			}

		}

	}

	/**
	 * Mirrors the context hierarchy in a tree. Node user objects are a Context, a
	 * PropertyDescriptor or an ActionList, or null for the class node and the detail nodes.
	 * Expanding a node fills in its children and collapsing it removes them.
	 */
	public class ComponentOutline implements TabComponent {

		private Tree				tree;

		private ApplicationContext	applicationContext;

		public ComponentOutline(Tree outline, ApplicationContext appCtx) {
			tree = outline;
			applicationContext = appCtx;
			outline.getController().addEventHandler(new TreeEventHandler());
		}
		
		public void updateOutline() throws Exception {
			updateTree(tree, applicationContext);
		}

		// Recursively add/remove tree nodes starting with context as the parent,
		// resyncing the corresponding parentNode in the tree.
		private void updateTree(TreeNode parentNode, Context context) throws ModelException {

			Context[] contexts = ((ContextImpl) context).getChildContexts();

			// Sort the children.
			Arrays.sort(contexts, new Comparator() {
				public int compare(Object o1, Object o2) {
					return ((Context) o1).getID().compareTo(((Context) o2).getID());
				}
			});

			// The trash starts with every current child. Each child still matched to a context is
			// taken out, and whatever is left and holds a Context is removed below.
			Set trash = new HashSet(Arrays.asList(parentNode.getNodes()));
			for (int i = 0; i < contexts.length; i++) {
				Context ctx = contexts[i];

				if (ctx instanceof ExpressionContext || ctx instanceof ActionContext) {
					// Skip over these contexts; they are never displayed in the tree.
					continue;
				}

				TreeNode treeNode = findTreeNode(parentNode, ctx);
				if (treeNode == null) {
					treeNode = createTreeNode(parentNode, ctx, getImage(ctx));					
				} else {
					// Remove treeNode from the trash.
					trash.remove(treeNode);
				}
				// Only expanded nodes are refreshed and walked into, so collapsed subtrees cost
				// nothing.
				if (treeNode.isExpanded()) {
					updatePropertyNodes(treeNode, ctx);
					updateTree(treeNode, ctx);
				}
			}

			// Note that properties and actionList for components in this trash will be removed.
			Iterator t = trash.iterator();
			while (t.hasNext()) {
				TreeNode	pn	= (TreeNode) t.next();
				Object		uo	= pn.getUserObject();
				if (uo != null && uo instanceof Context) {
					// Get rid of context userObject, so we don't accidently find it when
					// re-added to the tree later.
					pn.setUserObject(null);
					parentNode.removeNode(pn);
				}
			}

		}
		
		/**
		 * Other context types get no image, and createTreeNode then leaves the node's default.
		 */
		private String getImage(Context ctx) {
			String image = null;
			if (ctx instanceof ReportContext)
				image = "report_fldr.gif";
			else if (ctx instanceof ComponentContext)
				image = "component_fldr.gif";
			else if (ctx instanceof BehaviorContext)
				image = "behavior_fldr.gif";
			return image;
		}

		private TreeNode findTreeNode(TreeNode parentNode, Context ctx) {
			int nodeCount = parentNode.getNodeCount();
			for (int i = 0; i < nodeCount; i++) {
				TreeNode childNode = parentNode.getNode(i);
				// Matched by identity, which is why removed nodes have their user object cleared
				// first.
				if (childNode.getUserObject() == ctx) {
					return childNode;
				}
			}
			return null;
		}
		
		private TreeNode createTreeNode(TreeNode parentNode, Context ctx, String image) throws ModelException {
			String id = ctx.getID();
			// The context ID serves as both the node name and its title.
			TreeNode treeNode = new TreeNode(id, id, false);
			if (image != null)
				treeNode.setNodeImageURL(image);
			treeNode.setUserObject(ctx);
			parentNode.add(treeNode);
			parentNode.changed();
			return treeNode;
		}

		/**
		 * Chooses what to add by the type of the node's user object. The last branch expects a
		 * descriptor node whose parent holds the owning Context.
		 */
		private void expandTreeNode(TreeNode tn) throws ModelException, BloxBuilderException {

			Object userObject = tn.getUserObject();

			if (userObject instanceof Context) {

				// Add Properties, Class, etc to the TreeNode.
				addProperties(tn, (Context) userObject);

			} else if (userObject instanceof ActionList) {

				// Add the ActionList contexts to the TreeNode.
				addActions(tn, (ActionList) userObject);

			} else {

				PropertyDescriptor propertyDescriptor = (PropertyDescriptor) userObject;

				// userObject should just be the PropertyDescriptor.
				// Get the parentNode context to resolve the property.
				Context context = (Context) tn.getParentNode().getUserObject();

				addPropertyDetails(tn, propertyDescriptor, context);

			}

		}

		private void addProperties(TreeNode parentNode, Context context) throws ModelException, BloxBuilderException {

			Object instance = context.getInstance();

			// The class node comes first and has no user object, so it gets no + marker in
			// getClipboardText.
			String title = "Class: " + PrettyPrint.printType(instance.getClass());
			TreeNode node = new TreeNode("type", title, true);
			node.setNodeImageURL("classname.gif");
			parentNode.add(node);

			PropertyDescriptor[] pdArray = ((ContextImpl) context).getDescriptor().getProperties();

			// Sort the properties.
			Arrays.sort(pdArray, new Comparator() {
				public int compare(Object o1, Object o2) {
					return ((PropertyDescriptor) o1).getName().compareTo(((PropertyDescriptor) o2).getName());
				}
			});

			for (int i = 0; i < pdArray.length; i++) {
				PropertyDescriptor pd = pdArray[i];
				String name = pd.getName();
				title = getPropertyTitle(context, pd);
				node = new TreeNode(name, title, false);
				node.setNodeImageURL("property_fldr.gif");
				node.setUserObject(pd);
				parentNode.add(node);
			}

			// Event nodes come after the property nodes, sorted by map key. Each is labelled with
			// the action list's own event type.
			if (context instanceof EventContext) {

				// Get the action lists defined for this context.
				Map actionListMap = ((EventContext) context).getActionLists();
				// Sort the actionListMap by eventType.
				String[] eventTypes = (String[]) actionListMap.keySet().toArray(new String[actionListMap.keySet().size()]);
				Arrays.sort(eventTypes);
				ActionList actionList;
				String eventType;
				for (int i = 0; i < eventTypes.length; i++) {
					actionList = (ActionList) actionListMap.get(eventTypes[i]);
					eventType = actionList.getEventType();
					node = new TreeNode(eventType, eventType, false);
					node.setNodeImageURL("event_fldr.gif");
					node.setUserObject(actionList);
					parentNode.add(node);
				}

			}

			parentNode.changed();

		}

		private void addActions(TreeNode parentNode, ActionList actionList) throws ModelException {
			ActionContext[] actions = actionList.getActionContext();
			for (int i = 0; i < actions.length; i++)
				createTreeNode(parentNode, actions[i], "component_fldr.gif");
			parentNode.changed();
		}

		// Get a string to display for the property.
		private String getPropertyTitle(Context context, PropertyDescriptor pd) throws BloxBuilderException {
			Definition definition = ((ContextImpl) context).getDefinition();
			String name = pd.getName();
			Object propertyInstance = context.getInstance();
			// A reference from the definition takes priority over the descriptor's. Example: "size
			// = (ref) 10" with a reference, "size = 10" without one.
			PropertyDefinition propertyDefinition = definition.getProperty(name);
			PropertyReference pr = null;
			if (propertyDefinition != null)
				pr = propertyDefinition.getPropertyReference(context);
			if (pr == null)
				pr = pd.getPropertyReference(context);
			String strVal = PrettyPrint.print(pd.getValue(propertyInstance),prettyPrintLevel);
			if (pr == null) {
				return name + " = " + strVal;
			} else {
				return name + " = (" + pr + ") " + strVal;
			}
		}

		// Update ALL of the tree node properties with the corresponding values in context.
		private void updatePropertyNodes(TreeNode tn, Context context) {
			int nodeCount = tn.getNodeCount();
			PropertyDescriptor pd;
			for (int i = 0; i < nodeCount; i++) {
				TreeNode childNode = tn.getNode(i);
				Object userObject = childNode.getUserObject();
				// Only property nodes are retitled. If one fails, a warning is logged and the loop
				// moves on to the rest.
				if (userObject != null && userObject instanceof PropertyDescriptor) {
					pd = (PropertyDescriptor) userObject;
					try {
						childNode.setTitle(getPropertyTitle(context, pd));
						childNode.changed();
					} catch (Exception e) {
						context.warn(e);
					}
				}
			}
		}

		private void addPropertyDetails(TreeNode parentNode, PropertyDescriptor pd, Context context) throws BloxBuilderException, ModelException {

			String propertyName = pd.getName();
			String strMax;
			int max = pd.getCardinality();

			// A cardinality of -1 is shown as "unlimited"; any other value is shown as the number.
			if (max == -1)
				strMax = "unlimited";
			else
				strMax = String.valueOf(max);

			TreeNode node1 = new TreeNode(propertyName + "_type", "Type: " + PrettyPrint.printType(pd.getType()), true);
			TreeNode node2 = new TreeNode(propertyName + "_cardinality", "Cardinality: " + strMax, true);
			TreeNode node3 = new TreeNode(propertyName + "_required", "Required: " + pd.isRequired(), true);
			TreeNode node4;
			if (pd.isMultiValued())
				node4 = new TreeNode(propertyName + "_defaults", "Default Values: " + PrettyPrint.print(pd.getDefaultValues(context),prettyPrintLevel),true);
			else {
				// Default values is a multi-valued property, but it actually returns an array of a single value
				// when the property is single-valued.
				Object[] defaultValues = pd.getDefaultValues(context);
				// A null array prints as the value null. Otherwise only the first element is
				// shown.
				node4 = defaultValues == null
						? new TreeNode(propertyName + "_defaults","Default Value: " + PrettyPrint.print(null), true)
						: new TreeNode(propertyName + "_defaults","Default Value: " + PrettyPrint.print(defaultValues[0],prettyPrintLevel),true);
			}

			node1.setNodeImageURL("property_details.gif");
			node2.setNodeImageURL("property_details.gif");
			node3.setNodeImageURL("property_details.gif");
			node4.setNodeImageURL("property_details.gif");

			parentNode.add(node1);
			parentNode.add(node2);
			parentNode.add(node3);
			parentNode.add(node4);

			parentNode.changed();

		}

		/**
		 * Adds a page-level listener that asks for updateOutline after each response without a
		 * fault. The updating flag stops it from starting again while the call runs.
		 */
		public void renderScript(Writer writer) throws IOException {
			
			String encodedName = encodeName();

			writer.write("<script type=\"text/javascript\">");
			writer.write("var updating = false;");
			writer.write("function responseListener( request, response ) {");
			writer.write("if (updating) return;");
			writer.write("if (response.hasFault()) return;");
			writer.write("updating = true;");
			writer.write("bloxAPI.callBean(\"" + encodedName + "\", \"updateOutline\");");
			writer.write("updating = false;}");
			writer.write("bloxAPI.addResponseListener( responseListener );");			
			writer.write("</script>");

		}
		
		private String encodeName() {
			// Combines the blox name and the tree name into the key under which
			// createComponentModel stores this outline.
			return getBloxName() + "_" + tree.getName();
		}

		public String getClipboardText() {
			StringBuffer sb = new StringBuffer();
			TreeNode component = tree;
			int count = tree.getNodeCount();
			// Starts at the top-level nodes, so the tree itself is not printed.
			for (int i = 0; i < count; i++) {
				component = tree.getNode(i);
				appendText(component, sb, "");
			}
			return sb.toString();
		}

		private void appendText(TreeNode tn, StringBuffer sb, String indent) {

			int innerCount = tn.getNodeCount();

			Object userObject = tn.getUserObject();
			sb.append(indent);
			// Example: an expanded context prints "- id", a collapsed one "+ id", and a detail
			// node with no user object only its title. Each level adds one tab of indentation.
			if (tn.isExpanded()) {
				sb.append("- ");
			} else {
				if (userObject != null)
					sb.append("+ ");
			}
			sb.append(tn.getTitle()).append(LINE_BREAK);

			// Collapsed nodes have had their children removed, so only expanded branches
			// contribute lines.
			for (int i = 0; i < innerCount; i++) {
				TreeNode childNode = tn.getNode(i);
				appendText(childNode, sb, indent + "\t");
			}

		}

		public void updateTabToolbarButtons() throws ServerBloxException, ModelException {
			TreeNode selected = tree.getSelected();
			Object userObject = selected != null ? selected.getUserObject() : null;
			if (!(userObject instanceof PropertyDescriptor)) {
				updatePropertyButtons(null);
				return;
			}
			// Create an instance property that we can use to resolve the property.
			// Ie, we need context AND descriptor.
			InstanceProperty instanceProperty = new InstanceProperty((Context) selected.getParentNode().getUserObject(), (PropertyDescriptor) userObject);
			updatePropertyButtons(instanceProperty);
		}

		public void destroy() {
		}

		protected class TreeEventHandler implements IEventHandler {

			public boolean handleExpandCollapseEvent(ExpandCollapseEvent event) throws ModelException, BloxBuilderException {

				TreeNode treeNode = (TreeNode) event.getComponent();
				// An expand with no children fills them in. A collapse removes them all, so the
				// next expand rebuilds them with current values. An expanded node that already has
				// children is left as it is.
				if (treeNode.isExpanded() && treeNode.getNodeCount() == 0) {
					expandTreeNode(treeNode);
				} else if (!treeNode.isExpanded()) {
					treeNode.removeAllNodes();
					treeNode.changed();
				}

				return false;

			}

			public boolean handleSelectionChangedEvent(SelectionChangedEvent event) throws ModelException, ServerBloxException {
				updateTabToolbarButtons();
				return false;
			}

		}

	}

	/** Pairs a context with one of its property descriptors. */
	public static class InstanceProperty {

		private Context				context;

		private PropertyDescriptor	descriptor;

		public InstanceProperty(Context context, PropertyDescriptor descriptor) {
			this.context = context;
			this.descriptor = descriptor;
		}

		public Context getContext() {
			return context;
		}

		public PropertyDescriptor getDescriptor() {
			return descriptor;
		}

	}

	/**
	 * A log4j appender that writes each formatted event into the log list box. requiresLayout
	 * returns true, and createComponentModel supplies the PatternLayout.
	 */
	public class StaticAppender extends AppenderSkeleton implements TabComponent {

		private ListBox	listBox;

		public StaticAppender(ListBox listBox) {
			this.listBox = listBox;
		}

		/** Appends the formatted event to the list box, keeping its scroll position. */
		protected void append(LoggingEvent event) {
			// The scroll position is saved and restored around the additions so that new lines do
			// not move the view.
			int p = listBox.getVerticalScrollPosition();
			String message = getLayout().format(event);
			// The full formatted message is the user object, so copying gives the unwrapped text.
			wrapMessage(listBox, message, message);
			// Each line of an attached throwable's stack trace is added as its own entry.
			String[] s = event.getThrowableStrRep();
			if (s != null) {
				for (int i = 0; i < s.length; i++)
					wrapMessage(listBox, s[i], s[i]);
			}
			listBox.setVerticalScrollPosition(p);
			// Exceptions from the UI update are swallowed, so a logging call never fails because
			// of the panel.
			try {
				listBox.changed();
				// Paint the listbox content red on warnings and errors.
				if (event.getLevel().isGreaterOrEqual(Level.WARN))
					setErrorState(true);
				// On an error, set the selected tab to the log4j tab.
				if (event.getLevel().isGreaterOrEqual(Level.ERROR))
					setSelectedTab("log4jTab");
			} catch (Exception e) {
			}
		}

		public void clearLog() throws ModelException {
			listBox.clear();
			listBox.changed();
			// Clearing also turns the red warning style back to normal.
			setErrorState(false);
		}

		public void setErrorState(boolean errorState) {
			listBox.setStyle(errorState ? ERROR_STYLE : NORMAL_STYLE);
			try {
				listBox.changed();
			} catch (Exception e) {
			}
		}

		public boolean requiresLayout() {
			return true;
		}

		public void close() {
			// Only the entries are removed; the style and the scroll position are left alone.
			listBox.clear();
		}

		public String getClipboardText() {
			return getText(listBox);
		}

		public void destroy() {
			// After this, events on the bloxbuilder loggers no longer reach this list box.
			Logger.getLogger("bloxbuilder").removeAppender(this);
		}

		public void updateTabToolbarButtons() throws ModelException, ServerBloxException {
			// Log lines are never properties, so both value buttons end up disabled on this tab.
			updatePropertyButtons(null);
		}

	}

	class TraceController extends Controller {

		public boolean handleSelectionChangedEvent(SelectionChangedEvent event) throws ModelException, ServerBloxException {
			// Only a tab switch is handled here; selections inside the list and tree go to their
			// own handlers.
			if (event.getComponent().getName().equals("tabs")) {
				updateToolbarButtons();
			}
			return false;
		}

		public void actionTraceLevel(ModelEvent event) throws Exception {
			DropDownToolbarButton toolbarButton = (DropDownToolbarButton) event.getComponent();
			int selected = toolbarButton.getSelected();
			// The button title shows the chosen label. The position maps into LEVELS, so position
			// 3 sets WARN.
			toolbarButton.setTitle(toolbarButton.getLabel(selected));
			toolbarButton.changed();
			setLog4JLevel(LEVELS[selected]);
		}

		public void actionClearLog(ModelEvent event) throws Exception {
			appender.clearLog();
		}

		public void actionCopyToClipboard(ModelEvent event) throws Exception {
			event.getComponent().getDispatcher().copyToClipboard("Text", getCurrentTab().getClipboardText());
		}

		public void actionLifecycleEvents(ModelEvent event) throws Exception {
			ToolbarButton toolbarButton = (ToolbarButton) event.getComponent();
			// The new state comes from the stored flag, not from the button, so the button and the
			// logger always change together.
			boolean check = !isLogLifecycleEvents();
			toolbarButton.setChecked(check);
			toolbarButton.changed();
			setLogLifecycleEvents(check);
		}

		public void actionRuntimeEvents(ModelEvent event) throws Exception {
			ToolbarButton toolbarButton = (ToolbarButton) event.getComponent();
			boolean check = !isLogRuntimeEvents();
			toolbarButton.setChecked(check);
			toolbarButton.changed();
			setLogRuntimeEvents(check);
		}

		public void actionDisplayValue(ModelEvent event) throws Exception {
			displayValueDialog(event, false);
		}

		public void actionEditValue(ModelEvent event) throws Exception {
			displayValueDialog(event, true);
		}

		private void displayValueDialog(ModelEvent event, boolean editable) throws Exception {

			ToolbarButton button = (ToolbarButton) event.getComponent();
			// This is the object stored by updatePropertyButtons. Anything that is not a Property
			// is treated as an InstanceProperty.
			Object userObject = button.getUserObject();

			PropertyDialog dialog;

			if (userObject instanceof Property) {

				Property property = (Property) userObject;
				dialog = new PBPropertyDialog(property, context.getLocale(), editable);

			} else {

				InstanceProperty instanceProperty = (InstanceProperty) userObject;
				dialog = new InstancePropertyDialog(instanceProperty.getContext(), instanceProperty.getDescriptor(), context.getLocale(), editable);

			}

			button.getDispatcher().showDialog(dialog);

		}

	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Lazily loaded class references
	///////////////////////////////////////////////////////////////////////////////////////////////////////

	static Class resourceBundleStringsClass;

	/**
	 * Looks up the class by name on first use and caches it in the static field. The two methods
	 * below work the same way.
	 */
	static Class resourceBundleStringsClass() {
		if (resourceBundleStringsClass == null) {
			resourceBundleStringsClass = classForName("com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings");
		}
		return resourceBundleStringsClass;
	}
	
	static Class dataBloxClass;

	static Class dataBloxClass() {
		if (dataBloxClass == null) {
			dataBloxClass = classForName("com.alphablox.blox.DataBlox");
		}
		return dataBloxClass;
	}

	static Class dataSetClass;

	static Class dataSetClass() {
		if (dataSetClass == null) {
			dataSetClass = classForName("com.ibm.alphablox.bloxbuilder.core.DataSet");
		}
		return dataSetClass;
	}
	
	// Class.forName() method with exception handler
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is rethrown as an unchecked error, with the
			// original exception kept as its cause.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}

}
