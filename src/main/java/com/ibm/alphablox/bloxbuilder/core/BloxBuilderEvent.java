package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.uimodel.core.IModelDispatcher;
import com.ibm.alphablox.bloxbuilder.core.component.EventException;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>Action events in BloxBuilder are represented by a BloxBuilderEvent. BloxBuilderEvent
 * generically describes an event. 
 */
public class BloxBuilderEvent extends EventObject 
{
    /**
     * The event type string, fixed at construction; one of the BLOXBUILDEREVENT_ constants or any
     * other name the source chooses.
     */
    private String type;
    /**
     * Property values may be null; a key mapped to null counts as present, which getProperty
     * relies on.
     */
    private Map properties;
    private Context context;
    
    
    /**
     * When raised by a Behavior, an IModelDispatcher can be set which should receive
     * the client response.
     */
    private IModelDispatcher dispatcher;
    
    public static final String BLOXBUILDEREVENT_ONCLICK = "onClickEvent";
    public static final String BLOXBUILDEREVENT_VALUECHANGED = "valueChangedEvent";
    /**
     * Called when the current selection changes.
     */
    public static final String BLOXBUILDEREVENT_SELECTION_CHANGED = "selectionChangedEvent";
    /**
     * Called when the data in a grid is changed.
     */
    public static final String BLOXBUILDEREVENT_DATA_CHANGED = "dataChangedEvent";
    /**
     * Called when the DataBlox is created.
     */
    public static final String BLOXBUILDEREVENT_DATABLOX_CREATED = "dataBloxCreatedEvent";
    
    public static final String BLOXBUILDEREVENT_ON_OK = "onOKEvent";
    public static final String BLOXBUILDEREVENT_ON_CANCEL = "onCancelEvent";
    public static final String BLOXBUILDEREVENT_ON_YES = "onYesEvent";
    public static final String BLOXBUILDEREVENT_ON_NO = "onNoEvent";


    
	/**
	 * BloxBuilderEvent constructor
	 * @param source
	 * @param eventType
	 */
	public BloxBuilderEvent(Component source, String eventType) {
		// EventObject rejects a null source, so every event must name its component.
		super(source);
	    this.type = eventType;
	    this.properties = new HashMap();
	}
	
    /**
     * Gets the type of this event (e.g. Action, etc.) 
     * @return the type of the event
     */
    public String getEventType() {
        return this.type;
    }


    /**
     * Getter function for dispatcher
     * @return dispatcher
     */
    public IModelDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Setter function for dispatcher
     * @param dispatcher
     */
    public void setDispatcher(IModelDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    

    /**
     * getProperty retrieves the property with the requested name from this
     * object.  If the property does not exist, an EventException is thrown.
     * @return Object containing the property value.
     */
    public Object getProperty(String propertyName) throws EventException
    {
        // A null from get is ambiguous, so the key check below separates a stored null from a
        // missing name.
        Object ret = this.properties.get(propertyName);
        if (ret != null)
            return ret;
        else {

            // Determine whether or not we legitimately have a null value, or
            // if the property is not there at all.
            if (properties.containsKey(propertyName))
                return ret;
            else
                // Property doesn't exist -- raise exception.
                throw new EventException(-51206, new Object[] { propertyName, getEventType() });
        }
    }
    
    /**
     * setProperty adds a property to an EventObject.  The
     * registered event source can make a property available
     *
     * @param propertyName   The property name to set.
     * @param propertyValue  The property value to set.
     */
    public void setProperty(String propertyName, Object propertyValue)
    {
        // A later call with the same name replaces the earlier value; a null value is kept as a
        // present property.
        this.properties.put(propertyName, propertyValue);
    }
    // Get a set of the property names which are available.
    public Set getPropertyNames()
    {
        // This is the live key set of the map, so later setProperty calls show up in it.
        return this.properties.keySet();
    }
    
    /**
     * Returns the context this event was set on.
     */
    public Context getContext() {
        return context;
    }
    /**
     * Sets the context of this event; it is expected to be set only once.
     */
    public void setContext(Context context) { 
        // Re-setting the same context passes; a different one trips the assertion only when
        // assertions are enabled, otherwise it overwrites silently.
        assert (this.context == null || this.context == context) : "Event context should only be set once";   
        this.context = context; 
    }
}
