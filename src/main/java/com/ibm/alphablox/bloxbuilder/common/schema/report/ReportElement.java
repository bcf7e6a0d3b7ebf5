package com.ibm.alphablox.bloxbuilder.common.schema.report;

import javax.xml.bind.Element;

/**
 * JAXB interface to ReportElement.
 */
public interface ReportElement
    extends Element, ReportType{
    


}
