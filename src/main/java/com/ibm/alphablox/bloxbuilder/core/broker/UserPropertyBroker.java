package com.ibm.alphablox.bloxbuilder.core.broker;

import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyContext;

/**
 * The broker of one session's user: holds the "user" scope, keyed by the user's login name, and
 * hands every other scope to its parent (the system broker).
 */
public class UserPropertyBroker extends PropertyBrokerImpl {

   private String userName;

   public UserPropertyBroker(PropertyBroker parent_in, String userName_in) {
      super(parent_in);
      userName = userName_in;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.broker.PropertyBrokerImpl#getScope(java.lang.String, com.ibm.alphablox.bloxbuilder.core.PropertyContext)
    */
   protected Scope getScope(String scopeName_in, PropertyContext context_in) {
      // Only the "user" scope is handled here, and it is looked up under the login name, not under
      // the scope name. Every other scope goes to PropertyBrokerImpl.
      if (PropertyBroker.USER.equals(scopeName_in)) {
         Scope scope = (Scope)scopeMap.get(userName);
         if (scope == null) {
            scope = createScope(userName, context_in);
         }
         return scope;
      }
      return super.getScope(scopeName_in, context_in);
   }
}
