package com.ibm.alphablox.bloxbuilder.core.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alphablox.server.Server;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpressionMappingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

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
	public void customMapResolvesExpressionByName() throws Exception {
		BloxBuilderManager manager = start(folder.newFolder("repository"));
		ExpressionDescriptorFactory factory = (ExpressionDescriptorFactory) manager.getExpressionFactory();
		try {
			factory.getExpressionID("upper");
			fail();
		} catch (ExpressionException e) {
			assertNull(e.getCause()); // the built-in map loaded; the name is unknown
		}
		manager.addExpressionMap("com.ibm.alphablox.bloxbuilder.core.resource.testexpressions");
		assertEquals("test.expression.Upper", factory.getExpressionID("upper"));
	}
}
