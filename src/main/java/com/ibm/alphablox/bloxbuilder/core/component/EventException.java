/*
 * Checked exception for failures while handling events, built either from a nested cause or from a
 * message ID with arguments.
 */
package com.ibm.alphablox.bloxbuilder.core.component;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/** Exceptions that occur while handling events. */
public class EventException extends BloxBuilderException {

   public EventException(Exception nested_in) {
      super(nested_in);
   }

   public EventException(int messageID_in, Object[] messageArgs_in) {
      super(messageID_in, messageArgs_in);
   }
}
