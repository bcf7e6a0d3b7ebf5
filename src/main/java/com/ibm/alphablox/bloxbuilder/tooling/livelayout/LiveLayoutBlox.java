/*
 * Serializable holder for the proxies and type name of one blox in live layout, pairing a current
 * blox proxy and data proxy with default ones; it only stores and returns what callers set.
 */
package com.ibm.alphablox.bloxbuilder.tooling.livelayout;

import com.ibm.alphablox.bloxbuilder.common.proxy.BloxProxy;
import com.ibm.alphablox.bloxbuilder.common.proxy.DataBloxProxy;

import java.io.Serializable;

public class LiveLayoutBlox implements Serializable {
  	
    /**
     * Each field stays null until its setter is called, and each getter returns the stored
     * reference as is.
     */
    private BloxProxy bloxProxy;
    
    private BloxProxy defaultProxy;
    
    private DataBloxProxy dataProxy;
    
    private DataBloxProxy defaultDataProxy;
    
    private String bloxType;

    public void setBloxProxy(BloxProxy bloxProxy)
	{
	    this.bloxProxy = bloxProxy;
	}

	public void setDefaultBloxProxy(BloxProxy defaultProxy)
	{
	    this.defaultProxy = defaultProxy;
	}
	
	public void setDataProxy(DataBloxProxy dataProxy)
	{
	    this.dataProxy = dataProxy;
	}

	public void setDefaultDataBloxProxy(DataBloxProxy defaultDataProxy)
	{
	    this.defaultDataProxy = defaultDataProxy;
	}

	public BloxProxy getBloxProxy()
	{
	    return bloxProxy;
	}

	public BloxProxy getDefaultBloxProxy()
	{
	    return defaultProxy;
	}

	public DataBloxProxy getDataProxy()
	{
	    return dataProxy;
	}

	public DataBloxProxy getDefaultDataBloxProxy()
	{
	    return defaultDataProxy;
	}
	
	public void setBloxType(String bloxType){
		this.bloxType = bloxType;
	}
	
	public String getBloxType(){
		return bloxType;
	}
	

}
