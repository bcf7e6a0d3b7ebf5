package com.ibm.alphablox.bloxbuilder.core.component;

import com.ibm.alphablox.bloxbuilder.core.action.ActionListDefinition;
import com.ibm.alphablox.bloxbuilder.core.behavior.BehaviorDefinition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;

/** Definition object for a component instance: its behaviors and its action lists. */
public class ComponentDefinition extends Definition {

   /**
    * Empty by default, so a definition with no behaviors or action lists loops zero times in the
    * component factory instead of failing on null.
    */
   private BehaviorDefinition[] behaviors = new BehaviorDefinition[0];
   private ActionListDefinition[] actionLists = new ActionListDefinition[0];

   /**
    * Get the behaviors attached to the component.
    * @return behavior definitions
    */
   public BehaviorDefinition[] getBehaviors() {
      return behaviors;
   }

   /**
    * Set the behaviors attached to the component.
    * @param behaviors - the behavior definitions
    */
   public void setBehaviors(BehaviorDefinition[] behaviors) {
      // Stored as given. The component factory loops over it without a null check, so pass an
      // empty array rather than null.
      this.behaviors = behaviors;
   }

   /**
    * Get the action lists.
    * @return action lists
    */
   public ActionListDefinition[] getActionLists() {
      return actionLists;
   }

   /**
    * Set the action lists.
    * @param actionLists - the new list of action lists
    */
   public void setActionLists(ActionListDefinition[] actionLists) {
      this.actionLists = actionLists;
   }
}
