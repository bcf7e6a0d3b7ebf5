/*
 * Moves query tools instances through the BloxBuilder service's temporary data store between two
 * HTTP exchanges. retreiveInstance deserializes an instance from a stream, with a class filter,
 * and stores it under a key the caller supplies. sendInstance later removes it under a key built
 * from a fixed prefix and the instance name. It then serializes the instance into the response and
 * deletes both blox it holds. For this to work, retreiveInstance must have stored the instance
 * under that same key before sendInstance runs. getDefaults separately builds default property
 * values for grid, chart or present blox.
 */
package com.ibm.alphablox.bloxbuilder.tooling.querytools;

import com.alphablox.blox.AbstractBlox;
import com.alphablox.blox.ChartBlox;
import com.alphablox.blox.GridBlox;
import com.alphablox.blox.PresentBlox;
import com.alphablox.blox.ServerBloxException;
import com.alphablox.internal.chart.ChartPropertySet;
import com.alphablox.internal.common.AbstractGUIBrixPropertySet;
import com.alphablox.internal.common.BloxPropertySet;
import com.alphablox.internal.grid.GridPropertySet;
import com.alphablox.internal.present.PresentPropertySet;
import com.alphablox.server.service.BloxBuilderService;
import com.alphablox.server.service.ServiceManager;
import com.alphablox.util.Message;
import com.alphablox.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.common.proxy.BloxProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

public class QueryTools {

	private static final String QUERYTOOLS_DEPLOY_TYPE = "querytools";
    /**
     * Holds the String, Integer and Boolean class objects, filled once by the static block below.
     */
    private static final Set serializableTypes = new HashSet(3);
    static Class stringClass, integerClass, booleanClass;
    
    static {
    	// The class fields start null at class initialization, so each class is loaded here
    	// through loadClass and cached in its field.
    	serializableTypes.add(stringClass == null? (stringClass = loadClass("java.lang.String")):stringClass );
    	serializableTypes.add(integerClass == null? (integerClass= loadClass("java.lang.Integer") ):integerClass);
    	serializableTypes.add(booleanClass == null? (booleanClass=loadClass("java.lang.Boolean")):booleanClass);
    }

    static public void retreiveInstance(InputStream input, final String lookupKey) throws Exception{
        ObjectInputStream ois = new ObjectInputStream(input);
        // read only the tools instance, its proxies and their property values
        ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.ibm.alphablox.bloxbuilder.tooling.querytools.QueryToolsBlox;" + BloxProxy.SERIALIZED_CLASSES + ";!*"));
        QueryToolsBlox toolsInstance = (QueryToolsBlox)ois.readObject();
        BloxBuilderService service = (BloxBuilderService)ServiceManager.getService(ServiceManager.SVC_BLOXBUILDER, null);
        service.setTempData(lookupKey, toolsInstance);
    }

    static public void sendInstance(HttpServletResponse resp, String instanceName) throws NotFoundException, IOException {
        BloxBuilderService service = (BloxBuilderService)ServiceManager.getService(ServiceManager.SVC_BLOXBUILDER, null);
        // Drops the last character of the name and adds the prefix, so "sales1" gives
        // "querytoolssales". This must equal the lookupKey passed to retreiveInstance. An empty
        // name throws StringIndexOutOfBoundsException.
        final String key = QUERYTOOLS_DEPLOY_TYPE + instanceName.substring(0,instanceName.length()-1);
        QueryToolsBlox livelo =  (QueryToolsBlox)service.removeTempData(key);
        resp.setContentType("text/html");
        resp.setHeader("cache-control", "");
        sendQueryBlox(resp,livelo);
    }

    private static void sendQueryBlox(HttpServletResponse resp, QueryToolsBlox queryBlox){
    	// Both blox are fetched before the try so the finally block can delete them whatever
    	// happens during the write.
    	AbstractBlox blox = (AbstractBlox)queryBlox.getBloxProxy().getBlox();
    	AbstractBlox defaultBlox = (AbstractBlox)queryBlox.getDefaultBloxProxy().getBlox();
        try {
        	// The instance is serialized into a memory buffer first, so the response receives the
        	// complete byte array in a single write.
        	ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutput oos = new ObjectOutputStream(out);
            oos.writeObject(queryBlox);
            oos.close();
            resp.getOutputStream().write(out.toByteArray());
            resp.getOutputStream().close();
            resp.setStatus(HttpServletResponse.SC_OK);
        }
        catch(Exception e){
            // Any failure while serializing or writing is printed and not rethrown, so the caller
            // gets no exception.
            e.printStackTrace();
        } finally {
        	 try {
				blox.deleteBlox();
			} catch (ServerBloxException e) {
				new Message(5, "LiveLayout", e).send();
			}
        	 // Each delete has its own try, so a failure deleting the first blox still lets the
        	 // second be deleted.
        	 try {
        		defaultBlox.deleteBlox();
			} catch (ServerBloxException e) {
				new Message(5, "LiveLayout", e).send();
			}
        }
    }
    
    
    protected static Map getDefaults(Object blox){
    	  Object props = null;
    	  if(blox instanceof GridBlox) {
             props = new GridPropertySet();
          } else if(blox instanceof ChartBlox) {
             props = new ChartPropertySet();
          } else if(blox instanceof PresentBlox) {
             props = new PresentPropertySet();
          } 
    	  // Any blox that is not a grid, chart or present blox yields null rather than an empty
    	  // map.
    	  if(props == null) return null;
    	  Map propInfo = ((AbstractGUIBrixPropertySet)props).getPropertyInfo();
    	  Set names = propInfo.keySet();
    	  Map defaultValues = new HashMap();
    	  for(Iterator i = names.iterator(); i.hasNext();){
    		 String name = (String)i.next();
    		 BloxPropertySet.PropertyInfo info = (BloxPropertySet.PropertyInfo)propInfo.get(name);
    		 // Deprecated and internal-only properties are left out, so the map keys only public,
    		 // current property names to their defaults.
    		 if (!(info.isDeprecated() || info.isForInternalUseOnly())) 
    			 defaultValues.put(name, info.getDefaultValue());
    	  }
    	  return defaultValues;
    }
    
    static Class loadClass(String className) {
    	try{
    		return Class.forName(className);
    	}catch(ClassNotFoundException e){
    		// The ClassNotFoundException is kept as the cause, so a failure during static
    		// initialization surfaces as an error that still shows the missing class.
    		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    	}
    }
}
