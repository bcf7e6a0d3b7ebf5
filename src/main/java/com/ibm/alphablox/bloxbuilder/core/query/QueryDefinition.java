/*
 * Definition of one query, filled in by QueryDefinitionFactory; toString labels it with its ID.
 */
package com.ibm.alphablox.bloxbuilder.core.query;

import com.ibm.alphablox.bloxbuilder.core.descriptor.ExternalDefinition;

public class QueryDefinition extends ExternalDefinition {
	public QueryDefinition() {
		super();
	}

    public String toString() {
        return "Query Definition: " + getID();
    }


}
