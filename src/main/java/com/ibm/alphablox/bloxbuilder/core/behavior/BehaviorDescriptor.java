/*
 * Describes one behavior type: inherited descriptor data plus the events it declares, found by
 * type with a linear scan.
 */
package com.ibm.alphablox.bloxbuilder.core.behavior;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents;

/** Behavior descriptor. */
public class BehaviorDescriptor extends Descriptor implements HasEvents {

   /**
    * Empty by default, so getEvent returns null before setEvents is called; setEvents stores the
    * given array as it is.
    */
   private Event[] events = new Event[0];


   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents#getEvents()
    */
   public Event[] getEvents() {
      return events;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents#setEvents()
    */
   public void setEvents(Event[] eventDescriptors_in) {
      events = eventDescriptors_in;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents#getEvent(String)
    */
   public Event getEvent(String eventType_in) {
      for (int i = 0; i < events.length; i++) {
         // The first entry whose type equals the argument wins, so with duplicate types the later
         // entries are never returned.
         if (events[i].getType().equals(eventType_in)) {
            return events[i];
         }
      }
      return null;
   }


   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor#toString() 
    */
   public String toString () {
     return "BehaviorDescriptor: " + getID ();
   }

}
