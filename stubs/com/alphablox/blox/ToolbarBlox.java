/* Stand-in for the Alphablox host's class com.alphablox.blox.ToolbarBlox: a child blox the Blox Builder proxies reach (its Visible property). */
package com.alphablox.blox;

public class ToolbarBlox extends AbstractBlox {
}
