/*
 * Behavior subtype that adds no members of its own.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface Filter extends Behavior
{
}
