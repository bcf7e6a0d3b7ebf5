/*
 * Property broker that resolves one named scope itself, by mapping it through the property context
 * and reusing scopes cached in scopeMap, and passes every other scope name to PropertyBrokerImpl.
 */
package com.ibm.alphablox.bloxbuilder.core.broker;

import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyContext;

public class ContextPropertyBroker extends PropertyBrokerImpl {

   private String contextName;
   
   public ContextPropertyBroker(String contextName_in, PropertyBroker parent_in) {
      super(parent_in);
      contextName = contextName_in;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.broker.PropertyBrokerImpl#getScope(java.lang.String, com.ibm.alphablox.bloxbuilder.core.PropertyContext)
    */
   protected Scope getScope(String scopeName_in, PropertyContext context_in) {

      if (scopeName_in == null) {
         // A null scope name means the context's default scope.
         scopeName_in = context_in.getDefaultScope();
      }
      if (scopeName_in.equals(contextName)) {
         // The context maps the broker's scope name to the actual scope name, and that mapped name
         // is the cache key.
         scopeName_in = context_in.getPropertyScope(scopeName_in);
         Scope scope = (Scope)scopeMap.get(scopeName_in);
         if (scope == null) {
            // Built on demand when no scope is cached yet under the mapped name.
            scope = createScope(scopeName_in, context_in);
         }
         return scope;
      }
      else {
         return super.getScope(scopeName_in, context_in);
      }
   }
}
