package com.ibm.alphablox.bloxbuilder.core;

/**
 * <p>A BloxBuilder action is responsible for performing work in response
 * to some UI event. It is associated with a View and is rendered as part 
 * of that view.  
 */
public interface Action {

    /**
     * Initializes the action
     * @param actionContext <code>ActionContext</code> for this action, containing
     * it's definition
     * @throws Exception
     */
    void initialize(ActionContext actionContext) throws Exception;

    /**
     * Run when the action event is triggered. 
     * @param event <code>BloxBuilderEvent</code> which triggered the action.
     * @return <code>true</code> to rerender the page after execution,
     * <code>false</code> otherwise.
     * @throws Exception
     */
    boolean execute(BloxBuilderEvent event) throws Exception;

    /**
     * Destroys the action and perform any needed cleanup
     * @throws Exception
     */
    void destroy() throws Exception;
}
