/*
 * BloxBuilderException subtype for property broker errors, identified by a message ID with
 * optional arguments and cause.
 */
package com.ibm.alphablox.bloxbuilder.core.broker;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public class PropertyBrokerException
      extends BloxBuilderException {

   public PropertyBrokerException(int messageID_in) {
      // Passes null message arguments.
      super(messageID_in, null);
   }

   public PropertyBrokerException(int messageID_in, Object args_in[]) {
      super(messageID_in, args_in);
   }

   public PropertyBrokerException(int messageID_in, Object args_in[], Exception nested_in) {
      super(messageID_in, args_in, nested_in);
   }
}
