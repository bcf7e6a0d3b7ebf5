/*
 * BloxBuilderException subtype for behavior processing errors, whose constructors pass message
 * IDs, arguments and causes straight to the parent.
 */
package com.ibm.alphablox.bloxbuilder.core.behavior;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/** Exceptions that occur with behavior processing. */
public class BehaviorException extends BloxBuilderException {

   /**
    * Wraps only a cause, with no message ID.
    */
   public BehaviorException(Exception nested_in) {
      super(nested_in);
   }

   public BehaviorException(int messageID_in, Object[] messageArgs_in, Exception nested_in) {
      super(messageID_in, messageArgs_in, nested_in);
   }

   public BehaviorException(int messageID_in, Object[] messageArgs_in) {
      super(messageID_in, messageArgs_in);
   }

   public BehaviorException(int messageID_in) {
      super(messageID_in);
   }
}
