/*
 * Loads action descriptors from XML and builds the runtime objects for an event's actions.
 * loadDescriptor reads the XML source for an action id, resolves its class against Action and
 * validates its property methods. createActionList walks an ActionListDefinition: for each action
 * it creates a context with its own EVENT-scope broker built on the parent's broker, then creates
 * the event properties the parent's event declares. It then creates and initializes the Action and
 * appends the context to the list. Failures surface as BloxBuilderException subclasses with
 * numeric error codes, traced through BloxBuilderLogger.
 */
package com.ibm.alphablox.bloxbuilder.core.action;

import com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.core.Action;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.broker.ContextPropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.component.EventContext;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CreationFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

/**
 * Create ActionContexts and load ActionDescriptors.
 */
public class ActionDescriptorFactory extends AbstractDescriptorFactory {

	private static final Logger log = Logger.getLogger("bloxbuilder.lifecycle.action");
	
	/**
	 * Create the ActionDescriptorFactory from the manager
	 * 
	 * @param manager The BloxBuilderManager instance
	 */
	public ActionDescriptorFactory(BloxBuilderManager manager) {
		super(manager);
	}

	
	/**
	 * Create the ActionContext for the given action ID and definition.
	 * 
	 * @param id The action id
	 * @param def The definition for the action.
	 * @param parentContext The parent context
	 * @return The newly created context.
	 * @throws BloxBuilderException If error creating ActionContext
	 */
	public Context createContext(String id,
								 Definition def, 
								 Context parentContext) throws BloxBuilderException {
		ActionContextImpl actionContext = new ActionContextImpl(id, def, parentContext);
        // Each action context gets a new ContextPropertyBroker for the EVENT scope, constructed
        // with the parent's broker. parentContext must be non-null here.
        actionContext.setPropertyBroker(new ContextPropertyBroker(PropertyBroker.EVENT, parentContext.getPropertyBroker()));
		createExpressionContexts(actionContext);
	    return actionContext;
	}

	
	/**
	 * Create the Action instance associated with the ActionContext.
	 * 
	 * @param context The ActionContext to create the object for
	 * @return The newly created action instance
	 * @throws BloxBuilderException If error creating action instance
	 */
	public Object createInstance(Context context) throws BloxBuilderException {
		ActionContextImpl actionContext = (ActionContextImpl) context;
		String id = context.getID();
		Context pc = context.getParentContext();
		try {
            // The context sits in log4j's MDC under actionContext only while the instance is
            // created. The finally block removes it whether creation succeeds or fails.
            MDC.put("actionContext", context);
            // trace action creation
			BloxBuilderLogger.startTrace(log,"action",id,"trace_start_create_action",id,pc);
            
			// The cast relies on the descriptor class being an Action, which createDescriptor
			// requests by passing Action.class to getDescriptorClass. -51104 is the error code
			// handed to the inherited helper.
			Action action = (Action) createInstance(actionContext, /*errCode*/-51104);

            // initialize instance
			try {
				action.initialize(actionContext);
			} catch (Exception ex) {
				// An initialize failure becomes CreationFailedException -51106 carrying the
				// implementing class name and the action id. The outer catch then traces it as a
				// failed creation and rethrows.
				String className = actionContext.getDescriptor().getInstanceClass().getName();
				throw new CreationFailedException(/*errCode*/-51106,new Object[]{className,id},ex);
			}
            
            // trace action initialization
			BloxBuilderLogger.endTrace(log,"action","trace_end_create_action",id,pc);
			return action;
		} catch (BloxBuilderException ce) {
			throw BloxBuilderLogger.failedTrace(log,"action",ce,"trace_create_action_failed",id,pc);
		} finally {
			// remove action context from MDC.
            MDC.remove("actionContext");
		}		
	}

	
	/**
	 * Create a list of ActionContexts from an ActionListDefinition.
	 * 
	 */
	public ActionList createActionList(ActionListDefinition def, Context context )
		throws BloxBuilderException {
		
		String eventType = def.getEventType();
		
		ActionDefinition ad[] = def.getActions();
		
		// The parent context must be an EventContext. The event looked up for this event type
		// supplies the properties created in each action's broker.
		Descriptor.Event event = ((EventContext) context).getEvent(eventType);

		ActionList actionList = new ActionList();
		actionList.setEventType(eventType);
		actionList.setParentContext(context);
		
		for (int ii=0; ii < ad.length; ii++) {

			ActionDefinition createFrom = ad[ii];
			ActionDescriptor actionDescriptor = (ActionDescriptor) createFrom.getDescriptor();
			String actionID = actionDescriptor.getID();
			// For each action, the context is linked to the list before its event properties and
			// its instance are created. This way EVENT-scope lookups on the context, which need
			// the list, work during those steps.
			ActionContextImpl actionContext = (ActionContextImpl) createContext(actionID, createFrom, context);
			actionContext.setActionList(actionList);
			createEventPropertyBrokerProperties(actionContext, event);
			// Create the action instance
			createInstance(actionContext);
			// Actions are appended in definition order, which is the order ActionList.execute runs
			// them, stopping at the first that returns false.
			actionList.addAction(actionContext);
		}
		
		return actionList;
	}
	
	private void createEventPropertyBrokerProperties(Context actionContext, Descriptor.Event event) 
		throws BloxBuilderException {
		
		PropertyBroker broker = actionContext.getPropertyBroker();
		PropertyDescriptor[] eventProperties = event.getProperties();
		for (int i = 0; i < eventProperties.length; i++) {
			PropertyDescriptor descriptor = eventProperties[i];
			Class type = descriptor.getType();
			// Multi-valued event properties are created with the array type that
			// TypeUtility.getArrayType derives from the declared element type.
			if (descriptor.isMultiValued()) {
				type = TypeUtility.getArrayType(type);
			}
			// Each property starts with the descriptor's default values, evaluated against the
			// action context.
			broker.createProperty(PropertyBroker.EVENT, descriptor.getName(), type, 
								  descriptor.getDefaultValues(actionContext), actionContext);
		}
	}
	
	/**
	 * Load a selected Action Definition
	 */
	public Descriptor loadDescriptor(String actionID)
		throws BloxBuilderException
	{
		try
		{
			BloxBuilderLogger.startTrace(log,"actionID",actionID,"trace_start_action_desc_load",actionID);
			InputSource in = getXMLSource(actionID);

			// A missing XML source is reported as NotFoundException -51100. Like any
			// BloxBuilderException in this block, it is traced as a failed load and then rethrown.
			if (in == null) {
				throw new NotFoundException(-51100, new Object[]{actionID});
			}

			ActionDescriptor ad = createDescriptor(actionID,in);
			
			// Checked only when assertions are enabled. createDescriptor sets the id from
			// actionID, so this holds for descriptors built there.
			assert ad.getID().equals(actionID) : "action id doesn't match";
			BloxBuilderLogger.endTrace(log,"actionID","trace_end_action_desc_load",actionID);
			return ad;
		}
		catch (BloxBuilderException ce) {
			throw BloxBuilderLogger.failedTrace(log, "actionID",ce,"trace_action_desc_load_failed", actionID);
		}
	}
	
	private ActionDescriptor createDescriptor(String actionID, InputSource in) 
		throws BloxBuilderException {	
		try {
			ActionDescriptorElement a = (ActionDescriptorElement)
			getElement("com.ibm.alphablox.bloxbuilder.common.schema.action", in);
			ActionDescriptor desc = new ActionDescriptor();
			desc.setID(actionID);
			// Resolves the class named in the XML, passing Action.class and the error codes -51103
			// and -51102.
			Class descClass = getDescriptorClass(actionID, a.getClassname(), Action.class, -51103, -51102);
			desc.setInstanceClass(descClass);
			
			PropertyDescriptorsType pdt = a.getPropertyDescriptors();
			// Property descriptors are optional in the XML; when they are absent, no properties
			// are set on the descriptor.
			if (pdt != null) {
				// Validate properties, etc.
				PropertyDescriptor[] pds = getDescriptorProperties(actionID, desc, pdt.getPropertyDescriptor());
				validatePropertyMethods(actionID, descClass, pds, -51102);
				desc.setProperties(pds);
			}
			return desc;
		}
		catch(BloxBuilderException ce) { // probem creating the descriptor - rethrow
			throw ce;
		}
		catch(Exception ex) { // Unknown exception in getting Descriptor.
			throw new LoadFailedException(-51101, new Object[]{actionID}, ex);
		}		
	}	
}
