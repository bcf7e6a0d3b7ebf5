package com.ibm.alphablox.bloxbuilder.common.schema.query.impl;

/**
 * Information about version used when generating code.
 */
public class JAXBVersion{
    /**
     * Read through ObjectFactory.version, which points at this class.
     */
    public static final String version = "1.0.2";
}
