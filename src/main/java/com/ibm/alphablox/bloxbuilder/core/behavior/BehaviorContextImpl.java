/*
 * Holds the per-instance state of one behavior: the behavior object kept by ContextImpl, its
 * BehaviorDescriptor, and a map from event type to the ActionList run for that event. Firing an
 * event passes this context to ComponentContextImpl.fireEvent as an EventContext. The lookups
 * below (event types, event descriptors, action lists) read from the descriptor and the map, and
 * eventFired hands the event back to the behavior. Teardown goes in a fixed order: action lists,
 * then the inherited context, then the behavior, then the map. The overrides at the end supply the
 * diagnostic names and runtime logger that ContextImpl uses.
 */
package com.ibm.alphablox.bloxbuilder.core.behavior;

import com.ibm.alphablox.bloxbuilder.core.Behavior;
import com.ibm.alphablox.bloxbuilder.core.BehaviorContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.action.ActionList;
import com.ibm.alphablox.bloxbuilder.core.component.ComponentContextImpl;
import com.ibm.alphablox.bloxbuilder.core.component.EventContext;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Context object for a behavior instance
 */
public class BehaviorContextImpl extends ContextImpl implements BehaviorContext, EventContext {

   /** logging for BloxBuilder component lifecycle */
   private static final Logger lifecycleLog = Logger.getLogger ("bloxbuilder.lifecycle.component");
   /** logging for BloxBuilderRuntime component */
   private static final Logger runtimeLog = Logger.getLogger ("bloxbuilder.runtime.component");

   /**
    * Keyed by event type String with ActionList values, and filled through addActionList. destroy
    * sets this field to null, so no map method may be called after destroy.
    */
   private Map actionLists = new HashMap ();

   /**
    * Create a BehaviorContextImpl for a new behavior instance
    * @param id - the unique id of this instance
    * @param behaviorDefinition - the definition of the behavior 
    * @param parentContext - the context of the parent object
    */
   protected BehaviorContextImpl (String id, Definition behaviorDefinition, Context parentContext) {

      super (id, behaviorDefinition, parentContext);
   }
   
   /**
    * Get the behavior instance
    * @return the behavior instance.
    */
   public Behavior getBehavior () {
      // May be null; destroy checks for that before tracing or destroying the behavior.
      return (Behavior)super.getInstance ();
   }
   
   /**
    * @see com.ibm.alphablox.bloxbuilder.core.BloxBuilderObject#destroy()
    */
   public void destroy() {
      // Taken before teardown so the end trace reports the same identifier after the behavior and
      // inherited state are gone.
      String identifier = toString();
      Behavior behavior = getBehavior();
      if (behavior != null) {
         // Guarded by the same null test as the end trace below, so a start trace is always paired
         // with an end trace.
         BloxBuilderLogger.startTrace (lifecycleLog, "behavior", behavior, "trace_start_behavior_destroyed", identifier);
      }

      // destroy action lists owned  by the behavior
      for (Iterator iter = actionLists.values().iterator(); iter.hasNext();) {
         // Each registered action list is destroyed first, while the behavior and inherited
         // context still exist.
         ActionList behaviorActions = (ActionList) iter.next();
         behaviorActions.destroy();
      }
   
      // Inherited context state is torn down before the behavior's own destroy is called.
      super.destroy();

      // A failure in the behavior's destroy is only warned about, so clearing the map and the end
      // trace still run.
      try {
         if (behavior != null) {
            behavior.destroy();
         }
      }
      catch (Exception e) {
         warn(e);
      }
      actionLists.clear();
      actionLists = null;
      
      if (behavior != null) {
         BloxBuilderLogger.endTrace (lifecycleLog, "behavior", "trace_end_behavior_destroyed", identifier);
      }
   }
   
   /**
    * A second call with the same event type replaces the earlier list, and the replaced list is no
    * longer reached by destroy.
    */
   public void addActionList(String eventType_in, ActionList actionList_in) {
      actionLists.put(eventType_in, actionList_in);
   }

   /**
    * @return The Map of ActionLists that were created for this conext from the BehaviorDefinition
    */
   public Map getActionLists() {
      // Returns the field itself, so changes a caller makes to the map change this context's
      // action lists.
      return actionLists;
   }
   
   /**
    * @see com.ibm.alphablox.bloxbuilder.core.Behavior#render(com.ibm.alphablox.bloxbuilder.core.ComponentContext)
    */
   public void render (ComponentContext parent) throws Exception {
      Behavior behavior = this.getBehavior();
      try {
         behavior.render(parent);
      }
      catch (Exception e) {
         // Logged here and then rethrown unchanged, so the caller still sees the original
         // exception.
         warn(e);
         throw e;
      }
   }
   
   /**
    * @see com.ibm.alphablox.bloxbuilder.core.Behavior#fireEvent(com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent)
    */
   public void fireEvent(BloxBuilderEvent event) throws BloxBuilderException {
      // Passes this object as well, so the static helper can use this context's EventContext
      // lookups.
      ComponentContextImpl.fireEvent(this, event);
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#eventFired(com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent)
    */
   public void eventFired(BloxBuilderEvent event) throws Exception {
      Behavior behavior = getBehavior();
      // Callback from the event machinery, forwarded straight to the behavior instance.
      behavior.eventFired(event);
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#getEventTypes()
    */
   public String[] getEventTypes() {
      // Assumes the descriptor is a BehaviorDescriptor; any other type raises ClassCastException.
      BehaviorDescriptor bd = (BehaviorDescriptor)getDescriptor();
      Descriptor.Event[] descriptorEvents = bd.getEvents();
      // The descriptor starts with an empty array, but setEvents can store null, in which case
      // null is returned instead of an array.
      if (descriptorEvents != null) {
         String[] names = new String[descriptorEvents.length];
         for (int i = 0; i < descriptorEvents.length; i++) {
            // Keeps descriptor order; for events of type "click" and "change" the result is
            // {"click", "change"}.
            names[i] = descriptorEvents[i].getType();
         }
         return names;
      }
      else {
         return null;
      }
   }
   
   /**
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#getActionList(java.lang.String)
    */
   public ActionList getActionList(String eventType) {
      // Null when no list was registered for the event type.
      return (ActionList)actionLists.get(eventType);
   }
   
   /**
    * @see com.ibm.alphablox.bloxbuilder.core.component.EventContext#getEvent(java.lang.String)
    */
   public Descriptor.Event getEvent (String eventType) {
      BehaviorDescriptor bd = (BehaviorDescriptor)getDescriptor();
      // Null when the descriptor has no event of this type.
      return bd.getEvent(eventType);
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getMDCContext()
    */
   protected String getMDCContext () {
      // Same key BehaviorDescriptorFactory puts into the log4j MDC while it creates the behavior.
      return "behaviorContext";
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getMDCObject()
    */
   protected String getMDCObject () {
      return "behavior";
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl#getRuntimeLog()
    */
   protected Logger getRuntimeLog () {
      // Shared static logger for all behavior contexts.
      return runtimeLog;
   }
}
