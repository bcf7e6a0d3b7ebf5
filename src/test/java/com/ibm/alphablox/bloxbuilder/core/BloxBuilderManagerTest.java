/*
 * Starts a server on a temporary repository and reaches the manager through the BloxBuilder
 * service. It checks that the service refuses a stopped manager, that an expression map set as a
 * property survives a restart, and that a map added at runtime resolves names at once. It also
 * checks that an application packaged from one repository deploys into another. start keeps the
 * server in a field that stop shuts down after each test.
 */
package com.ibm.alphablox.bloxbuilder.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alphablox.server.Server;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BloxBuilderManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	/**
	 * Each call overwrites the field, so only the most recently started server is shut down after
	 * the test.
	 */
	private BloxBuilderManager start(File repository) throws Exception {
		server = Server.start(repository, new File(repository, "settings.properties"));
		return (BloxBuilderManager) BloxBuilderUtils.getBloxBuilderService().getManager();
	}

	@After
	public void stop() {
		if (server != null)
			server.shutdown();
	}

	@Test
	public void serviceHandsOutRunningManagerUntilShutdown() throws Exception {
		BloxBuilderManager manager = start(folder.newFolder("repository"));
		manager.validateRunningService();
		server.shutdown();
		// Cleared so stop does not shut the server down a second time.
		server = null;
		try {
			manager.validateRunningService();
			fail();
		} catch (BloxBuilderException e) {
			// service stopped
		}
	}

	@Test
	public void expressionMappingsSetAsPropertySurviveRestart() throws Exception {
		File repository = folder.newFolder("repository");
		String map = "com.ibm.alphablox.bloxbuilder.core.resource.testexpressions";
		// The value set under property 2 is read back by a second start on the same repository.
		start(repository).setProperty(2, map);
		BloxBuilderManager manager = start(repository);
		assertEquals(map, manager.getProperty(2));
		assertEquals("test.expression.Upper", ((ExpressionDescriptorFactory) manager.getExpressionFactory()).getExpressionID("upper"));
	}

	@Test
	public void expressionMapAddedResolvesExpressionByName() throws Exception {
		BloxBuilderManager manager = start(folder.newFolder("repository"));
		ExpressionDescriptorFactory factory = (ExpressionDescriptorFactory) manager.getExpressionFactory();
		try {
			factory.getExpressionID("upper");
			fail();
		} catch (ExpressionException e) {
			assertNull(e.getCause()); // the built-in map loaded; the name is unknown
		}
		// The same factory object resolves the name right after the map is added, with no restart.
		manager.addExpressionMap("com.ibm.alphablox.bloxbuilder.core.resource.testexpressions");
		assertEquals("test.expression.Upper", factory.getExpressionID("upper"));
	}

	@Test
	public void packageOfApplicationDeploysIntoAnotherRepository() throws Exception {
		File source = folder.newFolder("source");
		File app = new File(source, "bloxbuilderapps/hello");
		app.mkdirs();
		// These raw bytes are compared exactly after deployment, so any text conversion during
		// packaging would show.
		byte[] gif = {71, 73, 70, 56, 57, 97, 0, -1};
		// Each file is written in its own charset: the XML in UTF-8 with a non-ASCII character,
		// and the strings in ISO-8859-1.
		Files.write(new File(app, "application.xml").toPath(), "<application id=\"hello\">\u00e9</application>".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(app, "logo.gif").toPath(), gif);
		Files.write(new File(app, "strings.properties").toPath(), "title=Hello\n".getBytes(StandardCharsets.ISO_8859_1));
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		assertTrue(start(source).createPackage("BloxBuilderApplication", "hello", zip));

		File target = folder.newFolder("target");
		start(target).deployPackage(new ByteArrayInputStream(zip.toByteArray()));
		File deployed = new File(target, "bloxbuilderapps/hello");
		assertArrayEquals(Files.readAllBytes(new File(app, "application.xml").toPath()), Files.readAllBytes(new File(deployed, "application.xml").toPath()));
		assertArrayEquals(gif, Files.readAllBytes(new File(deployed, "logo.gif").toPath()));
		Properties strings = new Properties();
		// The strings file is checked by its loaded value rather than byte for byte.
		strings.load(new ByteArrayInputStream(Files.readAllBytes(new File(deployed, "strings.properties").toPath())));
		assertEquals("Hello", strings.getProperty("title"));
		// Deployment also leaves a namemap.properties that the source folder never had.
		assertTrue(new File(deployed, "namemap.properties").isFile());
	}
}
