/*
 * Holds the JAXB version string as one public static constant.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.report.impl;

public class JAXBVersion {
  public static final String version = "1.0.2";  // $NON-NLS-L$$NON-NLS-1$
}
