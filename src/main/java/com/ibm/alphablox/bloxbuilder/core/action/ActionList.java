package com.ibm.alphablox.bloxbuilder.core.action;

import com.ibm.alphablox.bloxbuilder.core.Action;
import com.ibm.alphablox.bloxbuilder.core.ActionContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;

/**
 * The ActionList contains all of the actions associated 
 * for a given event type.
 */
public class ActionList {
	
	private String eventType;
	/**
	 * Starts empty, not null, so execute and getActions work before any action is added; destroy
	 * sets it to null.
	 */
	private ActionContextImpl[] actions = new ActionContextImpl[0];
	private Context parentContext;
	private String toStringValue;
	
	/**
	 * Return the event type.
	 */
	public String getEventType() {
		return eventType;
	}
	
	/**
	 * Set the event type.
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	/**
	 * Return the parent context.
	 */
	public Context getParentContext() {
		return parentContext;
	}
	
	/**
	 * Set the parent context.
	 */
	public void setParentContext(Context parentContext) {
		this.parentContext = parentContext;
	}
	
	/**
	 * Add an action to the list.
	 */
	public void addAction(ActionContextImpl action) {
		// The array grows by one on every add; an add after destroy throws NullPointerException.
		ActionContextImpl[] temp = new ActionContextImpl[actions.length+1];
		System.arraycopy(actions,0,temp,0,actions.length);
		temp[actions.length] = action;
		actions = temp;
	}

	/**
	 * Execute all of the actions in this list.
	 * @param event the event for the action
	 * @return true if all actions executed successfully, false otherwise
	 * @throws a BloxBuilderException if the action list encounters and error
	 */
	public boolean execute(BloxBuilderEvent event) throws BloxBuilderException {
		for (int ii=0; ii < actions.length; ii++) {
			// Stops at the first action that returns false; the actions after it do not run.
			if (!actions[ii].execute(event)) {
				// Action indicated failure
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Destroy the action list. Calls the destroy method of all
	 * of the actions in the list
	 * 
	 */
	public void destroy() {
		for (int ii=0; ii < actions.length; ii++) {
			actions[ii].destroy();
		}
		// Try to free memory
		actions = null;
		// Clearing these makes toString fall back to a shorter name, unless a value was already
		// cached.
		parentContext = null;
		eventType = null;
	}
	
	/**
	 * Returns an ActionList short name for debugging and error-reporting.
	 */
	public String toString() {
		
		if (toStringValue != null) {
			return toStringValue;
		}
		
		if (parentContext != null) {
			// Only this form is cached, because it needs the parent context, which is fixed once
			// set.
			toStringValue = parentContext+"."+eventType+".ActionList";
			return toStringValue;
		}
		
		if (eventType != null)
			return eventType+".ActionList";
		else
			return "ActionList";
	}
	
	/**
	 * Returns the Action instances in this list
	 */
	public Action[] getActions() {
		// Returns null after destroy, not an empty array.
		if (actions == null) return null;
		Action[] act = new Action[actions.length];
		for (int ii=0; ii < act.length; ii++) {
			act[ii] = (Action) actions[ii].getInstance();
		}
		return act;
	}

	/**
	 * Returns the ActionContexts in this list	 
	 */
	public ActionContext[] getActionContext() {
		// Returns the internal array itself, so changes made by callers affect the list.
		return actions;
	}
	
}
