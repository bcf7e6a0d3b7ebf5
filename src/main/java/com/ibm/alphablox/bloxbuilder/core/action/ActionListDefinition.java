package com.ibm.alphablox.bloxbuilder.core.action;

/**
 * The definition of the actions to run, in order, when an event of one type is fired.
 */
public class ActionListDefinition {
	
	private String eventType;
	private ActionDefinition[] actions;
	
	public ActionListDefinition(String eventType, ActionDefinition[] actions) {
		this.eventType = eventType;
		// The array is stored and returned as given, so changing its contents changes what runs
		// and in what order.
		this.actions = actions;
	}
	
	/**
	 * Return the event type.
	 */
	public String getEventType() {
		return eventType;
	}
	
	/**
	 * Return the definitions of the actions, in the order they run.
	 */
	public ActionDefinition[] getActions() {
		return actions;
	}
}
