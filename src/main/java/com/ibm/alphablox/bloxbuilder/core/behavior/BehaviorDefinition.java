package com.ibm.alphablox.bloxbuilder.core.behavior;

import com.ibm.alphablox.bloxbuilder.core.action.ActionListDefinition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;

/** Definition object for an behavior instance. */
public class BehaviorDefinition extends Definition {

   /**
    * Starts as an empty array so lookups work before any setter call; a null passed to the setter
    * makes lookups throw.
    */
   private ActionListDefinition[] actionLists = new ActionListDefinition[0];

   /**
    * Get the action lists.
    * @return action lists
    */
   public ActionListDefinition[] getActionLists() {
      return actionLists;
   }

   /**
    * Set the action lists.
    * @param actionLists - the new list of action ists
    */
   public void setActionLists(ActionListDefinition[] actionLists) {
      this.actionLists = actionLists;
   }

   /**
    * Get the action list for the specified event type
    * @param eventType The event type
    * @return ActionListDefinition The ActionListDefinition to use for the event
    */
   public ActionListDefinition getActionList(String eventType) {
      
      // Linear scan; the first definition with a matching type wins if several share one. Each
      // entry must have a non-null event type, and null is returned when none matches.
      for (int i = 0; i < actionLists.length; i++) {
         if (actionLists[i].getEventType().equals(eventType)) {
            return actionLists[i];
         }
      }
      
      return null;
   }
}
