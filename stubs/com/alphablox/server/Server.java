/* Stand-in for the Alphablox host's class com.alphablox.server.Server: the running server, on a repository
 * folder (system property bloxbuilder.repository, default "repository") and a settings file (system
 * property bloxbuilder.settings, default <repository>/settings.properties). Its properties are kept in
 * server.properties beside the repository folder. */
package com.alphablox.server;

import com.alphablox.server.service.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Server {

	private static Server server;

	private File repository;
	private File settings;
	private File propertiesFile;
	private Properties properties;
	private ServiceManager serviceManager;
	private boolean running;

	private Server(File repository, File settings) {
		this.repository = repository.getAbsoluteFile();
		this.settings = settings;
		propertiesFile = new File(this.repository.getParentFile(), "server.properties");
		properties = load(propertiesFile);
	}

	/** The running server; started from the system properties on first use. */
	public static synchronized Server getServer() {
		if (server == null) {
			File repository = new File(System.getProperty("bloxbuilder.repository", "repository"));
			start(repository, new File(System.getProperty("bloxbuilder.settings", new File(repository, "settings.properties").getPath())));
		}
		return server;
	}

	/** Starts the server and its services (the Blox Builder service starts its manager). */
	public static synchronized Server start(File repository, File settings) {
		if (server != null)
			server.shutdown();
		repository.mkdirs();
		server = new Server(repository, settings);
		server.running = true;
		server.serviceManager = new ServiceManager();
		server.serviceManager.startServices();
		return server;
	}

	/** Stops the services and the server; the next getServer() starts a new one. */
	public void shutdown() {
		synchronized (Server.class) {
			serviceManager.stopServices();
			running = false;
			if (server == this)
				server = null;
		}
	}

	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	public File getRepositoryFolder() {
		return repository;
	}

	public Properties getSettings() {
		return load(settings);
	}

	public synchronized String getProperty(String name, String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}

	public synchronized void setProperty(String name, String value) {
		properties.setProperty(name, value);
		try {
			OutputStream out = new FileOutputStream(propertiesFile);
			try {
				properties.store(out, null);
			}
			finally {
				out.close();
			}
		}
		catch (IOException e) {
			throw new IllegalStateException("Cannot write " + propertiesFile, e);
		}
	}

	public void ping() throws ServerException {
		if (!running)
			throw new ServerException("The server is not running.");
	}

	/** Logout invalidates the HTTP session here. */
	public boolean isTomcat() {
		return false;
	}

	private static Properties load(File file) {
		Properties p = new Properties();
		if (file.isFile()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					p.load(in);
				}
				finally {
					in.close();
				}
			}
			catch (IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
		return p;
	}
}
