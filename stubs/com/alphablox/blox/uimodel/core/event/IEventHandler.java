/* Stand-in for the Alphablox host's interface com.alphablox.blox.uimodel.core.event.IEventHandler: a marker; a
 * controller's handlers are called through their handle<Kind>Event(<Kind>Event) methods, found by name. */
package com.alphablox.blox.uimodel.core.event;

public interface IEventHandler {
}
