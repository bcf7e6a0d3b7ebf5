/* Stand-in for the Alphablox host's type com.alphablox.blox.data.mdb.TupleMember: a property type Blox Builder loads by name. */
package com.alphablox.blox.data.mdb;

public interface TupleMember {
}
