/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.event.ExpandCollapseEvent: a tree node was opened or closed. */
package com.alphablox.blox.uimodel.core.event;

import com.alphablox.blox.uimodel.core.Component;

public class ExpandCollapseEvent extends ModelEvent {

	public ExpandCollapseEvent(Component component) {
		super(component);
	}
}
