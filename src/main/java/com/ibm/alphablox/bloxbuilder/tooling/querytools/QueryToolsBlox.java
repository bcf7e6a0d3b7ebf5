/*
 * Holds one query tool instance as a serializable bean: a current and a default BloxProxy, a type
 * name, the selected member string, and a table of default property values. Defaults are added by
 * name through setDefaultValues and read back through getDefaultPropertyNames and getDefaultValue.
 */
package com.ibm.alphablox.bloxbuilder.tooling.querytools;

import com.ibm.alphablox.bloxbuilder.common.proxy.BloxProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QueryToolsBlox implements Serializable{
   private static final long serialVersionUID = 2264785209733026061L;
   private BloxProxy bloxProxy;
   private BloxProxy defaultProxy;
   private String bloxType;
   /**
    * Raw map created on the first setDefaultValues call; storing the same name again replaces its
    * earlier value.
    */
   private Map defaultValues;
   private String memberSelected = "";
   
   public String getMemberSelected() {
      return memberSelected;
   }
   public void setMemberSelected(String memberSelected) {
      this.memberSelected = memberSelected;
   }
   public void setBloxProxy(BloxProxy proxy){
	   bloxProxy = proxy;
   }
   public void setDefaultBloxProxy(BloxProxy defaultProxyBlox){
	   defaultProxy = defaultProxyBlox;
   }
   public BloxProxy getBloxProxy(){
	   return bloxProxy;
   }
   public BloxProxy getDefaultBloxProxy(){
	   return defaultProxy;
   }
   public void setBloxType(String className){
	   bloxType = className;
   }
   public String getBloxType(){
	   return bloxType;
   }
   public void setDefaultValues(String name, Object defaultValue){
	  if(defaultValues == null) defaultValues = new HashMap();
	  defaultValues.put(name,defaultValue);
   }
   public String[] getDefaultPropertyNames(){
	  if(defaultValues == null) return null;
      // Names come out in HashMap iteration order, not insertion order.
      return (String[]) defaultValues.keySet().toArray(new String[defaultValues.size()]);
   }
   public Object getDefaultValue(String propName){
	  // Call only after at least one setDefaultValues, since the map is still null before that.
	  return defaultValues.get(propName);
   }
}
