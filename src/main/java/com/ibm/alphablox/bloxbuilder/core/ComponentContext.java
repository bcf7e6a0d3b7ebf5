/*
 * Context that wraps one component and exposes the event types and named methods it offers, along
 * with calls to fire events, invoke methods with arguments and render the component.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.BloxRequest;

import java.io.Writer;

public interface ComponentContext extends Context
{

    public Component getComponent ();

    public String[] getEventTypes ();

    public String[] getMethodNames ();

    public Class[] getMethodSignature (String method);

    public void fireEvent (BloxBuilderEvent event) throws BloxBuilderException;

    public Object invokeMethod (String method, Object[] args) throws BloxBuilderException;
    
    public void render (BloxRequest request, Writer writer, String layout) throws Exception;
}
