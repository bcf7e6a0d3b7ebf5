package com.ibm.alphablox.bloxbuilder.core;

import java.beans.PropertyChangeListener;

/**
 * This is the base interface that any query class must extend. 
 */
public interface Query
{
	/**
	 * Initialization method.  Called once before the query is used.
	 * 
	 * @param context 	the query context
	 */
	public void initialize(QueryContext context)
		throws Exception;
	
	/**
	 * Destructor method.  Called when the query no longer in use.
	 */
	public void destroy()
		throws Exception;
	
	/**
	 * Add a PropertyChangeListener.
	 *
	 * @param listener  the PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);


	/**
	 * Remove a PropertyChangeListener.
	 *
	 * @param listener	  the PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Get all PropertyChangeListeners associated with this Query.
	 *
	 * @return an array of classes that implement PropertyChangeListener
	 */
	public PropertyChangeListener[] getPropertyChangeListeners();
}
