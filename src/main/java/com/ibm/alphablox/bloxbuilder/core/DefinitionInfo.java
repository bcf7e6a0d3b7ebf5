/*
 * Summary of one stored definition for a locale, with a validity flag and the exception that made
 * it invalid.
 */
package com.ibm.alphablox.bloxbuilder.core;

import java.util.Locale;

public interface DefinitionInfo
{

    public String getID ();

    public String getDisplayName ();

    public String getDescription ();

    public Locale getLocale ();
    
    public boolean isValid ();
    
    public Exception getException ();
}
