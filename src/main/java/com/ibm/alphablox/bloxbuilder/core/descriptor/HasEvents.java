package com.ibm.alphablox.bloxbuilder.core.descriptor;

/**
 * HasEvents interface.  Indicates the descriptor supports events.
 */
public interface HasEvents
{  
  /**
   * Gets the events contained in the object instance
   */
  public Descriptor.Event[] getEvents();
  
  /**
   * Sets the events contained in the object instance
   */
  public void setEvents(Descriptor.Event[] events);
  
  /**
   * Gets the specified event contained in the object instance
   */
  public Descriptor.Event getEvent(String name);
}
