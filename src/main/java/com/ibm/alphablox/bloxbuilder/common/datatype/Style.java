package com.ibm.alphablox.bloxbuilder.common.datatype;

import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;

/**
 * Style strings, provided through ResourceBundleStrings.
 */
public class Style extends ResourceBundleStrings
{
}
