/*
 * Named, typed value with a scope that keeps a list of property listeners, which can be added,
 * removed and read back.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface Property
{

    public String getScope ();

    public String getName ();

    public Class getType ();

    public Object getValue ();

    public void addPropertyListener (PropertyListener listener);

    public void removePropertyListener(PropertyListener listener);

    public PropertyListener[] getPropertyListeners ();
}
