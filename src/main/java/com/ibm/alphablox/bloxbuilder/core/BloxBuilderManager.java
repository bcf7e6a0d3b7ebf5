/*
 * Central service object that owns one factory per definition or descriptor kind and routes
 * requests to them. The status flag set by startService and stopService gates most public calls
 * through validateRunningService, so startService must run first. Expression map paths are kept as
 * a semicolon-separated server property and kept in step with the expression factory's custom
 * mappings. createPackage reads one definition's repository folder into a zip, choosing image,
 * properties or UTF-8 text handling per file. deployPackage writes such a zip back, builds a name
 * map for each object folder and then clears the factory caches.
 */
package com.ibm.alphablox.bloxbuilder.core;

import com.alphablox.server.Server;
import com.alphablox.server.ServerException;
import com.alphablox.server.repository.SearchJNDIRequest;
import com.alphablox.server.repository.WriteJNDIRequest;
import com.alphablox.server.service.BloxBuilderService;
import com.alphablox.util.Message;
import com.alphablox.util.PropertyMap;
import com.alphablox.util.RepositoryException;
import com.alphablox.util.StringTokenIterator;
import com.alphablox.util.StringTokenIteratorException;
import com.ibm.alphablox.bloxbuilder.core.action.ActionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.application.ApplicationDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.behavior.BehaviorDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.broker.SystemPropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.component.ComponentDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionException;
import com.ibm.alphablox.bloxbuilder.core.query.QueryDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.report.ReportDefinitionFactory;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;
import com.ibm.alphablox.bloxbuilder.core.util.ReadBinaryFileRequest;
import com.ibm.alphablox.bloxbuilder.core.util.WriteBinaryFileRequest;
import com.ibm.alphablox.bloxbuilder.core.util.WriteBinaryReportFileRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class BloxBuilderManager implements BloxBuilderService.IBloxBuilderManager
{
	/**
	 * Each factory gets this manager at construction so it can call back into it; the getters
	 * below return these same instances.
	 */
	private ApplicationDefinitionFactory applicationFactory = new ApplicationDefinitionFactory (this);
	private ReportDefinitionFactory reportFactory = new ReportDefinitionFactory (this);
	private QueryDefinitionFactory queryFactory = new QueryDefinitionFactory (this);
	private ComponentDescriptorFactory componentFactory = new ComponentDescriptorFactory (this);
	private ActionDescriptorFactory actionFactory = new ActionDescriptorFactory (this);
	private BehaviorDescriptorFactory behaviorFactory = new BehaviorDescriptorFactory (this);
	private ExpressionDescriptorFactory expressionFactory = new ExpressionDescriptorFactory (this);

	/**
	 * Built in initialize with a null argument; its timer runs only between startService and
	 * stopService, and getPropertyBroker returns it only while the status is running.
	 */
	private PropertyBroker systemPropertyBroker;

	private static final int RUNNING = 1;
	private static final int STOPPED = 0;

	/**
	 * Starts as stopped, so every call that runs validateRunningService fails until startService
	 * sets it to running.
	 */
	private int status = STOPPED;

	/**
	 * Server property key whose value lists expression map paths, for example "a.xml;b.xml".
	 */
	protected static final String EXPR_MAP_PROPERTY = "BloxBuilder.expressionMappings";

	/**
	 * Per-object file mapping lower-cased repository paths to entry names; createPackage skips it
	 * and reads it for renaming, deployPackage writes it.
	 */
	protected static final String NAME_MAP = "namemap.properties";

	/**
	 * Codes returned by getTypeFromFilename that decide how a file is read into or written from a
	 * package.
	 */
	private static final short BINARY = 0;
	private static final short TEXT = 1;
	private static final short MAP = 2;

	/**
	 * Last value given to setCacheEnabled, reported back by getProperty code 1.
	 */
	private boolean cacheEnabled = true;

	public BloxBuilderManager () throws BloxBuilderException
	{
		initialize ();
	}

	private void initialize () throws BloxBuilderException
	{
		systemPropertyBroker = new SystemPropertyBroker (null);
	}

	public DefinitionFactory getApplicationFactory ()
	{
		return applicationFactory;
	}

	public DefinitionFactory getReportFactory ()
	{
		return reportFactory;
	}

	public DefinitionFactory getQueryFactory ()
	{
		return queryFactory;
	}

	public DescriptorFactory getComponentFactory ()
	{
		return componentFactory;
	}

	public DescriptorFactory getActionFactory ()
	{
		return actionFactory;
	}

	public DescriptorFactory getBehaviorFactory ()
	{
		return behaviorFactory;
	}

	public DescriptorFactory getExpressionFactory ()
	{
		return expressionFactory;
	}

	/**
	 * Drops cached definitions so later lookups reload from the repository; stopService and
	 * deployPackage call it.
	 */
	public void refresh ()
	{
		applicationFactory.clearCache ();
		reportFactory.clearCache ();
		queryFactory.clearCache ();
		componentFactory.clearCache ();
		actionFactory.clearCache ();
		expressionFactory.clearCache ();
	}

	/**
	 * Marks the service running before loading mappings and cleaning up, so the later steps pass
	 * the running check.
	 */
	public void startService ()
	{
		this.status = RUNNING;
		((SystemPropertyBroker)systemPropertyBroker).startTimer ();
		// Loads every path already stored in the server property into the expression factory; a
		// missing property gives an empty list and adds nothing.
		addExpressionMapPaths (parseExpressionMapPaths (Server.getServer ().getProperty (EXPR_MAP_PROPERTY, null)));
		try
		{
			// clean up old temporary reports and applications in the repository
			reportFactory.cleanupTemporaryReports ();
			applicationFactory.cleanupTemporaryApplications ();
		}
		catch (BloxBuilderException e)
		{
			// A cleanup failure is only logged, so the service still counts as started.
			new Message (3, "Blox Builder Manager", e).send ();
		}
	}

	public void stopService ()
	{
		// Marks the service stopped first, so gated calls fail while the caches are dropped and
		// the timer stops.
		this.status = STOPPED;
		refresh ();
		((SystemPropertyBroker)systemPropertyBroker).stopTimer ();
	}

	private void setCacheEnabled (boolean enabled)
	{
		this.cacheEnabled = enabled;
		reportFactory.setCacheEnabled (enabled);
		applicationFactory.setCacheEnabled (enabled);
		queryFactory.setCacheEnabled (enabled);
		componentFactory.setCacheEnabled (enabled);
		actionFactory.setCacheEnabled (enabled);
		expressionFactory.setCacheEnabled (enabled);
	}

	/**
	 * Code 1 returns the cache flag as a Boolean, code 2 returns the raw mapping string (empty if
	 * unset), and any other code returns null.
	 */
	public Object getProperty (int property)
	{
		Object value = null;

		switch (property)
		{
			case 1: // cache enabled
				value = this.cacheEnabled;
				break;

			case 2: // expression mappings
				value = Server.getServer ().getProperty (EXPR_MAP_PROPERTY, "");
				break;
		}

		return value;
	}

	/**
	 * Code 1 needs a Boolean and code 2 a String, or the cast throws; any other code is ignored.
	 */
	public void setProperty (int property, Object value)
	{
		switch (property)
		{
			case 1: // cache enabled
				setCacheEnabled (((Boolean)value).booleanValue ());
				break;

			case 2: // expression mappings
				Server server = Server.getServer ();
				// Removes the mappings for the old paths before adding the new ones, so the
				// factory ends up matching the stored string, e.g. "a;b" replaced by "b;c" removes
				// a and b, then adds b and c.
				removeExpressionMapPaths (parseExpressionMapPaths (server.getProperty (EXPR_MAP_PROPERTY, null)));
				addExpressionMapPaths (parseExpressionMapPaths ((String)value));
				server.setProperty (EXPR_MAP_PROPERTY, (String)value);
				break;
		}
	}

	/**
	 * Two checks with the same error code -59000: the server must answer a ping, with its failure
	 * kept as the cause, and the status must be running.
	 */
	public void validateRunningService () throws BloxBuilderException
	{
		Server server = Server.getServer ();
		try
		{
			server.ping ();
		}
		catch (ServerException ex)
		{
			throw new BloxBuilderException (-59000, null, ex);
		}
		if (status != RUNNING)
			throw new BloxBuilderException (-59000);
	}

	/**
	 * Null or empty input gives an empty list; a value without ';' becomes a one-element list
	 * unchanged; otherwise the value is split on ';', e.g. "a;b" gives [a, b], with empty tokens
	 * dropped.
	 */
	private List parseExpressionMapPaths (String value)
	{
		List paths = new ArrayList ();
		if (value != null && value.length () > 0)
		{
			// support both single mapping and semicolon separated mappings
			if (value.indexOf (';') > -1)
			{
				try
				{
					StringTokenIterator st = new StringTokenIterator (value, ";");
					Enumeration e = st.tokens ();
					while (e.hasMoreElements ())
					{
						String token = (String)e.nextElement ();
						if (token != null && token.length () > 0)
							paths.add (token);
					}
				}
				catch (StringTokenIteratorException ex)
				{
					// A tokenizer failure is logged and whatever paths were collected so far are
					// returned.
					new Message (5, "Blox Builder Manager", ex).send ();
				}
			}
			else
				paths.add (value);
		}
		return paths;
	}

	/**
	 * Adds each path on its own; a path whose mappings fail to load is logged and skipped so the
	 * rest still load.
	 */
	private void addExpressionMapPaths (List paths)
	{
		if (paths == null || paths.size () == 0)
			return;
		for (int i = 0; i < paths.size (); i++)
		{
			try
			{
				expressionFactory.addCustomMappings ((String)paths.get (i));
			}
			catch (ExpressionException ex)
			{
				new Message (5, "Blox Builder Manager", ex).send ();
			}
		}
	}

	private void removeExpressionMapPaths (List paths)
	{
		if (paths == null || paths.size () == 0)
			return;
		for (int i = 0; i < paths.size (); i++)
		{
			expressionFactory.deleteCustomMappings ((String)paths.get (i));
		}
	}

	/**
	 * The factory is updated first, so if it throws, the stored property is left unchanged; an
	 * empty path is never stored.
	 */
	public void addExpressionMap (String path) throws ExpressionException
	{
		expressionFactory.addCustomMappings (path);
		if (path.length () > 0)
		{
			Server server = Server.getServer ();
			String existingMappings = server.getProperty (EXPR_MAP_PROPERTY, "");
			StringBuffer buffer = new StringBuffer ();
			// Rebuilds the stored list and appends the new path, e.g. "a;b" plus "c" gives
			// "a;b;c"; an existing equal entry is not checked for.
			List paths = parseExpressionMapPaths (existingMappings);
			for (int i = 0; i < paths.size (); i++)
			{
				buffer.append ((String)paths.get (i));
				buffer.append (';');
			}
			buffer.append (path);
			server.setProperty (EXPR_MAP_PROPERTY, buffer.toString ());
		}
	}

	/**
	 * The property is rewritten only when the factory reports that it removed the mappings; every
	 * stored entry equal to the path is dropped, e.g. deleting "b" from "a;b;c" gives "a;c".
	 */
	public boolean deleteExpressionMap (String path)
	{
		boolean success = expressionFactory.deleteCustomMappings (path);
		if (success && path.length () > 0)
		{
			Server server = Server.getServer ();
			String existingMappings = server.getProperty (EXPR_MAP_PROPERTY, "");
			StringBuffer buffer = new StringBuffer ();
			List paths = parseExpressionMapPaths (existingMappings);
			for (int i = 0; i < paths.size (); i++)
			{
				String mapping = (String)paths.get (i);
				if (!mapping.equals (path))
				{
					buffer.append (mapping);
					if (i + 1 < paths.size ())
						buffer.append (';');
				}
			}
			server.setProperty (EXPR_MAP_PROPERTY, buffer.toString ());
		}
		return success;
	}

	public PropertyBroker getPropertyBroker () throws BloxBuilderException
	{
		validateRunningService ();
		return systemPropertyBroker;
	}

	public ClassLoader getClassLoader ()
	{
		return getClass ().getClassLoader ();
	}

	/**
	 * Picks the factory by type name; a null or unknown type returns null rather than throwing.
	 */
	public DefinitionInfo[] getDefinitions (String type, Locale locale) throws BloxBuilderException
	{
		validateRunningService ();

		if (type != null)
		{
			if (type.equals ("Report"))  // report
				return reportFactory.getDefinitions (locale);
			else if (type.equals ("BloxBuilderApplication")) // Blox Builder application
				return applicationFactory.getDefinitions (locale);
			else if (type.equals ("Query")) // Query
				return queryFactory.getDefinitions (locale);
		}
		return null;
	}

	/**
	 * A null or unknown type does nothing.
	 */
	public void deleteDefinition (String type, String id) throws BloxBuilderException
	{
		validateRunningService ();

		if (type != null)
		{
			if (type.equals ("Report"))  // report
				reportFactory.deleteDefinition (id);
			else if (type.equals ("BloxBuilderApplication")) // Blox Builder application
				applicationFactory.deleteDefinition (id);
			else if (type.equals ("Query")) // Query
				queryFactory.deleteDefinition (id);
		}
	}

	/**
	 * Returns false when the definition's folder holds no files; on success the zip stream is
	 * closed, which also closes the caller's stream.
	 */
	public boolean createPackage (String type, String id, OutputStream outputStream) throws BloxBuilderException
	{
		validateRunningService ();

		ZipOutputStream out = new ZipOutputStream (outputStream);

		String category = null;
		// Any type other than Query or BloxBuilderApplication, null included, is packaged as a
		// report.
		if ("Query".equals (type))
			category = "queries";
		else if ("BloxBuilderApplication".equals (type))
			category = "bloxbuilderapps";
		else
			category = "reports";

		try
		{
			// Turns an id into a repository folder, e.g. "sales" with category "reports" becomes
			// "reports/sales".
			String path = fixObjectContainer (id, category);
			PropertyMap nameMap = loadNameMap (path);

			// The two searches over the same folder differ in one argument; their results are
			// merged below so each file is packaged once.
			SearchJNDIRequest fileReq = new SearchJNDIRequest (path, "", 4, 1, true);
			SearchJNDIRequest textReq = new SearchJNDIRequest (path, "", 4, 3, true);

			Vector textFiles = (Vector)textReq.dispatchRequest ();
			Vector binaryFiles = (Vector)fileReq.dispatchRequest ();

			for (int i = 0; i < binaryFiles.size (); i++)
			{
				if (!textFiles.contains (binaryFiles.get (i)))
					textFiles.add (binaryFiles.get (i));
			}

			if (textFiles.size () == 0)
				return false;

			for (int i = 0; i < textFiles.size (); i++)
			{
				String file = (String)textFiles.get (i);
				// The name map itself is never packaged; deployPackage rebuilds it from the entry
				// names.
				if (file.endsWith (NAME_MAP))
					continue;

				String name = path + file.substring (path.length ());
				// When the name map has an entry for the path, the name recorded at deploy time
				// becomes the zip entry name.
				String mapped = nameMap.getProperty (name);
				if (mapped != null)
					name = mapped;

				ZipEntry entry = new ZipEntry (name);

				switch (getTypeFromFilename (file))
				{
					case BINARY:
						// The binary read request takes the category as a separate argument, so
						// the category prefix is removed from the file path.
						if (file.startsWith (category))
							file = file.substring (category.length ());
						ReadBinaryFileRequest readRequest = ReadBinaryFileRequest.createReadBinaryFileRequest (category, "", file);
						byte[] content = (byte[])readRequest.dispatchRequest ();
						out.putNextEntry (entry);
						out.write (content);
						break;

					case MAP:
						// The stored map is copied into Properties and written in properties
						// format, which deployPackage parses back with Properties.load.
						PropertyMap propMap = (PropertyMap)BloxBuilderUtils.getRepositoryManager ().getReadPropertyMapJNDIRequest (file).dispatchRequest ();
						out.putNextEntry (entry);
						Properties props = new Properties ();
						ByteArrayOutputStream map = new ByteArrayOutputStream ();
						props.putAll (propMap);
						props.store (map, null);
						out.write (map.toByteArray ());
						break;

					case TEXT:
						String text = (String)BloxBuilderUtils.getRepositoryManager ().getReadTextJNDIRequest (file).dispatchRequest ();
						out.putNextEntry (entry);
						// Text is stored as UTF-8, matching the decoding in deployPackage.
						out.write (text.getBytes ("UTF-8"));
						break;
				}
			}

			out.close ();

			return true;
		}
		catch (Exception e)
		{
			// Every failure reaches the caller as BloxBuilderException; an existing one is
			// rethrown as is, anything else is wrapped.
			if (e instanceof BloxBuilderException)
				throw (BloxBuilderException)e;
			else
				throw new BloxBuilderException (e);
		}
	}

	/**
	 * Case-insensitive extension check: images are binary, .properties files are maps and
	 * everything else is text, e.g. "Logo.PNG" gives BINARY and "report.xml" gives TEXT.
	 */
	private short getTypeFromFilename (String filename)
	{
		short type = TEXT;

		String _filename = filename.toLowerCase ();
		if (_filename.endsWith (".gif") || _filename.endsWith (".jpg") || _filename.endsWith (".png")
			|| _filename.endsWith (".jpeg") || _filename.endsWith (".bmp"))
		{
			type = BINARY;
		}
		else if (_filename.endsWith (".properties"))
		{
			type = MAP;
		}
		return type;
	}

	/**
	 * A missing name map yields an empty map, so files keep their repository names; any other
	 * repository error is wrapped and thrown.
	 */
	private PropertyMap loadNameMap (String path) throws BloxBuilderException
	{
		try
		{
			String mapFile = getNameMapBinding (path);
			return (PropertyMap)BloxBuilderUtils.getRepositoryManager ().getReadPropertyMapJNDIRequest (mapFile).dispatchRequest ();
		}
		catch (RepositoryException e)
		{
			if (e.isFileNotFoundException ())
				return new PropertyMap ();

			throw new BloxBuilderException (e);
		}
	}

	protected String getNameMapBinding (String prefix)
	{
		String binding = "";
	 	// Avoids a doubled slash, e.g. "reports/sales" and "reports/sales/" both give
	 	// "reports/sales/namemap.properties".
	 	if (prefix.endsWith ("/"))
			binding = prefix + NAME_MAP;
		else
			binding = prefix + '/' + NAME_MAP;
		return binding;
	}

	/**
	 * Entries are written one at a time as they are read, so an invalid entry stops the deploy and
	 * leaves the earlier entries written; name maps and the cache refresh happen only if all
	 * entries succeed.
	 */
	public void deployPackage (InputStream inputStream) throws BloxBuilderException
	{
		validateRunningService ();

		ZipInputStream in = new ZipInputStream (inputStream);

		List reportNames = new ArrayList ();
		List appNames = new ArrayList ();
		List queryNames = new ArrayList ();
		try
		{
			ZipEntry entry;
			while ((entry = in.getNextEntry ()) != null)
			{
				String name = entry.getName ();
				if (!isPackageEntryPath (name))
					throw new BloxBuilderException (new IOException ("Invalid package entry: " + name));
				// Reads the whole entry before writing, because the write requests take the full
				// content.
				byte[] content = readNextFile (in);

				// Sorts entry names by top folder so a name map can be built for each kind after
				// the loop.
				if (name.startsWith ("reports"))
					reportNames.add (name);
				else if (name.startsWith ("bloxbuilderapps"))
					appNames.add (name);
				else if (name.startsWith ("queries"))
					queryNames.add (name);

				WriteJNDIRequest writeReq = null;
				switch (getTypeFromFilename (name))
				{
					case BINARY:
						// Report images use a report-specific request with the "reports" prefix
						// removed; other images are written under their full entry name.
						if (name.startsWith ("reports"))
							writeReq = WriteBinaryReportFileRequest.createWriteBinaryReportFileRequest ("", name.substring ("reports".length ()), content);
						else
							writeReq = WriteBinaryFileRequest.createWriteBinaryReportFileRequest (name, content);
						break;

					case MAP:
						Properties props = new Properties ();
						props.load (new ByteArrayInputStream (content));
						PropertyMap propMap = new PropertyMap ();
						propMap.putAll (props);
						writeReq = BloxBuilderUtils.getRepositoryManager ().getWriteJNDIRequest (name, propMap);
						break;

					case TEXT:
						writeReq = BloxBuilderUtils.getRepositoryManager ().getWriteJNDIRequest (name, new String (content, "UTF-8"));
						break;
				}

				// writeReq is always set here, since getTypeFromFilename returns only the three
				// handled codes.
				writeReq.dispatchRequest ();
			}

			if (reportNames.size () > 0)
				writeNameMap (reportNames, "report.xml");
			if (appNames.size () > 0)
				writeNameMap (appNames, "application.xml");
			if (queryNames.size () > 0)
				writeNameMap (queryNames, "query.xml");

			refresh ();
		}
		catch (Exception e)
		{
			if (e instanceof BloxBuilderException)
				throw (BloxBuilderException)e;
			else
				throw new BloxBuilderException (e);
		}
	}

	/**
	 * An object folder is any entry ending in the definition file, minus that file name, e.g.
	 * "reports/sales/report.xml" gives "reports/sales/".
	 */
	private void writeNameMap (List names, String defFile) throws BloxBuilderException
	{
		List objectPaths = new ArrayList ();
		for (int i = 0; i < names.size (); i++)
		{
			String name = (String)names.get (i);
			if (name.endsWith (defFile))
				objectPaths.add (name.substring (0, name.length () - defFile.length ()));
		}

		for (int i = 0; i < objectPaths.size (); i++)
		{
			PropertyMap propMap = new PropertyMap ();
			String path = (String)objectPaths.get (i);
			for (int j = 0; j < names.size (); j++)
			{
				String name = (String)names.get (j);
				// Each entry under the folder is stored as lower-cased path to original name, e.g.
				// "reports/sales/Logo.png" is stored under "reports/sales/logo.png".
				if (name.startsWith (path))
					propMap.put (name.toLowerCase (), name);
			}
			try
			{
				BloxBuilderUtils.getRepositoryManager ().getWriteJNDIRequest (path + NAME_MAP, propMap).dispatchRequest ();
			}
			catch (RepositoryException e)
			{
				throw new BloxBuilderException (e);
			}
		}
	}

	public void validateReportDefinition (String id, String locale) throws BloxBuilderException
	{
		validateRunningService ();

		// An invalid report throws code -50012 with the id as its argument.
		boolean valid = reportFactory.isValidReportDefinition (id, locale);
		if (!valid)
			throw new BloxBuilderException (-50012, new String[] { id });
	}

	/**
	 * Adds the category folder unless it is already there, e.g. "/x" and "x" both become
	 * "reports/x", while "reports/x" stays unchanged.
	 */
	private String fixObjectContainer (String container, String category)
	{
		String objContainer = container;
		if (!objContainer.startsWith (category + "/"))
		{
			if (!objContainer.startsWith ("/"))
				objContainer = "/" + objContainer;
			objContainer = category + objContainer;
		}
		return objContainer;
	}

	/**
	 * Rejects null names, names outside the three top folders and any name with a ".." segment
	 * after backslashes become slashes, e.g. "reports\..\x" is rejected, so writes stay inside
	 * these folders.
	 */
	private boolean isPackageEntryPath (String name)
	{
		if (name == null || !(name.startsWith ("reports/") || name.startsWith ("bloxbuilderapps/") || name.startsWith ("queries/")))
			return false;
		String[] segments = name.replace ('\\', '/').split ("/");
		for (int i = 0; i < segments.length; i++)
		{
			if ("..".equals (segments[i]))
				return false;
		}
		return true;
	}

	private byte[] readNextFile (ZipInputStream zin) throws IOException
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream ();
		int i;
		// ZipInputStream.read returns -1 at the end of the current entry, so this collects exactly
		// one entry's bytes.
		while ((i=zin.read()) >= 0)
			bout.write (i);
		return bout.toByteArray ();
	}
}
