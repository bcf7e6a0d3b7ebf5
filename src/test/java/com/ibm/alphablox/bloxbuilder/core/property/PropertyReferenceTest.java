/*
 * Starts the server on an empty repository, registers an expression mappings file, and builds a
 * Holder component whose three property values use the property syntax: a reference with a
 * default, a list default containing a nested reference, and a reference followed by an expression
 * call. The test checks the values set on the instance and in the broker, that a broker change
 * reaches the live component, and that a reference with no scope reads the default scope of the
 * context it is resolved in. Contexts come from page, which only overrides the scope, logging
 * hooks and logger. Suffix is the expression class the test expects ".suffix('!')" to run.
 */
package com.ibm.alphablox.bloxbuilder.core.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alphablox.blox.BloxRequest;
import com.alphablox.server.Server;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Component;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Expression;
import com.ibm.alphablox.bloxbuilder.core.ExpressionContext;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyValue;
import com.ibm.alphablox.bloxbuilder.core.broker.PropertyBrokerImpl;
import com.ibm.alphablox.bloxbuilder.core.component.ComponentDefinition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.PropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;

import java.io.File;
import java.io.Writer;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Component property values written in the property syntax resolve against the broker. */
public class PropertyReferenceTest {

	private static final String PKG = "com.ibm.alphablox.bloxbuilder.core.property.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	@After
	public void stop() {
		if (server != null)
			server.shutdown();
	}

	/**
	 * Builds a property definition of the type the descriptor declares for the name and gives it
	 * the raw strings; a name the descriptor lacks leaves pd null and fails on getType.
	 */
	private static PropertyDefinition property(Descriptor descriptor, String name, String[] values) throws Exception {
		PropertyDescriptor pd = descriptor.getProperty(name);
		PropertyDefinition definition = PropertyDefinition.createInstance(pd.getType());
		definition.setDescriptor(pd);
		definition.setValues(values);
		return definition;
	}

	/** A page whose properties go by default to the given scope. */
	private static ContextImpl page(final String defaultScope) {
		// Anonymous ContextImpl named "page" with null further arguments; a null default scope is
		// only used with references that name their scope.
		return new ContextImpl("page", null, null) {
			public String getDefaultScope() { return defaultScope; }
			protected String getMDCContext() { return "page"; }
			protected String getMDCObject() { return "pageObject"; }
			protected Logger getRuntimeLog() { return Logger.getLogger("test"); }
		};
	}

	@Test
	public void defaultListReferenceAndExpressionResolveIntoComponent() throws Exception {
		File repository = folder.newFolder("repository");
		server = Server.start(repository, new File(repository, "settings.properties"));
		BloxBuilderManager manager = (BloxBuilderManager) BloxBuilderUtils.getBloxBuilderService().getManager();
		// Registered before any definition is created, so the expression call in the greeting
		// value can be found.
		manager.addExpressionMap(PKG + "propertyexpressions");
		DescriptorFactory components = manager.getComponentFactory();

		ContextImpl page = page(null);
		// The broker wraps the manager's broker and must be set on each context that resolves
		// references.
		PropertyBrokerImpl broker = new PropertyBrokerImpl(manager.getPropertyBroker());
		page.setPropertyBroker(broker);
		// Report-scoped who starts as "world"; the items and greeting values below read it.
		Property who = broker.createProperty("report", "who", String.class, "world", page);

		Descriptor descriptor = components.getDescriptor(PKG + "Holder");
		ComponentDefinition definition = new ComponentDefinition();
		definition.setID("holder");
		definition.setDescriptor(descriptor);
		// Expected results: title becomes "fallback" because report:missing does not exist, items
		// becomes ["East", "world"] with the nested reference resolved, and greeting becomes
		// "Hello world" run through Suffix, giving "Hello world!".
		definition.setProperties(new PropertyDefinition[] {
			property(descriptor, "title", new String[] {"${report:missing = (String) fallback}"}),
			property(descriptor, "items", new String[] {"${report:regions = (String[]) [East, ${report:who}]}"}),
			property(descriptor, "greeting", new String[] {"Hello ${report:who}.suffix('!')"})});
		// Creating the context first and the instance from it is what resolves the values into
		// Holder's setters.
		Holder holder = (Holder) components.createInstance(components.createContext("holder", definition, page));

		assertEquals("fallback", holder.getTitle());
		// The default does more than fill the setter: the test expects the broker to hold
		// report:missing with value "fallback" afterwards.
		assertEquals("fallback", broker.getProperty("report", "missing", page).getValue());
		assertArrayEquals(new String[] {"East", "world"}, holder.getItems());
		assertEquals("Hello world!", holder.getGreeting());

		// Changing who to "there" must update the greeting of the existing Holder, with no new
		// instance.
		broker.changedProperties(new PropertyValue[] {new PropertyValue(who, "there")});
		assertEquals("Hello there!", holder.getGreeting());

		// a reference without a scope reads the default scope of each context it is resolved in
		ContextImpl session = page("session");
		session.setPropertyBroker(broker);
		broker.createProperty("session", "who", String.class, "you", session);
		PropertyReference unscoped = PropertyReference.parsePropertySyntax(new String[] {"${who}"});
		ContextImpl report = page("report");
		report.setPropertyBroker(broker);
		// The report context's default scope finds the changed report value "there"; the session
		// context finds "you", so one parsed reference gives different values per context.
		assertEquals("there", unscoped.resolvePropertyValue(report)[0]);
		assertEquals("you", unscoped.resolvePropertyValue(session)[0]);
	}

	/**
	 * Plain bean that only stores what the factory sets; render writes nothing.
	 */
	public static class Holder implements Component {
		private String title;
		private String[] items;
		private String greeting;

		public void initialize(ComponentContext context) {
		}

		public void destroy() {
		}

		public void render(BloxRequest request, Writer writer, String layout) {
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String[] getItems() {
			return items;
		}

		public void setItems(String[] items) {
			this.items = items;
		}

		public String getGreeting() {
			return greeting;
		}

		public void setGreeting(String greeting) {
			this.greeting = greeting;
		}
	}

	/**
	 * evaluate joins the model's string form and the suffix, so "Hello world" with suffix "!"
	 * gives "Hello world!"; a null model or suffix shows as "null".
	 */
	public static class Suffix implements Expression {
		private String suffix;

		public void initialize(ExpressionContext context) {
		}

		public Object evaluate(Object model) {
			return model + suffix;
		}

		public void destroy() {
		}

		public String getSuffix() {
			return suffix;
		}

		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}
	}
}
