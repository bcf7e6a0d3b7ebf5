/* Stand-in for the Alphablox host's class com.alphablox.blox.PageBlox: a child blox the Blox Builder proxies reach (its Visible property). */
package com.alphablox.blox;

public class PageBlox extends AbstractBlox {
}
