package com.ibm.alphablox.bloxbuilder.core.report;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * Carries a message ID and its arguments, like other BloxBuilderException types.
 */
public class ReportEventException extends BloxBuilderException {

/**
 * ReportEventException constructor comment.
 * @param id int
 * @param args java.lang.Object[]
 */
public ReportEventException(int id, Object[] args) {
	super(id, args);
}
}
