package com.ibm.alphablox.bloxbuilder.core.component;

import com.alphablox.blox.BloxRequest;
import com.ibm.alphablox.bloxbuilder.core.BehaviorContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Component;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.action.ActionList;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.io.Writer;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Context object for a component instance: renders it with its behaviors, invokes its methods
 * and dispatches its events to the action lists and behaviors.
 */
public class ComponentContextImpl extends ContextImpl implements ComponentContext, EventContext {

   private static final Logger lifecycleLog = Logger.getLogger ("bloxbuilder.lifecycle.component");
   private static final Logger runtimeLog = Logger.getLogger ("bloxbuilder.runtime.component");
   private static final Logger eventLog = Logger.getLogger ("bloxbuilder.runtime.event");
   private static final Logger methodLog = Logger.getLogger ("bloxbuilder.runtime.method");

   /** Keyed by event type; set to null by destroy. */
   private Map actionLists = new HashMap ();

   /**
    * Create a ComponentContextImpl for a new component instance
    * @param id - the unique id of this instance
    * @param componentDefinition - the definition of the component
    * @param parentContext - the context of the parent object
    */
   protected ComponentContextImpl (String id, Definition componentDefinition, Context parentContext) {
      super (id, componentDefinition, parentContext);
   }

   /**
    * Runs the action list the source holds for the event's type, if any.
    * @param source - the context that fires the event
    * @param event - the event
    * @throws BloxBuilderException if an action fails
    */
   public static void fireEvent(EventContext source, BloxBuilderEvent event) throws BloxBuilderException {
      String eventType = event.getEventType();
      // The source is set before the action list runs, so the actions see which context fired.
      event.setContext(source);
      try {
         BloxBuilderLogger.startTrace(eventLog, "event", event, "trace_start_handle_event", eventType, source);
         ActionList actionList = source.getActionList(eventType);
         // An event type with no action list is only traced; it is not an error.
         if (actionList == null) {
            BloxBuilderLogger.runtimeTrace(eventLog, "trace_no_action_list", eventType, source, null);
         }
         else {
            actionList.execute(event);
         }
         BloxBuilderLogger.endTrace(eventLog, "event", "trace_end_handle_event", eventType, source);
      }
      catch (BloxBuilderException e) {
         // On failure the end trace is skipped; failedTrace records the failure and its result is
         // thrown.
         throw BloxBuilderLogger.failedTrace(eventLog, "event", e, "trace_handle_event_failed", eventType, source);
      }
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#getComponent()
    */
   public Component getComponent () {
      return (Component)getInstance ();
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.Context#destroy()
    */
   public void destroy() {
      // Taken before teardown, so both traces name the context with the same text.
      String identifier = toString();
      Component component = getComponent();
      if (component != null) {
         BloxBuilderLogger.startTrace (lifecycleLog, "component", component, "trace_start_component_destroyed", identifier);
      }
      // Teardown order: action lists first, then the child behavior and action contexts, then the
      // component itself.
      for (Iterator iter = actionLists.values().iterator(); iter.hasNext();) {
         ((ActionList) iter.next()).destroy();
      }

      // Destroys the behavior and action contexts too.
      super.destroy();

      try {
         if (component != null) {
            component.destroy();
         }
      }
      catch (Exception e) {
         // A failing component destroy is only warned about, so the rest of the teardown still
         // runs.
         warn(e);
      }
      actionLists.clear();
      // The context must not be used after destroy: addActionList and getActionList would
      // dereference null.
      actionLists = null;

      if (component != null) {
         BloxBuilderLogger.endTrace (lifecycleLog, "component", "trace_end_component_destroyed", identifier);
      }
   }

   public void addActionList(String eventType_in, ActionList actionList_in) {
      actionLists.put(eventType_in, actionList_in);
   }

   /**
    * @return The Map of ActionLists that were created for this context from the ComponentDefinition
    */
   public Map getActionLists() {
      // Returns the live map, not a copy.
      return actionLists;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#getActionList(java.lang.String)
    */
   public ActionList getActionList(String eventType) {
      return (ActionList)actionLists.get(eventType);
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#getEvent(java.lang.String)
    */
   public Descriptor.Event getEvent (String eventType) {
      return ((ComponentDescriptor)getDescriptor()).getEvent(eventType);
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#getEventTypes()
    */
   public String[] getEventTypes() {
      Descriptor.Event[] events = ((ComponentDescriptor)getDescriptor()).getEvents();
      String[] types = new String[events.length];
      for (int i = 0; i < events.length; i++) {
         types[i] = events[i].getType();
      }
      return types;
   }

   /**
    * Runs the action list for the event, then hands the event to the behaviors.
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#fireEvent(com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent)
    */
   public void fireEvent(BloxBuilderEvent event) throws BloxBuilderException {
      // The action list runs before the behaviors; if it throws, the behaviors never see the
      // event.
      fireEvent(this, event);
      try {
         eventFired(event);
      }
      catch (BloxBuilderException e) {
         // BloxBuilderExceptions pass through unchanged; anything else is wrapped in
         // EventException.
         throw e;
      }
      catch (Exception e) {
         throw new EventException(e);
      }
   }

   /**
    * Hands the event to each behavior of the component.
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#eventFired(com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent)
    */
   public void eventFired(BloxBuilderEvent event) throws Exception {
      Context[] children = getChildContexts();
      for (int i = 0; i < children.length; i++) {
         if (children[i] instanceof BehaviorContext) {
            ((BehaviorContext)children[i]).eventFired(event);
         }
      }
   }

   /**
    * Renders the component, then its behaviors.
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#render(BloxRequest, Writer, String)
    */
   public void render (BloxRequest request, Writer writer, String layout) throws Exception {
      // The component writes first, then each behavior in child order. Behaviors get this context,
      // not the writer.
      getComponent().render(request, writer, layout);
      Context[] children = getChildContexts();
      for (int i = 0; i < children.length; i++) {
         if (children[i] instanceof BehaviorContext) {
            ((BehaviorContext)children[i]).render(this);
         }
      }
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#getMethodNames()
    */
   public String[] getMethodNames () {
      ComponentDescriptor.MethodDescriptor[] methods = ((ComponentDescriptor)getDescriptor()).getMethods();
      String[] names = new String[methods.length];
      for (int i = 0; i < methods.length; i++) {
         names[i] = methods[i].getID();
      }
      return names;
   }

   /**
    * Returns null for a method the descriptor does not declare.
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#getMethodSignature(java.lang.String)
    */
   public Class[] getMethodSignature (String method) {
      ComponentDescriptor.MethodDescriptor md = ((ComponentDescriptor)getDescriptor()).getMethod(method);
      // Gives the Java parameter types, primitive ones included.
      return md != null ? md.getMethod().getParameterTypes() : null;
   }

   /**
    * Invokes a method the descriptor declares. Missing optional arguments take their default values;
    * each argument is coerced to its parameter type.
    * @see com.ibm.alphablox.bloxbuilder.core.ComponentContext#invokeMethod(java.lang.String, java.lang.Object[])
    */
   public Object invokeMethod (String method, Object[] args) throws BloxBuilderException {
      try {
         BloxBuilderLogger.startTrace(methodLog, "method", method, "trace_start_invoke_method", method);
         ComponentDescriptor.MethodDescriptor md = ((ComponentDescriptor)getDescriptor()).getMethod(method);
         if (md == null) {
            throw new BloxBuilderException(-51010, new Object[] {getDescriptor().getID(), getID(), method});
         }
         Method javaMethod = md.getMethod();
         PropertyDescriptor[] argDescs = md.getProperties();
         Class[] types = javaMethod.getParameterTypes();
         // A null args counts as no arguments.
         int count = (args == null) ? 0 : args.length;
         // Passing more arguments than parameters is an error. Passing fewer is allowed only if
         // each missing one is optional.
         if (count > types.length) {
            throw new BloxBuilderException(-51503, new Object[] {new Integer(types.length), new Integer(count)});
         }
         Object[] values = new Object[types.length];
         for (int i = 0; i < types.length; i++) {
            Object value;
            // argDescs[i] describes parameter i, so the descriptor needs an entry for every
            // parameter.
            if (i < count) {
               value = args[i];
            }
            else if (argDescs[i].isRequired()) {
               throw new BloxBuilderException(-51502, new Object[] {new Integer(count), new Integer(types.length)});
            }
            else {
               Object[] defaults = argDescs[i].getDefaultValues(this);
               // An array parameter gets the whole default array; any other gets the first
               // default. With defaults {"a","b"}, a String[] parameter gets both and a String
               // parameter gets "a".
               value = (defaults == null || types[i].isArray()) ? defaults : defaults[0];
            }
            // A required parameter passed explicitly as null is rejected, as is one whose default
            // resolves to null.
            if (value == null && argDescs[i].isRequired()) {
               throw new BloxBuilderException(-51504, new Object[] {argDescs[i].getName()});
            }
            values[i] = coerceArgument(value, types[i]);
         }
         Object result;
         try {
            // Any failure of invoke, including an exception thrown by the component's method,
            // becomes -51506 with the cause attached.
            result = javaMethod.invoke(getComponent(), values);
         }
         catch (Exception e) {
            throw new BloxBuilderException(-51506, null, e);
         }
         // Reached only on success.
         BloxBuilderLogger.endTrace(methodLog, "method", "trace_end_invoke_method", method);
         return result;
      }
      catch (BloxBuilderException e) {
         throw BloxBuilderLogger.failedTrace(methodLog, "method", e, "trace_invoke_method_failed", method);
      }
   }

   /**
    * Coerce an argument to the parameter type (a primitive type is taken as its wrapper).
    */
   private static Object coerceArgument(Object value, Class type) throws BloxBuilderException {
      // A primitive parameter is checked against its wrapper, because invoke takes boxed values:
      // an Integer goes to an int parameter unchanged.
      Class objectType = TypeUtility.getObjectType(type);
      // Null is passed on without coercion.
      if (value == null || objectType.isInstance(value)) {
         return value;
      }
      try {
         return CoercionUtility.coerceValue(value, objectType);
      }
      catch (Exception e) {
         // The message names the declared type, such as "int", not its wrapper.
         throw new BloxBuilderException(-51501, new Object[] {value.getClass().getName(), type.getName()}, e);
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getMDCContext()
    */
   protected String getMDCContext () {
      return "componentContext";
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getMDCObject()
    */
   protected String getMDCObject () {
      return "component";
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getRuntimeLog()
    */
   protected Logger getRuntimeLog () {
      return runtimeLog;
   }
}
