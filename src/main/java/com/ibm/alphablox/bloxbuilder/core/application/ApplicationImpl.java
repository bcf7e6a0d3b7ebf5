/*
 * Default Application implementation: it keeps the context it is initialized with and a map of
 * component contexts, renders those components through the context's layout file, and drops both
 * on destroy.
 */
package com.ibm.alphablox.bloxbuilder.core.application;

import com.alphablox.blox.BloxRequest;
import com.ibm.alphablox.bloxbuilder.core.Application;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.LayoutFile;

import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ApplicationImpl implements Application {
	private ApplicationContext context;
	/**
	 * Keyed by component id, so adding a component whose id is already present replaces the
	 * earlier one; HashMap order means getComponents and render see components in no fixed order.
	 */
	private Map componentContexts = new HashMap();

	public void initialize(ApplicationContext ac) {
		this.context = ac;
	}
	
	public ApplicationContext getApplicationContext() {
		return this.context;
	}
	
	public void addComponent(ComponentContext component) {
		componentContexts.put(component.getID(), component);
	}
	
	/**
	 * An id that was never added gives null.
	 */
	public ComponentContext getComponent(String id) {
		ComponentContext component = (ComponentContext)componentContexts.get(id);
		if (component != null)
			return component;
		
		return null;
	}
	
	public ComponentContext[] getComponents() {
		Collection components = componentContexts.values();
		return (ComponentContext[])components.toArray(new ComponentContext[components.size()]);
	}
	
	public void render(BloxRequest request, Writer writer, String charset) throws Exception {
		LayoutFile layoutFile = context.getLayoutFile();
		// Writes nothing when the context has no layout file; otherwise every added component is
		// passed to the layout along with the application name.
		if (layoutFile != null) {
			ComponentContext[] components = new ComponentContext[componentContexts.size()];
			layoutFile.render((ComponentContext[])componentContexts.values().toArray(components),
				request, writer, charset, context.getApplicationName());
		}
	}
	
	/**
	 * After destroy the context is null, so render throws NullPointerException until initialize is
	 * called again.
	 */
	public void destroy() throws Exception {
		context = null;
		componentContexts.clear();
	}
}
