/* Stand-in for the Alphablox host's start: starts the stand-in server (Server.start on the repository
 * folder and settings that system properties bloxbuilder.repository and bloxbuilder.settings name), then
 * Jetty on localhost, port bloxbuilder.port (default 8080, 0 for a free port), serving the web
 * applications BloxBuilder and AlphabloxTooling from the folder bloxbuilder.webapps (default
 * src/main/webapp), with JSP. */
package com.alphablox.server;

import java.io.File;
import java.util.Collections;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.webapp.WebAppContext;

public class Launcher {

	private static final String[] WEBAPPS = {"BloxBuilder", "AlphabloxTooling"};

	private org.eclipse.jetty.server.Server jetty;
	private Server server;

	/** Starts the server and Jetty; stop() ends both. */
	public static Launcher start() throws Exception {
		if (!Logger.getRootLogger().getAllAppenders().hasMoreElements())
			BasicConfigurator.configure();
		Launcher launcher = new Launcher();
		File repository = new File(System.getProperty("bloxbuilder.repository", "repository"));
		launcher.server = Server.start(repository,
			new File(System.getProperty("bloxbuilder.settings", new File(repository, "settings.properties").getPath())));

		launcher.jetty = new org.eclipse.jetty.server.Server();
		ServerConnector connector = new ServerConnector(launcher.jetty);
		connector.setHost("localhost");
		connector.setPort(Integer.getInteger("bloxbuilder.port", 8080).intValue());
		launcher.jetty.addConnector(connector);
		HandlerList handlers = new HandlerList();
		File webapps = new File(System.getProperty("bloxbuilder.webapps", "src/main/webapp"));
		for (int i = 0; i < WEBAPPS.length; i++)
			handlers.addHandler(webApp(new File(webapps, WEBAPPS[i]), "/" + WEBAPPS[i]));
		launcher.jetty.setHandler(handlers);
		try {
			launcher.jetty.start();
		}
		catch (Exception e) {
			launcher.stop();
			throw e;
		}
		return launcher;
	}

	private static WebAppContext webApp(File folder, String contextPath) {
		WebAppContext context = new WebAppContext(folder.getAbsolutePath(), contextPath);
		context.setThrowUnavailableOnStartupException(true);
		// the jars of the container classpath scanned for TLDs; the project's TLD is in WEB-INF
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
			".*/[^/]*servlet-api-[^/]*\\.jar$|.*/[^/]*jsp-api-[^/]*\\.jar$|.*/[^/]*taglibs[^/]*\\.jar$");
		context.setAttribute("org.eclipse.jetty.containerInitializers",
			Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new ServletContainerInitializersStarter(context), true);
		return context;
	}

	public int getPort() {
		return ((ServerConnector)jetty.getConnectors()[0]).getLocalPort();
	}

	public void stop() throws Exception {
		try {
			jetty.stop();
		}
		finally {
			server.shutdown();
		}
	}

	public static void main(String[] args) throws Exception {
		Launcher launcher = start();
		System.out.println("Blox Builder: http://localhost:" + launcher.getPort() + "/BloxBuilder/");
		launcher.jetty.join();
	}
}
