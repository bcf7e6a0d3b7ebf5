/*
 * Drives the trace blox and the instance property dialog with servlet and blox objects faked by
 * dynamic proxies over maps. The first test creates a session property through a property broker
 * and renders the blox to find its line. It then replays the requests of choosing the property's
 * row, pressing Edit value and confirming the dialog, and checks that the property ends with the
 * entered value. That order matters: the dialog id is rendered only after Edit value is pressed,
 * and OK must send it back. The second test checks what the dialog shows for a property with a
 * getter but no setter.
 */
package com.ibm.alphablox.bloxbuilder.blox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alphablox.blox.BloxContext;
import com.alphablox.blox.BloxRequest;
import com.alphablox.blox.uimodel.core.ToolbarButton;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationContextImpl;
import com.ibm.alphablox.bloxbuilder.core.broker.PropertyBrokerImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;

import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.junit.Test;

public class BloxBuilderTraceBloxTest {

	/** An interface whose getX(a)/setX(a, v) read and write the map under "X" + a. */
	private static Object fake(Class type, final Map values) {
		// Each call drops the first three letters of the method name and appends the first
		// argument, if there is one, to form the key. A two-argument call stores its second
		// argument and returns the old value. For example, getParameter("index") reads
		// "Parameterindex" and getContextPath() reads "ContextPath".
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				String key = m.getName().substring(3) + (args == null ? "" : args[0]);
				if (args != null && args.length == 2)
					return values.put(key, args[1]);
				return values.get(key);
			}
		});
	}

	/** The request of a user's action on the trace blox, as /abx/event hands it on. */
	private static HttpServletRequest action(Map parameters) {
		Map values = new HashMap();
		// The enumeration is built once, so a faked request can hand out its parameter names for a
		// single walk only.
		values.put("ParameterNames", Collections.enumeration(parameters.keySet()));
		for (Object name : parameters.keySet())
			values.put("Parameter" + name, parameters.get(name));
		return (HttpServletRequest) fake(HttpServletRequest.class, values);
	}

	@Test
	public void traceBloxOpensAndEditsAPropertyThroughItsDialog() throws Exception {
		ApplicationContextImpl context = new ApplicationContextImpl() {};
		context.setLocale(Locale.ENGLISH);
		context.setPropertyBroker(new PropertyBrokerImpl(null));
		Property color = context.getPropertyBroker().createProperty("session", "color", String.class, "red", context);

		Map pageValues = new HashMap();
		pageValues.put("ContextPath", "/BloxBuilder");
		pageValues.put("RequestURI", "/BloxBuilder/page.jsp");
		// getHttpServletRequest() reads this key, so the servlet request answers from the same map
		// as the blox request.
		pageValues.put("HttpServletRequest", fake(HttpServletRequest.class, pageValues));
		BloxRequest page = (BloxRequest) fake(BloxRequest.class, pageValues);
		BloxContext bloxContext = (BloxContext) fake(BloxContext.class, new HashMap());

		BloxBuilderTraceBlox blox = new BloxBuilderTraceBlox();
		blox.setApplicationContext(context);
		blox.init(bloxContext, "trace");
		// This holds only because init registers the blox through a two-argument call that shares
		// getBlox's suffix, which the fake stores under "Blox" plus "trace".
		assertSame(blox, bloxContext.getBlox("trace"));
		StringWriter out = new StringWriter();
		blox.render(page, out);
		assertTrue(out.toString().contains("session:color = (String) red"));
		ToolbarButton editValue = (ToolbarButton) blox.getBloxModel().searchForComponent("editValue");
		assertTrue(editValue.isDisabled());

		// choosing the property's row enables the value buttons, pressing "Edit value" opens its dialog
		Map parameters = new HashMap();
		parameters.put("component", "propertiesList");
		parameters.put("index", "0");
		blox.dispatchEvent(action(parameters));
		assertFalse(editValue.isDisabled());
		parameters.clear();
		parameters.put("component", "editValue");
		blox.dispatchEvent(action(parameters));
		out = new StringWriter();
		blox.render(page, out);
		// The dialog's id comes from the hidden input named dialog in the second render, and the
		// OK request sends it back to reach that dialog.
		Matcher dialog = Pattern.compile("name=\"dialog\" value=\"(\\d+)\"").matcher(out.toString());
		assertTrue(dialog.find());

		// OK in the dialog sets the edited value through the broker
		parameters.clear();
		parameters.put("dialog", dialog.group(1));
		parameters.put("component", "ok");
		// The edited text travels under "value." plus the name of the dialog's edit field.
		parameters.put("value.editValue", "blue");
		blox.dispatchEvent(action(parameters));
		assertEquals("blue", color.getValue());
	}

	public static class Bean {
		public String getTitle() {
			return "Sales";
		}
	}

	@Test
	public void instancePropertyDialogShowsTheProperty() throws Exception {
		ContextImpl context = new ContextImpl("report1", new Definition() {}, null) {
			public Object getInstance() {
				return new Bean();
			}

			protected String getMDCContext() {
				return null;
			}

			protected String getMDCObject() {
				return null;
			}

			protected Logger getRuntimeLog() {
				return null;
			}
		};
		// Only a getter is set, so the dialog shows the bean's value as static text and hides its
		// edit field.
		PropertyDescriptor title = PropertyDescriptor.createInstance(null, String.class);
		title.setName("title");
		title.setGetterMethod(Bean.class.getMethod("getTitle"));
		InstancePropertyDialog dialog = new InstancePropertyDialog(context, title, Locale.ENGLISH, false);
		assertEquals("Sales", dialog.getStatic("value").getTitle());
		assertTrue(dialog.getComponentContainer("RequiredContainer").isVisible());
		assertFalse(dialog.getEdit("editValue").isVisible());
	}
}
