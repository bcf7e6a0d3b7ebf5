/*
 * Implemented by objects that expose a BloxModel, whose retrieval may throw.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.blox.uimodel.BloxModel;

public interface HasBloxModel
{
    public BloxModel getBloxModel () throws Exception;
}
