package com.ibm.alphablox.bloxbuilder.core.component;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.action.ActionList;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;

import java.util.Map;

/**
 * A context that owns events: their types come from its descriptor, and the action lists run for
 * them are kept by event type.
 */
public interface EventContext extends Context {

   /**
    * Adds the action list to run when an event of the given type is fired.
    */
   public void addActionList(String eventType, ActionList actionList);

   /**
    * Returns the action lists of this context, keyed by event type.
    */
   public Map getActionLists();

   /**
    * Returns the action list for the event type, or null if there is none.
    */
   public ActionList getActionList(String eventType);

   /**
    * Returns the descriptor of the event type, or null if the descriptor declares no such event.
    */
   public Descriptor.Event getEvent(String eventType);

   /**
    * Returns the event types declared by the descriptor.
    */
   public String[] getEventTypes();

   /**
    * Called when an event is fired to the object of this context.
    */
   public void eventFired(BloxBuilderEvent event) throws Exception;
}
