/*
 * Holds the JAXB version string as a public constant for this package.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.application.impl;

/**
 * JAXB version number.
 */
public class JAXBVersion
{

    public static final String version = "1.0.2";
}
