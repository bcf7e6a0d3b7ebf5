/*
 * Builds a component definition by hand on a running server: a ClickComponent with one LogBehavior
 * and an onClickEvent action list holding one LogAction. It creates the component's context under
 * a page context, then its instance, and calls click by name through that context. Each action run
 * and each behavior notice appends to a shared static log, so the recorded order shows what each
 * fired event reaches and in which order.
 */
package com.ibm.alphablox.bloxbuilder.core.component;

import static org.junit.Assert.assertEquals;

import com.alphablox.blox.BloxRequest;
import com.alphablox.server.Server;
import com.ibm.alphablox.bloxbuilder.core.Action;
import com.ibm.alphablox.bloxbuilder.core.ActionContext;
import com.ibm.alphablox.bloxbuilder.core.Behavior;
import com.ibm.alphablox.bloxbuilder.core.BehaviorContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Component;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.action.ActionDefinition;
import com.ibm.alphablox.bloxbuilder.core.action.ActionListDefinition;
import com.ibm.alphablox.bloxbuilder.core.behavior.BehaviorDefinition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;

import java.io.File;
import java.io.Writer;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A component's event runs the component's action list, then reaches its behaviors. */
public class ComponentEventTest {

	/**
	 * Prefix of the ids under which the action, behavior and component factories are asked for
	 * descriptors.
	 */
	private static final String PKG = "com.ibm.alphablox.bloxbuilder.core.component.";

	/**
	 * Static because the factories create the nested classes themselves, so a shared buffer is how
	 * they report to the test; it is reset before each call.
	 */
	private static final StringBuffer log = new StringBuffer();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	@After
	public void stop() {
		if (server != null)
			server.shutdown();
	}

	@Test
	public void invokedMethodFiresEventToActionListAndBehavior() throws Exception {
		File repository = folder.newFolder("repository");
		server = Server.start(repository, new File(repository, "settings.properties"));
		BloxBuilderManager manager = (BloxBuilderManager) BloxBuilderUtils.getBloxBuilderService().getManager();
		DescriptorFactory components = manager.getComponentFactory();

		ActionDefinition action = new ActionDefinition();
		action.setDescriptor(manager.getActionFactory().getDescriptor(PKG + "LogAction"));
		BehaviorDefinition behavior = new BehaviorDefinition();
		behavior.setID("logger");
		behavior.setDescriptor(manager.getBehaviorFactory().getDescriptor(PKG + "LogBehavior"));
		ComponentDefinition button = new ComponentDefinition();
		button.setID("button");
		button.setDescriptor(components.getDescriptor(PKG + "ClickComponent"));
		button.setBehaviors(new BehaviorDefinition[] {behavior});
		button.setActionLists(new ActionListDefinition[] {new ActionListDefinition("onClickEvent", new ActionDefinition[] {action})});

		// A page context with no definition and no parent, carrying the manager's property broker
		// for the component created under it.
		ContextImpl page = new ContextImpl("page", null, null) {
			protected String getMDCContext() { return "page"; }
			protected String getMDCObject() { return "pageObject"; }
			protected Logger getRuntimeLog() { return Logger.getLogger("test"); }
		};
		page.setPropertyBroker(manager.getPropertyBroker());
		ComponentContext context = (ComponentContext) components.createContext("button", button, page);
		// The context must exist first: initialize hands it to ClickComponent, whose click fires
		// events through it.
		components.createInstance(context);

		log.setLength(0);
		// The String "2" reaches click as the Integer 2, so two onclick events fire. Each one runs
		// the action list and then reaches the behavior, giving "action behavior" twice.
		context.invokeMethod("click", new Object[] {"2"});
		assertEquals("action behavior action behavior ", log.toString());
	}

	public static class ClickComponent implements Component {
		private ComponentContext context;

		public void initialize(ComponentContext context) {
			this.context = context;
		}

		public void destroy() {
		}

		public void render(BloxRequest request, Writer writer, String layout) {
		}

		public void click(Integer times) throws Exception {
			// Fires one onclick event per count through the context stored by initialize.
			for (int i = 0; i < times.intValue(); i++)
				context.fireEvent(new BloxBuilderEvent(this, BloxBuilderEvent.BLOXBUILDEREVENT_ONCLICK));
		}
	}

	public static class LogBehavior implements Behavior {
		public void initialize(BehaviorContext context) {
		}

		public void destroy() {
		}

		public void render(ComponentContext context) {
		}

		public void eventFired(BloxBuilderEvent event) {
			log.append("behavior ");
		}
	}

	public static class LogAction implements Action {
		public void initialize(ActionContext context) {
		}

		public boolean execute(BloxBuilderEvent event) {
			log.append("action ");
			return true;
		}

		public void destroy() {
		}
	}
}
