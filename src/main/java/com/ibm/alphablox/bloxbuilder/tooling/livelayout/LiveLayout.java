/*
 * Moves a serialized live layout between a client stream and the BloxBuilder service's temporary
 * data store, and looks up default property values for grid, chart and present blox.
 * retreiveLiveLayout reads one LiveLayoutBlox from a filtered object stream and stores it under
 * the docId. sendLiveLayout fetches a stored layout, writes it back out as a serialized object,
 * and then deletes the server-side blox that the layout's four proxies refer to.
 */
package com.ibm.alphablox.bloxbuilder.tooling.livelayout;

import com.alphablox.blox.AbstractBlox;
import com.alphablox.blox.ChartBlox;
import com.alphablox.blox.DataBlox;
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

public class LiveLayout {

	/**
	 * Holds the Class objects for String, Integer and Boolean, filled once by the static
	 * initializer.
	 */
	private final static Set serializableTypes = new HashSet(3);

	static Class stringClass;

	static Class integerClass;

	static Class booleanClass;
	
	static {
	    // The class fields are still null when this runs, so each line loads its class through
	    // loadClass and caches it in the matching field.
	    serializableTypes.add(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass); //$NON-NLS-1$
	    serializableTypes.add(integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass); //$NON-NLS-1$
	    serializableTypes.add(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass); //$NON-NLS-1$
	}
	
	public static void retreiveLiveLayout(InputStream in, String docId) throws Exception {

		ObjectInputStream lis = new ObjectInputStream(in);
		// read only the layout, its proxies and their property values
		lis.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.ibm.alphablox.bloxbuilder.tooling.livelayout.LiveLayoutBlox;" + BloxProxy.SERIALIZED_CLASSES + ";!*")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The filter accepts LiveLayoutBlox and BloxProxy.SERIALIZED_CLASSES and rejects every
		// other class ("!*"), so any other type in the stream makes readObject fail before the
		// cast.
		LiveLayoutBlox liveLayout = (LiveLayoutBlox) lis.readObject();

		// place the live blox into the middle tier as temporary data that 
		// the next thread can pick up and deal with
        BloxBuilderService bbsvc = (BloxBuilderService)ServiceManager.getService(ServiceManager.SVC_BLOXBUILDER, null);
        
        // The layout is stored under the docId exactly as given; any existing entry for that key
        // is handled by setTempData.
        bbsvc.setTempData(docId, liveLayout);
	}

	/*
	 * Serialize the current Live Layout blox to the given response
	 * from a temp data area in the middle tier where it is stored keyed
	 * off the given docId
	 */
	public static void sendLiveLayout(HttpServletResponse resp, String docId)
	throws NotFoundException, IOException {

        BloxBuilderService bbsvc = (BloxBuilderService)ServiceManager.getService(ServiceManager.SVC_BLOXBUILDER, null);
        
        // The key is "livelayouts" followed by docId without its last character, so "abc1" becomes
        // "livelayoutsabc"; an empty docId makes substring throw before anything is written.
        LiveLayoutBlox liveLayout = (LiveLayoutBlox) bbsvc.removeTempData(
        		"livelayouts" + docId.substring(0,docId.length()-1));  //drop the trailing character
        
        resp.setContentType("text/html");
        resp.setHeader("cache-control", "");

        // Serializing into a buffer first means the response gets the complete byte array in one
        // write, and only after the object stream is closed and flushed.
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        
	    ObjectOutput es = new ObjectOutputStream(baos);
	    
	    // need to grab the blox instance, and delete the blox on the server
	    AbstractBlox blox = (AbstractBlox) liveLayout.getBloxProxy().getBlox();
	    AbstractBlox defaultBlox = (AbstractBlox) liveLayout.getDefaultBloxProxy().getBlox();
	    DataBlox db = (DataBlox) liveLayout.getDataProxy().getBlox();
	    AbstractBlox defaultDataBlox = (AbstractBlox) liveLayout.getDefaultDataBloxProxy().getBlox();
	    
	    // The four blox are resolved before this try, so the finally can delete them whether or
	    // not serialization or the response write fails.
	    try
	    {
		    es.writeObject(liveLayout);

		    es.close();
	    	resp.getOutputStream().write(baos.toByteArray());
		    resp.getOutputStream().close();
		    resp.setStatus(HttpServletResponse.SC_OK);
	    }
	    finally
	    {
	    	// delete the blox
		    try 
		    {
			    blox.deleteBlox();
		    	blox = null;
		    } 
		    catch (ServerBloxException e) 
		    {
		    	new Message(5,"LiveLayout", e).send(); 
		    }
	    	// Each delete has its own try, so a ServerBloxException on one blox is logged as a
	    	// level-5 Message and the remaining deletes still run.
	    	try 
		    {
		    	defaultBlox.deleteBlox();
		    	defaultBlox = null;
		    } 
		    catch (ServerBloxException e) 
		    {
		    	new Message(5,"LiveLayout", e).send(); 
		    }
	    	try 
		    {
		    	db.deleteBlox();
		    	db = null;
		    } 
		    catch (ServerBloxException e) 
		    {
		    	new Message(5,"LiveLayout", e).send(); 
		    }
	    	try 
		    {
		    	defaultDataBlox.deleteBlox();
		    	defaultDataBlox = null;
		    } 
		    catch (ServerBloxException e) 
		    {
		    	new Message(5,"LiveLayout", e).send(); 
		    }
	    }
	}

	/** 
	 * Get the default property values as specified by the blox's metadata.
	 */
	protected static Map getDefaults(Object proxy) {

		AbstractGUIBrixPropertySet ps = null;
		Map result = null;

		// Only grid, chart and present blox get a property set; any other object, including null,
		// falls through to the null return.
		if (proxy instanceof GridBlox)
			ps = new GridPropertySet();
		else if (proxy instanceof ChartBlox)
			ps = new ChartPropertySet();
		else if (proxy instanceof PresentBlox)
			ps = new PresentPropertySet();
		
		if (ps == null)
			return null;

		Map data = ps.getPropertyInfo();
		result = new HashMap();
		Iterator it = data.keySet().iterator();
		while(it.hasNext()) {
			String key = (String)it.next();
			BloxPropertySet.PropertyInfo pi = (BloxPropertySet.PropertyInfo) data.get(key);
			// Deprecated and internal-only properties are skipped, so the map holds only public
			// property names mapped to their metadata defaults.
			if (!pi.isDeprecated() && !pi.isForInternalUseOnly()) {
				result.put(key, pi.getDefaultValue());
			}
		}
		return result;
	}
    
    static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // Converts the checked ClassNotFoundException into a NoClassDefFoundError that
                // keeps the original as its cause.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        }catch (Throwable $ex) {
            throw rethrow($ex);
        }
    }
    
    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause; the RuntimeException return type exists only so callers can write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable $ex) throws T {
        throw (T) $ex;
    }

}
