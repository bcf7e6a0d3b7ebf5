/*
 * Sets up a broker whose constructor creates the system scope's dateTime property with the current
 * Calendar and adds three constants that cannot be written. After startTimer is called, a Timer
 * thread pushes a fresh Calendar into dateTime through changedProperties every 120000 ms, which is
 * two minutes. stopTimer, or destroyProperties on any scope, cancels the timer.
 */
package com.ibm.alphablox.bloxbuilder.core.broker;

import com.alphablox.server.data.utils.MissingValue;
import com.alphablox.server.data.utils.NoAccessValue;
import com.alphablox.util.Message;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyContext;
import com.ibm.alphablox.bloxbuilder.core.PropertyValue;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SystemPropertyBroker extends PropertyBrokerImpl {
	private class SystemConstant extends PropertyImpl {
		/**
		 * Every write fails with -52128, which also aborts any propagation that tries to change a
		 * constant.
		 */
		public void setValue(Object newValue) throws BloxBuilderException {
			throw new PropertyException(-52128);
		}

		public SystemConstant(PropertyBroker propertyBroker, String name, Object value, Class type) {
			super(propertyBroker, "system", name, type, value);
		}
	}


	private static final int TIMER_INTERVAL = 120000;
	private Timer dateTimer;
	private TimerTask dateTimerTask;

	public SystemPropertyBroker(PropertyBroker parent) throws BloxBuilderException {
		super(parent);
		dateTimer = null;
		dateTimerTask = null;
		// ctx is null here because getScope only passes it along. If an ancestor already has
		// system:dateTime, this fails with -52100.
		createProperty("system", "dateTime", java.util.Calendar.class, Calendar.getInstance(), null);
		addConstants();
	}

	public void destroyProperties(String scopeName, PropertyContext ctx) {
		PropertyBrokerImpl.Scope scope = getScope(scopeName, ctx);
		if(scope != null)
			scope.deleteProperties();
		// The timer is stopped whichever scope is destroyed.
		stopTimer();
	}

	public void stopTimer() {
		if(dateTimer != null)
			dateTimer.cancel();
		dateTimer = null;
		if(dateTimerTask != null)
			dateTimerTask.cancel();
		dateTimerTask = null;
	}

	public void startTimer() {
		if(dateTimer != null)
			stopTimer();
		dateTimer = new Timer();
		dateTimerTask = new TimerTask() {
			public void run() {
				// This runs on the Timer thread, so the change can arrive while another thread is
				// propagating; it is then queued and applied by that thread's loop.
				Property prop = getProperty("system", "dateTime", null);
				PropertyValue pvalue[] = {
					new PropertyValue(prop, Calendar.getInstance())
				};
				try {
					changedProperties(pvalue);
				}
				catch(BloxBuilderException ex) {
					// The failure is sent as a message rather than thrown, so an exception does
					// not end the Timer thread.
					Message m = new Message(5, "System Property Broker", -52127);
					m.send();
				}
			}

		};
		try {
			dateTimer.schedule(dateTimerTask, 120000L, 120000L);
		}
		catch(Exception e) { }
	}

	private void addConstants() {
		PropertyBrokerImpl.Scope scope = getScope("system", null);
		if(scope == null)
			scope = createScope("system", null);
		// Constants go straight into the scope, skipping createProperty's duplicate check and
		// coercion; the scope may belong to an ancestor.
		scope.addProperty(new SystemConstant(this, "null", null, java.lang.Object.class));
		scope.addProperty(new SystemConstant(this, "missingValue", new MissingValue(), com.alphablox.server.data.utils.MissingValue.class));
		scope.addProperty(new SystemConstant(this, "noAccessValue", new NoAccessValue(), com.alphablox.server.data.utils.NoAccessValue.class));
	}

}
