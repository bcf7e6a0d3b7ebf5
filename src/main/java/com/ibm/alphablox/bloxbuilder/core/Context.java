/*
 * Base context shared by component and expression contexts: an id, a parent link for nesting, the
 * wrapped instance, resource strings, name and URL encoding, file reads, and logging from trace up
 * to error, with optional throwables.
 */
package com.ibm.alphablox.bloxbuilder.core;

import java.io.InputStream;

public interface Context extends PropertyContext {

    public String getID ();

    public Context getParentContext ();

    public void destroy ();

    public Object getInstance ();

    public String getResourceString (String key);

    public String encodeName (String name);

    public String encodeURL (String url);

    public InputStream readFile (String path) throws BloxBuilderException;

    public void trace (String message);

    public void debug (String message);

    public void info (String message);

    public void warn (String message, Throwable t);

    public void warn (Throwable t);

    public void error (String message, Throwable t);

    public void error (Throwable t);
}
