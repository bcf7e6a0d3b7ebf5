package com.ibm.alphablox.bloxbuilder.core.component;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents;

import java.lang.reflect.Method;

/** Component descriptor: events and the methods that can be invoked by name. */
public class ComponentDescriptor extends Descriptor implements HasEvents {

   /**
    * Empty by default, so the lookups below return null for a descriptor whose XML declares no
    * events or methods.
    */
   private Event[] events = new Event[0];
   private MethodDescriptor[] methods = new MethodDescriptor[0];

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents#getEvents()
    */
   public Event[] getEvents() {
      return events;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents#setEvents(Descriptor.Event[])
    */
   public void setEvents(Event[] eventDescriptors_in) {
      events = eventDescriptors_in;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.HasEvents#getEvent(String)
    */
   public Event getEvent(String eventType_in) {
      // Linear search where the first match wins. The stored type is compared against the
      // argument, so a null eventType_in finds nothing and returns null.
      for (int i = 0; i < events.length; i++) {
         if (events[i].getType().equals(eventType_in)) {
            return events[i];
         }
      }
      return null;
   }

   /**
    * Returns the methods that can be invoked on the component.
    */
   public MethodDescriptor[] getMethods() {
      return methods;
   }

   public void setMethods(MethodDescriptor[] methods_in) {
      methods = methods_in;
   }

   /**
    * Returns the method with the given name, null if not found.
    */
   public MethodDescriptor getMethod(String name_in) {
      // The factory rejects duplicate names while loading, so at most one method can match.
      for (int i = 0; i < methods.length; i++) {
         if (methods[i].getID().equals(name_in)) {
            return methods[i];
         }
      }
      return null;
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor#toString() 
    */
   public String toString () {
     return "ComponentDescriptor: " + getID ();
   }

   /**
    * A method descriptor: its id is the method name, its properties are the arguments in order.
    */
   public static class MethodDescriptor extends Descriptor {

      /**
       * Set by the factory when it loads the descriptor, to the public method chosen by name and
       * argument types. It is null until setMethod is called.
       */
      private Method method;

      /**
       * Returns the Java method of the component class that is invoked.
       */
      public Method getMethod() {
         return method;
      }

      public void setMethod(Method method_in) {
         method = method_in;
      }
   }
}
