/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.event.ModelEvent: a user's action on a component. */
package com.alphablox.blox.uimodel.core.event;

import com.alphablox.blox.uimodel.core.Component;

public class ModelEvent {

	private Component component;

	public ModelEvent(Component component) {
		this.component = component;
	}

	public Component getComponent() {
		return component;
	}
}
