/*
 * Wraps one Action instance in a context owned by an ActionList. It adds lifecycle and runtime
 * tracing around destroying and executing the action, and routes the event property scope to the
 * list's event type. The factory sets the owning list after construction. Clearing it in destroy
 * marks the context as destroyed, so later destroy calls return at once.
 */
package com.ibm.alphablox.bloxbuilder.core.action;

import com.ibm.alphablox.bloxbuilder.core.Action;
import com.ibm.alphablox.bloxbuilder.core.ActionContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderEvent;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;

import org.apache.log4j.Logger;

/**
 * Create and manage the ActionContextImpl.  
 */
public class ActionContextImpl extends ContextImpl implements ActionContext {

	private static final Logger lifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.action");
	private static final Logger runtimeLog = Logger.getLogger("bloxbuilder.runtime.action");
	
	/**
	 * Null before setActionList is called and again after destroy; getPropertyScope and toString
	 * read it.
	 */
	private ActionList actionList; // owner
	private String    toStringValue;
	
	protected ActionContextImpl (String id, Definition def, Context parentContext) {
		super(id, def, parentContext);
	}
	
	public Action getAction() {
		return (Action) getInstance();
	}
	
	public void setActionList(ActionList actionList) {
		this.actionList = actionList;
	}
		
	/**
	 * destroy the action context
	 */
	public void destroy() {
		
		// idempotent: don't try to destroy multiple times
		if (actionList == null) {
			return;
		}
		
		String id = getID();
		String eventType = actionList.toString();
        Action action = getAction();
		
		BloxBuilderLogger.startTrace(lifecycleLog, "action", action, "trace_start_action_destroyed",
									 id, eventType);
		// The base context is torn down before the Action's own destroy runs. A failure from the
		// Action is only passed to warn, so actionList is still cleared and the end trace is still
		// written.
		super.destroy();
		try {
			action.destroy();
		} catch (Exception ex) {
			warn(ex);
		}
		actionList = null;
		BloxBuilderLogger.endTrace(lifecycleLog, "action", "trace_end_action_destroyed",
								   id, eventType);
	}

	/**
	 * execute the action context
	 */
	public boolean execute(BloxBuilderEvent event) throws BloxBuilderException {
		boolean execute;
		String id = getID();
		try {
			BloxBuilderLogger.startTrace(runtimeLog, "action", getAction(), "trace_start_execute_action",
										 id, actionList);
			try {
				execute = getAction().execute(event);
			} catch (Exception ex) {
				// Any exception from the Action is wrapped with code -51105 and the action id. The
				// outer catch then records a failed trace and throws what failedTrace returns.
				throw new BloxBuilderException(-51105, new Object[] { id }, ex);
			}
			BloxBuilderLogger.endTrace(runtimeLog, "action", "trace_end_execute_action",
									   id, actionList, Boolean.valueOf(execute));
			
			return execute;
		} catch (BloxBuilderException ex) {
			throw BloxBuilderLogger.failedTrace(runtimeLog, "action", ex, "trace_execute_action_failed", 
												id, actionList);
		}
	}
	
	protected String getMDCContext() {
		return "actionContext";
	}
	
	protected String getMDCObject() {
		return "action";
	}
	
	protected Logger getRuntimeLog() {
		return runtimeLog;
	}
	
	public String getPropertyScope(String scope) {
		// Special case so we can get our event properties
		if (PropertyBroker.EVENT.equals(scope)) {
			// Event properties are created under the EVENT scope of this context's broker, so an
			// event request is mapped to the list's event type. This needs actionList to be set.
			return actionList.getEventType();
		}		
		return super.getPropertyScope(scope);
	}
	
	public String toString() {
		
		// The combined "list.id" name is cached only once the list is known. Before setActionList
		// the bare id is returned and nothing is cached.
		if (toStringValue != null) {
			return toStringValue;
		}

		if (actionList != null) {
			toStringValue = actionList.toString()+"."+getID();
			return toStringValue;
		}
		
		return getID();
	}
}
