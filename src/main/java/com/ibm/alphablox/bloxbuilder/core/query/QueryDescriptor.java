/*
 * Descriptor type for queries; it adds nothing to the base Descriptor.
 */
package com.ibm.alphablox.bloxbuilder.core.query;

import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;

public class QueryDescriptor extends Descriptor {
    public QueryDescriptor() {
        super();
    }
}
