/* Stand-in for the Alphablox host's interface com.alphablox.blox.Blox: what every blox is. */
package com.alphablox.blox;

public interface Blox {
}
