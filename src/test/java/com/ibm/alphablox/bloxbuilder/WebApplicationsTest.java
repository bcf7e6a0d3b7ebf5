/*
 * Runs the two web applications through a launcher started once, on temporary copies of
 * example/repository and src/main/webapp, and checks their responses over plain HTTP. Each test
 * reaches the server only through get() and request(), which store the last status, Location
 * header and body in fields that the next request overwrites. A fresh default CookieManager before
 * each test gives it a new session. The setup must run before any request, because the system
 * properties tell the launcher where the copied files are.
 */
package com.ibm.alphablox.bloxbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alphablox.server.Launcher;
import com.ibm.alphablox.bloxbuilder.common.proxy.DataBloxProxy;
import com.ibm.alphablox.bloxbuilder.common.proxy.GridBloxProxy;
import com.ibm.alphablox.bloxbuilder.tooling.livelayout.LiveLayoutBlox;
import com.ibm.alphablox.bloxbuilder.tooling.querytools.QueryToolsBlox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The servlet and tag jobs of the two web applications, through the launcher on a copy of example/. */
public class WebApplicationsTest {

	/**
	 * One temporary folder serves the whole class and is removed after stop() has run, so all
	 * tests share the copied repository and webapps.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static Launcher launcher;

	private static String base;

	/**
	 * The tests write into these copies (the caps application, reports.jsp, deleted and redeployed
	 * reports), so the checked-in example and webapp trees stay unchanged.
	 */
	private static Path repository;

	private static Path webapps;

	/** The Accept-Language header of the requests, if any. */
	private String language;

	/** The last response: status, Location header and body. */
	private int status;
	/**
	 * Null when the response has no Location header; only the 302 checks read it.
	 */
	private String location;
	/**
	 * Never null after a request, because request() stores an empty array when the error stream is
	 * absent.
	 */
	private byte[] body;

	@BeforeClass
	public static void start() throws Exception {
		// Both copies must exist before the properties are set and the launcher starts.
		repository = folder.newFolder("repository").toPath();
		copy(new File("example/repository").toPath(), repository);
		webapps = folder.newFolder("webapps").toPath();
		copy(new File("src/main/webapp").toPath(), webapps);
		System.setProperty("bloxbuilder.repository", repository.toString());
		System.setProperty("bloxbuilder.webapps", webapps.toString());
		// The port given is "0", and the port actually used is taken from launcher.getPort()
		// afterwards.
		System.setProperty("bloxbuilder.port", "0");
		launcher = Launcher.start();
		base = "http://localhost:" + launcher.getPort();
	}

	/**
	 * Files.walk visits each directory before its contents, so every directory is created by
	 * Files.copy before its files are copied into it.
	 */
	private static void copy(Path from, Path to) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			// The root itself is skipped because the target folder already exists, and copying
			// onto it would throw FileAlreadyExistsException.
			for (Path p : (Iterable<Path>) files::iterator)
				if (!p.equals(from))
					Files.copy(p, to.resolve(from.relativize(p).toString()));
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		// Restores the JVM-wide cookie handler that newSession() replaced, so later test classes
		// don't share this class's cookies.
		CookieHandler.setDefault(null);
		System.clearProperty("bloxbuilder.repository");
		System.clearProperty("bloxbuilder.port");
		System.clearProperty("bloxbuilder.webapps");
		// The launcher is still null when start() failed before or inside Launcher.start().
		if (launcher != null)
			launcher.stop();
	}

	@Before
	public void newSession() {
		// HttpURLConnection keeps cookies through the default handler, so a new, empty manager
		// drops the session cookie and the next request opens a new session.
		CookieHandler.setDefault(new CookieManager());
	}

	@Test
	public void viewerListsRunsAndServesApplicationFiles() throws Exception {
		assertTrue(get("/BloxBuilder/viewer/", 200).contains("/BloxBuilder/viewer/hello"));
		get("/BloxBuilder/viewer/hello?clean=true", 302);
		// The redirect adds a trailing slash to the application path and keeps the query string.
		assertTrue(location.endsWith("/BloxBuilder/viewer/hello/?clean=true"));
		String page = get("/BloxBuilder/viewer/hello/", 200);
		assertTrue(page, page.contains("This application shows the reports of its catalog."));
		assertTrue(page, page.contains("Hello from the report's component."));
		get("/BloxBuilder/viewer/nothing/", 404);

		assertTrue(get("/BloxBuilder/viewer/hello/bb_app_resources/hello.css", 200).contains("navy"));
		assertTrue(get("/BloxBuilder/abx/reportfile/greeting/bb_report_resources/greeting.css", 200).contains("teal"));
		get("/BloxBuilder/abx/reportfile/greeting/bb_report_resources/report.xml", 404);
	}

	@Test
	public void applicationIsFoundByRepositoryNamesInAnyCase() throws Exception {
		// The application is written while the server runs, so the listing below shows that the
		// repository is read at request time.
		Path app = Files.createDirectories(repository.resolve("bloxbuilderapps/caps"));
		Files.writeString(app.resolve("application.xml"), "<bbapp:application xmlns:bbapp=\"bbapp\" id=\"caps\">"
			+ "<definition-display-name key=\"title\">Caps</definition-display-name><definition-description>Unkeyed</definition-description>"
			+ "<layout>Main.html</layout><locales><locale>en</locale><locale>fr_CA</locale></locales><resource-bundle>strings</resource-bundle>"
			+ "<components><component id=\"intro\" descriptor=\"example.ExampleComponent\"><properties><property property-name=\"text\">"
			+ "<property-value>No catalog</property-value></property></properties></component></components></bbapp:application>");
		// The keyed display name "title" resolves through this bundle to "Capitals", while the
		// unkeyed description stays "Unkeyed", as the tooling check shows.
		Files.writeString(app.resolve("strings.properties"), "title=Capitals");
		Files.writeString(app.resolve("Main.html"), "<h2>Main</h2><div id=\"intro\"></div>");
		Files.writeString(app.resolve("Main_fr_CA.html"), "<h2>Principal</h2><div id=\"intro\"></div>");

		assertTrue(get("/BloxBuilder/viewer/", 200).contains("Capitals"));
		String all = get("/AlphabloxTooling/all/", 200);
		assertTrue(all, all.contains("<id>caps</id><display-name>Capitals</display-name><description>Unkeyed</description>"));
		assertTrue(get("/BloxBuilder/viewer/caps/", 200).contains("<h2>Main</h2><p>No catalog</p>"));
		// A new session is needed because the first session has already opened caps in English.
		// language stays set only for this test, since JUnit creates a new instance for each test
		// method.
		newSession();
		language = "fr-CA";
		assertTrue(get("/BloxBuilder/viewer/caps/", 200).contains("<h2>Principal</h2><p>No catalog</p>"));
	}

	@Test
	public void logoutEndsBloxBuilderStateOrTheSession() throws Exception {
		get("/BloxBuilder/viewer/hello/", 200);
		get("/BloxBuilder/logout?scope=BloxBuilder&redirect=/BloxBuilder/viewer/", 302);
		// Logging out with scope BloxBuilder keeps the session but stops the running application,
		// so its resource file then returns 404.
		assertTrue(location.endsWith("/BloxBuilder/viewer/"));
		// an application's files are served only while it runs in the session
		get("/BloxBuilder/viewer/hello/bb_app_resources/hello.css", 404);

		// a redirect to another host is not followed
		assertTrue(get("/BloxBuilder/logout?scope=BloxBuilder&redirect=http://elsewhere.invalid/", 200).contains("<h2>"));

		get("/BloxBuilder/viewer/hello/", 200);
		get("/BloxBuilder/viewer/logout", 200);
		get("/BloxBuilder/viewer/hello/bb_app_resources/hello.css", 404);
	}

	@Test
	public void pageRendersThroughTheTagsAndTraceBloxTakesAnAction() throws Exception {
		String page = get("/BloxBuilder/example.jsp", 200);
		assertTrue(page, page.contains("<title>Blox Builder tags</title>"));
		assertTrue(page, page.contains("<div id=\"greeting\">"));
		assertTrue(page, page.contains("Hello from the report's component."));
		// the user picks the trace blox's component tab
		Matcher action = Pattern.compile("/BloxBuilder/abx/event\\?[^\"]*tab=outlineTab").matcher(page);
		assertTrue(page, action.find());
		get(action.group().replace("&amp;", "&"), 302);
		page = get("/BloxBuilder/example.jsp", 200);
		assertTrue(page, page.contains("tab=outlineTab\">Components</a></b>"));

		// one pooled report tag runs both reports: the one that fails to load renders nothing
		Files.writeString(webapps.resolve("BloxBuilder/reports.jsp"), "<%@ taglib uri=\"bloxbuilder\" prefix=\"bb\" %><bb:applicationContext/>"
			+ "<bb:report id=\"greeting\" reportID=\"greeting\"/><bb:report id=\"nosuch\" reportID=\"nosuch\"/>");
		page = get("/BloxBuilder/reports.jsp", 200);
		int greeting = page.indexOf("<div id=\"greeting\">");
		// The greeting div occurs exactly once when its first and last positions are equal and not
		// -1, which shows that the failed report left no copy of it.
		assertTrue(page, greeting >= 0 && greeting == page.lastIndexOf("<div id=\"greeting\">"));
	}

	@Test
	public void toolingListsExportsDeploysAndDeletes() throws Exception {
		String all = get("/AlphabloxTooling/all/", 200);
		assertTrue(all, all.contains("<report><id>greeting</id>") && all.contains("<bloxbuilderapp><id>hello</id>"));
		assertTrue(get("/AlphabloxTooling/reports/", 200).contains("href=\"/AlphabloxTooling/report.xsl\""));
		assertTrue(get("/AlphabloxTooling/datasourcenames/", 200).contains("<display-name>Sales</display-name>"));
		get("/AlphabloxTooling/testconnection/x", 200);
		get("/AlphabloxTooling/reports/nosuch", 404);

		get("/AlphabloxTooling/reports/greeting", 200);
		// Kept aside because every later request overwrites body.
		byte[] zip = body;
		ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip));
		boolean definition = false;
		// Only the entry names are checked, to find the report's definition file inside the
		// export.
		for (ZipEntry e; (e = entries.getNextEntry()) != null;)
			definition |= e.getName().equals("reports/greeting/report.xml");
		assertTrue(definition);

		// After the DELETE, the report's absence from the listing confirms the removal before the
		// export is deployed again.
		assertEquals(204, request("DELETE", "/AlphabloxTooling/reports/greeting", null, null));
		assertFalse(get("/AlphabloxTooling/all/", 200).contains("<id>greeting</id>"));
		// The "repository" deploy type makes request() label the part
		// application/x-zip-compressed.
		request("PUT", "/AlphabloxTooling/reports/", "repository", zip);
		assertEquals(200, status);
		assertTrue(new String(body, StandardCharsets.UTF_8).contains("Deployed"));
		assertTrue(get("/AlphabloxTooling/reports/", 200).contains("<report><id>greeting</id>"));
	}

	@Test
	public void liveLayoutAndQueryToolsRoundTrips() throws Exception {
		// The properties have different value types (Integer, Double, String array) to exercise
		// how the proxy is serialized; only Scale is compared after the round trip.
		GridBloxProxy grid = new GridBloxProxy();
		grid.setPropertyValue("Width", Integer.valueOf(3));
		grid.setPropertyValue("Scale", Double.valueOf(1.5));
		grid.setPropertyValue("Names", new String[] {"a", "b"});
		LiveLayoutBlox layout = new LiveLayoutBlox();
		layout.setBloxProxy(grid);
		layout.setDefaultBloxProxy(new GridBloxProxy());
		layout.setDataProxy(new DataBloxProxy());
		layout.setDefaultDataBloxProxy(new DataBloxProxy());
		layout.setBloxType("GridBlox");
		request("PUT", "/AlphabloxTooling/livelayouts/doc1", "livelayout", serialize(layout));
		assertEquals(200, status);
		get("/AlphabloxTooling/livelayouts/doc1/", 200);
		// The GET returns the stored object as a Java serialization stream, so it is read back
		// into a LiveLayoutBlox.
		LiveLayoutBlox back = (LiveLayoutBlox) deserialize(body);
		assertEquals("GridBlox", back.getBloxType());
		assertEquals(Double.valueOf(1.5), back.getBloxProxy().getPropertyValue("Scale"));

		QueryToolsBlox tools = new QueryToolsBlox();
		tools.setBloxProxy(new GridBloxProxy());
		tools.setDefaultBloxProxy(new GridBloxProxy());
		tools.setBloxType("GridBlox");
		request("PUT", "/AlphabloxTooling/querytools/q1", "querytools", serialize(tools));
		assertEquals(200, status);
		get("/AlphabloxTooling/querytools/q1/", 200);
		assertEquals("GridBlox", ((QueryToolsBlox) deserialize(body)).getBloxType());

		// a stream of any other class is refused before that class's code runs
		request("PUT", "/AlphabloxTooling/livelayouts/doc2", "livelayout", serialize(new Probe()));
		// Both upload paths answer 500 for a Probe stream.
		assertEquals(500, status);
		request("PUT", "/AlphabloxTooling/querytools/q2", "querytools", serialize(new Probe()));
		assertEquals(500, status);
		// The flag is static, so it can only record a read made in this JVM.
		assertFalse(Probe.read);
	}

	/** Records that the server read it. */
	static class Probe implements Serializable {
		static volatile boolean read;

		/**
		 * Java serialization calls this private hook while the object is read, so any
		 * deserialization of a Probe sets the flag.
		 */
		private void readObject(ObjectInputStream in) {
			read = true;
		}
	}

	/**
	 * The path is the assertion message, so a failure names the URL whose status differed; the
	 * body is decoded as UTF-8.
	 */
	private String get(String path, int expected) throws Exception {
		assertEquals(path, expected, request("GET", path, null, null));
		return new String(body, StandardCharsets.UTF_8);
	}

	/** Sends a request, with a one-part multipart body when deployType is given. */
	private int request(String method, String path, String deployType, byte[] content) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// Redirects are not followed, so a 302 and its Location header stay visible to the test.
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod(method);
		if (language != null)
			c.setRequestProperty("Accept-Language", language);
		if (deployType != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
			// The part's Content-Type depends on the deploy type: a zip for "repository", raw
			// bytes for all other types.
			String type = "repository".equals(deployType) ? "application/x-zip-compressed" : "application/octet-stream";
			try (OutputStream out = c.getOutputStream()) {
				out.write(("--part\r\nContent-Type: " + type + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"upload\"\r\n"
					+ "Deploy-Type: " + deployType + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(content);
				out.write("\r\n--part--\r\n".getBytes(StandardCharsets.US_ASCII));
			}
		}
		status = c.getResponseCode();
		location = c.getHeaderField("Location");
		// For statuses of 400 and above getInputStream() throws, so the error stream is read
		// instead; it can be null, and body then becomes an empty array.
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			body = in == null ? new byte[0] : in.readAllBytes();
		}
		return status;
	}

	private static byte[] serialize(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		return bytes.toByteArray();
	}

	private static Object deserialize(byte[] b) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b))) {
			return in.readObject();
		}
	}
}
