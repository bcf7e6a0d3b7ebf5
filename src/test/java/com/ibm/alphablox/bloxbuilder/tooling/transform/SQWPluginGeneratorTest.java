/*
 * Lays out a temporary tree from classpath /schema resources: two component descriptors (Grid made
 * by renaming Chart), one action, expression, query and behavior descriptor, two templates with
 * placeholder tokens, and two plugin folders, sqw and ui, each with starter files and a sibling
 * .nl1 folder. It runs SQWPluginGenerator.main with eleven positional arguments and checks the
 * generated oplib, plugin.xml, prxmi, properties and copied behavior descriptor. The second test
 * only requires that main without arguments returns without throwing.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SQWPluginGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void generatesPluginFilesFromDescriptors() throws Exception {
		File dir = tmp.getRoot();
		copy("component.xml", "comp/Chart.xml");
		// Grid's descriptor is Chart's with "c.Chart" replaced, so the component resource must
		// contain that id.
		write("comp/Grid.xml", read("component.xml").replace("c.Chart", "c.Grid"));
		copy("action.xml", "act/Go.xml");
		copy("expression.xml", "exp/Sum.xml");
		copy("query-descriptor.xml", "qry/Sql.xml");
		copy("behavior.xml", "bhv/Link.xml");
		// The oplib template holds the @OPS@ token and a marker comment; the output must list the
		// Chart, Grid and Sql operators and no longer contain the token.
		write("oplib.tmpl", "<oplib>\n@OPS@\n<!-- Auto-generate query operators get inserted here. -->\n</oplib>\n");
		write("prxmi.tmpl", "<prxmi>\n@PAL@\n</prxmi>\n");
		String[] plugins = { "sqw", "ui" };
		for (int i = 0; i < plugins.length; i++) {
			write(plugins[i] + "/etc/common.info", "");
			write(plugins[i] + "/plugin.xml", "<plugin>\n</plugin>\n");
			write(plugins[i] + "/plugin.properties", "# Add stuff from xml files here\n");
			write(plugins[i] + "/build.properties", "bin.includes = plugin.xml,\\\n        plugin.properties\nsrc.includes = src/\n");
			new File(dir, plugins[i] + ".nl1").mkdir();
		}

		// Positional arguments: component folder, oplib template, sqw plugin folder, prxmi
		// template, ui plugin folder, the two tokens, then the action, expression, query and
		// behavior folders.
		SQWPluginGenerator.main(new String[] { path("comp"), path("oplib.tmpl"), path("sqw"), path("prxmi.tmpl"),
				path("ui"), "@OPS@", "@PAL@", path("act"), path("exp"), path("qry"), path("bhv") });

		String oplib = read(new File(dir, "sqw/etc/alphablox.oplib"));
		assertTrue(oplib, oplib.contains("operator name=\"Chart\"") && oplib.contains("operator name=\"Grid\"")
				&& oplib.contains("operator name=\"Sql\"") && !oplib.contains("@OPS@"));
		String plugin = read(new File(dir, "sqw/plugin.xml"));
		// plugin.xml must name every descriptor id except the query's.
		String[] ids = { "c.Chart", "c.Grid", "a.Go", "e.Sum", "b.Link" };
		for (int i = 0; i < ids.length; i++) {
			assertTrue(plugin, plugin.contains("descriptor=\"" + ids[i] + "\""));
		}
		assertTrue(new File(dir, "sqw/etc/descriptors/behavior/Link.xml").exists());
		String prxmi = read(new File(dir, "ui/etc/alphablox.prxmi"));
		assertTrue(prxmi, prxmi.contains("AlphabloxComponents/Chart\"") && prxmi.contains("AlphabloxComponents/Grid\""));
		assertTrue(read(new File(dir, "sqw/plugin.properties")).contains("Chart.Title.label="));
		assertTrue(read(new File(dir, "ui/plugin.properties")).contains("Grid_name="));
		assertTrue(read(new File(dir, "sqw/build.properties")).contains("plugin.properties"));
	}

	@Test
	public void stopsAfterUsageWithoutArguments() throws Exception {
		// Passes as long as no exception escapes; nothing printed is checked.
		SQWPluginGenerator.main(new String[0]);
	}

	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	/**
	 * Turning the URL into a File only works while the resources sit in folders, not inside a jar.
	 */
	private String read(String resource) throws Exception {
		return read(new File(getClass().getResource("/schema/" + resource).toURI()));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private void copy(String resource, String name) throws Exception {
		write(name, read(resource));
	}

	private void write(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
