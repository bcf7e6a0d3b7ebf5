package com.ibm.alphablox.bloxbuilder.core;

/**
 * <code>ActionContext</code> is a wrapper interface to the concrete 
 * <code>Action</code> instance, and serves as a gateway to calling the
 * actual action code.
 */
public interface ActionContext extends Context {

    /**
     * Returns the <code>Action</code> wrapped by this <code>ActionContext</code>.
     */
    Action getAction();

    /**
     * Executes the Action when an action event is triggered.
     * @param evt <code>BloxBuilderEvent</code> which triggered the action.
     * @return <code>true</code> to rerender the page after execution, <code>false</code>
     * otherwise.
     * @throws Exception
     */
    boolean execute(BloxBuilderEvent evt) throws Exception;
}
