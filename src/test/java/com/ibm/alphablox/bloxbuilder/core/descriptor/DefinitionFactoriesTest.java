/*
 * Builds a small repository in a temporary folder (an application "shop" with a report catalog, a
 * report "sales" with an HTML layout, and a query "top" with a resource bundle), starts the server
 * on it, and fakes the servlet request with dynamic proxies. It then checks that the definition
 * factories create and render the application, both ways of loading the report, and the query.
 * Each test must call start first, because start fills server and request, and stop shuts the
 * server down afterwards. TextComponent and TextQuery are the descriptor classes the XML names;
 * each only holds the one property the factories set.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alphablox.blox.BloxRequest;
import com.alphablox.server.Server;
import com.alphablox.server.bloxcontext.BloxContextImpl;
import com.alphablox.server.bloxcontext.HttpServletBloxRequest;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Component;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.Query;
import com.ibm.alphablox.bloxbuilder.core.QueryContext;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.broker.UserPropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Applications, reports and queries built from the repository by the definition factories. */
public class DefinitionFactoriesTest {

	/**
	 * Prefix that the XML descriptor attributes join to a simple class name such as TextComponent
	 * or TextQuery.
	 */
	private static final String PKG = "com.ibm.alphablox.bloxbuilder.core.descriptor.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Stays null until start reaches Server.start, so stop can skip shutdown when a test fails
	 * earlier.
	 */
	private Server server;

	private HttpServletRequest request;

	/**
	 * Writes every repository file before the server is started on the folder, builds the proxy
	 * request, and returns the manager cast to BloxBuilderManager for its factory getters.
	 */
	private BloxBuilderManager start() throws Exception {
		File repository = folder.newFolder("repository");
		// Two components: banner with text Welcome, and plain whose text property has no value.
		// The catalog entry for report sales gives it the display name "Sales 2" and sets who to
		// "catalog", a value the test expects to win over the report's own "world".
		write(repository, "bloxbuilderapps/shop/application.xml", "<bbapp:application xmlns:bbapp=\"bbapp\" id=\"shop\">"
			+ "<definition-display-name>Shop</definition-display-name><definition-description>d</definition-description>"
			+ "<components>" + component("banner", "Welcome")
			+ "<component id=\"plain\" descriptor=\"" + PKG + "TextComponent\"><properties><property property-name=\"text\"/></properties></component></components>"
			+ "<report-catalog><definition-display-name>All</definition-display-name><report id=\"sales\" report-name=\"r1\">"
			+ "<definition-display-name>Sales 2</definition-display-name><report-properties>"
			+ "<report-property property-name=\"who\" property-type=\"String\"><property-value>catalog</property-value></report-property>"
			+ "</report-properties></report></report-catalog></bbapp:application>");
		// The greeting text holds the reference ${report:who}, which the test expects to resolve
		// to the report property's value "world" when the report is loaded directly.
		write(repository, "reports/sales/report.xml", "<bbrpt:report xmlns:bbrpt=\"bbrpt\" id=\"sales\">"
			+ "<definition-display-name>Sales</definition-display-name><definition-description>d</definition-description>"
			+ "<layout>layout.html</layout><report-properties>"
			+ "<report-property property-name=\"who\" property-type=\"String\"><property-value>world</property-value></report-property>"
			+ "</report-properties><components>" + component("greeting", "Hello ${report:who}") + "</components></bbrpt:report>");
		// Bundle named by the query's resource-bundle element; the display name's key="title"
		// makes the test expect "Top sellers" in place of the literal "Top".
		write(repository, "queries/top/strings.properties", "title=Top sellers");
		// The empty div with id greeting marks where the greeting component goes: the test expects
		// "<h1>Sales</h1><p>Hello world</p>", so the div is replaced by the component's output.
		write(repository, "reports/sales/layout.html", "<h1>Sales</h1><div id=\"greeting\"></div>");
		write(repository, "queries/top/query.xml", "<bbquery:query xmlns:bbquery=\"bbquery\" id=\"top\" descriptor=\"" + PKG + "TextQuery\">"
			+ "<definition-display-name key=\"title\">Top</definition-display-name><resource-bundle>strings</resource-bundle><properties><property property-name=\"statement\"><property-value>select 1</property-value></property></properties></bbquery:query>");
		server = Server.start(repository, new File(repository, "settings.properties"));

		// Answers keyed by method name only; a method not in the map returns null, and one with a
		// primitive return type would then throw NullPointerException from the proxy.
		final Map answers = new HashMap();
		answers.put("getServletContext", stub(ServletContext.class, Collections.singletonMap("getContextPath", "/BloxBuilder")));
		answers.put("getContextPath", "/BloxBuilder");
		answers.put("getSession", stub(HttpSession.class, Collections.emptyMap()));
		answers.put("getLocales", Collections.enumeration(Collections.singletonList(Locale.ENGLISH)));
		request = (HttpServletRequest) stub(HttpServletRequest.class, answers);
		// The manager comes from the service that BloxBuilderUtils exposes, not from the Server
		// object.
		return (BloxBuilderManager) BloxBuilderUtils.getBloxBuilderService().getManager();
	}

	@After
	public void stop() {
		if (server != null)
			server.shutdown();
	}

	/**
	 * Builds a component element for TextComponent with one text value; the text goes in
	 * unescaped, so it must already be valid XML content.
	 */
	private static String component(String id, String text) {
		return "<component id=\"" + id + "\" descriptor=\"" + PKG + "TextComponent\"><properties>"
			+ "<property property-name=\"text\"><property-value>" + text + "</property-value></property></properties></component>";
	}

	/**
	 * Creates any missing parent folders first, since paths such as reports/sales/layout.html are
	 * nested.
	 */
	private static void write(File repository, String path, String text) throws Exception {
		File file = new File(repository, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The handler ignores the arguments, so all overloads of a method name share one answer.
	 */
	private static Object stub(Class type, final Map answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> answers.get(method.getName()));
	}

	@Test
	public void applicationReportsAndQueryAreCreatedFromTheRepository() throws Exception {
		BloxBuilderManager manager = start();
		// The context wraps the proxy request in a BloxContextImpl and gives the application a
		// UserPropertyBroker for user "tester" over the manager's broker.
		ApplicationContext app = ((ApplicationDefinitionFactory) manager.getApplicationFactory()).createContext(
			new BloxContextImpl(request), "shop", new UserPropertyBroker(manager.getPropertyBroker(), "tester"));
		BloxRequest bloxRequest = new HttpServletBloxRequest(request);
		StringWriter page = new StringWriter();
		app.render(bloxRequest, page, "dhtml");
		// TextComponent writes its text as it is, so "<p>Untitled</p>" can only appear if the
		// plain component's empty property was set to Untitled before rendering.
		assertTrue(page.toString(), page.toString().contains("<p>Welcome</p>") && page.toString().contains("<p>Untitled</p>"));

		// Loads report definition sales under the instance id r0; the output must open with a div
		// carrying that id.
		ReportContext report = app.loadReport("r0", "sales");
		StringWriter html = new StringWriter();
		report.render(bloxRequest, html, "dhtml");
		assertTrue(html.toString(), html.toString().startsWith("<div id=\"r0\">") && html.toString().contains("<h1>Sales</h1><p>Hello world</p>"));

		// Loading through the catalog's first entry applies the entry's display name and its who
		// value, giving "Hello catalog".
		report = app.loadReport(app.getReportCatalog().getReports()[0]);
		assertEquals("Sales 2", report.getDisplayName());
		html = new StringWriter();
		report.render(bloxRequest, html, "dhtml");
		assertTrue(html.toString(), html.toString().contains("<p>Hello catalog</p>"));

		DefinitionFactory queries = manager.getQueryFactory();
		// The query context is created under the id "q" with the application as its parent.
		QueryContext queryContext = (QueryContext) queries.createContext("q", queries.getDefinition("top"), app);
		assertEquals("Top sellers", queryContext.getDisplayName());
		// createInstance applies the query.xml property statement through setStatement.
		TextQuery query = (TextQuery) queries.createInstance(queryContext);
		assertEquals("select 1", query.getStatement());
	}

	/**
	 * Component named in the test XML; render writes the text property inside a paragraph, and
	 * initialize and destroy do nothing.
	 */
	public static class TextComponent implements Component {
		private String text;

		public void initialize(ComponentContext context) {
		}

		public void destroy() {
		}

		public void render(BloxRequest request, Writer writer, String layout) throws Exception {
			writer.write("<p>" + text + "</p>");
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * Query named in query.xml; it keeps no listeners, so listener changes are ignored and the
	 * getter always returns an empty array.
	 */
	public static class TextQuery implements Query {
		private String statement;

		public void initialize(QueryContext context) {
		}

		public void destroy() {
		}

		public void addPropertyChangeListener(PropertyChangeListener listener) {
		}

		public void removePropertyChangeListener(PropertyChangeListener listener) {
		}

		public PropertyChangeListener[] getPropertyChangeListeners() {
			return new PropertyChangeListener[0];
		}

		public String getStatement() {
			return statement;
		}

		public void setStatement(String statement) {
			this.statement = statement;
		}
	}
}
