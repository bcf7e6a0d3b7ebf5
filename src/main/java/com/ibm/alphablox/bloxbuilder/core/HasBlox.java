/*
 * Implemented by objects that can hand out their Blox.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.Blox;

public interface HasBlox {

    public Blox getBlox ();

}
