package com.ibm.alphablox.bloxbuilder.core;

/**
 * The query context is a wrapper for the query instance which has added
 * functionality. This interface exposes that functionality.
 */
public interface QueryContext extends Context
{
	/**
	 * Return the query associated with this context.
	 *
	 * @return the query
	 */
	public Query getQuery();
	
	/**
	 * Return the query's display name.
	 *
	 * @return the display name
	 */
	public String getDisplayName();
	
	/**
	 * Return the query's description.
	 *
	 * @return the description
	 */
	public String getDescription();
}
