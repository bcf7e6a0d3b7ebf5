package com.ibm.alphablox.bloxbuilder.core;

/**
 * <p>A <code>BehaviorContext</code> is the execution context for a 
 * <code>Behavior</code>. This interface serves as a gateway for executing
 * behavior code.
 */
public interface BehaviorContext extends Context {

    /**
     * Returns the <code>Behavior</code> wrapped by this <code>BehaviorContext</code>.
     */
    Behavior getBehavior();

    /**
     * Returns the type of events which this behavior fires.
     */
    String[] getEventTypes();

    /**
     * Fires a particular event.
     * @param cmd The <code>BloxBuilderEvent</code> to be fired
     */
    void fireEvent(BloxBuilderEvent cmd) throws BloxBuilderException;

    /**
     * Called during the rendering phase of the application to perform the action 
     * based on the passed in <code>ComponentContext</code>. 
     * @param componentContext 
     */
    void render(ComponentContext componentContext) throws Exception;

    /**
     * Called when an event is fired to the wrapped Behavior.
     * @param event 
     */
    void eventFired(BloxBuilderEvent event) throws Exception;
}
