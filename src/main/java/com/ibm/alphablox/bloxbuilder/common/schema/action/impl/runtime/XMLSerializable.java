/*
 * Declares the three callbacks through which an object bound to XML hands its element body,
 * attributes and namespace URIs to an XMLSerializer context.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.action.impl.runtime;

import org.xml.sax.SAXException;

public abstract interface XMLSerializable extends com.sun.xml.bind.JAXBObject {
    
    public abstract void serializeBody( XMLSerializer context )
        throws SAXException;
    
    public abstract void serializeAttributes( XMLSerializer context )
        throws SAXException;
    
    public abstract void serializeURIs( XMLSerializer context )
        throws SAXException;
}
