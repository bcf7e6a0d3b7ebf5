package com.ibm.alphablox.bloxbuilder.core;

/**
 * <p>A BloxBuilder behavior is responsible for performing the work needed to connect Blox
 * to the BloxBuilder component it represents. The component may indicate that the
 * Behavior needs to be rendered. The work done on the Blox occurs before
 * the component is rendered. During the <code>render()</code> render phase,
 * a behavior script can be added to the page, if needed.  A behavior can also be 
 * used to provide additional functionality by responding 
 * to events, either from Blox or the client.
 */
public interface Behavior {

    /**
     * Initializes this Behavior
     * @param behaviorContext The <code>BehaviorContext</code> which 
     * contains the definition for this behavior
     * @throws Exception 
     */
    void initialize(BehaviorContext behaviorContext) throws Exception;

    /**
     * Called when the Behavior is being discarded. This is where any cleanup can be done
     * @throws Exception 
     */
    void destroy() throws Exception;

    /**
     * Called when the Behavior is to be rendered.
     * @param componentContext 
     * @throws Exception 
     */
    void render(ComponentContext componentContext) throws Exception;

    /**
     * Called when an event is fired to this Behavior.
     * @param event 
     * @throws Exception 
     */
    void eventFired(BloxBuilderEvent event) throws Exception;
}
