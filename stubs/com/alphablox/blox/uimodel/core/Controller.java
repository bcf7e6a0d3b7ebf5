/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.Controller: receives a model's events.
 * Subclasses declare action<Name>(ModelEvent) or action<Name>() for the components they serve and
 * handle<Kind>Event(<Kind>Event) for selection and expand/collapse events; Component finds them by name. */
package com.alphablox.blox.uimodel.core;

import com.alphablox.blox.uimodel.core.event.IEventHandler;

import java.util.ArrayList;
import java.util.List;

public class Controller {

	List handlers = new ArrayList();

	public void addEventHandler(IEventHandler handler) {
		handlers.add(handler);
	}
}
