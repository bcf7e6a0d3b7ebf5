/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.event.SelectionChangedEvent: a list row, tab or tree node was chosen. */
package com.alphablox.blox.uimodel.core.event;

import com.alphablox.blox.uimodel.core.Component;

public class SelectionChangedEvent extends ModelEvent {

	public SelectionChangedEvent(Component component) {
		super(component);
	}
}
