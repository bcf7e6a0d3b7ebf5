package com.ibm.alphablox.bloxbuilder.core.tags;

import com.ibm.alphablox.bloxbuilder.blox.BloxBuilderTraceBlox;

import org.apache.log4j.Level;

/**
 * 
 * Example trace blox tag. Log4j can be used by JSP authors to capture Blox lifecycle and runtime events.
 * Use caution with large amounts of events as this can pollute the server logs.
 * 
 */
@SuppressWarnings("serial")
public class BloxBuilderTraceBloxTag extends BloxBuilderTagSupport {

	/**
	 * Tag attributes; resetAttributes restores these same defaults so a pooled tag starts clean.
	 */
	private String bloxName;
	private boolean visible = true;
	private String log4JLevel;
	private String log4JPattern;
	private boolean logLifecycleEvents = true;
	private boolean logRuntimeEvents = true;
	/**
	 * Only values above zero are passed to the blox, so -1 or 0 leaves the blox's own default.
	 */
	private int prettyPrintLevel = -1;

	/**
	 * Reuses a blox already registered under its name; the attributes below apply only when the blox
	 * is first created.
	 */
	public int doEndTagInternal() throws Exception {

		// If the bloxName property is not given, default to using the id
		final String name = (bloxName != null) ? bloxName : getId();
		BloxBuilderTraceBlox blox = (BloxBuilderTraceBlox) bloxContext.getBlox(name);
		if (blox == null) {
			blox = new BloxBuilderTraceBlox();
			blox.setApplicationContext(getApplicationContext(pageContext.getSession(), true));

			blox.init(bloxContext, name);
			blox.setVisible(visible);
			if (log4JLevel != null)
				blox.setLog4JLevel(Level.toLevel(log4JLevel));
			if (log4JPattern != null)
				blox.setLog4JPattern(log4JPattern);
			blox.setLogLifecycleEvents(logLifecycleEvents);
			blox.setLogRuntimeEvents(logRuntimeEvents);
			if (prettyPrintLevel > 0)
				blox.setPrettyPrintLevel(prettyPrintLevel);
		}

		// Registered on every request so page scripts can reach the blox by its id.
		pageContext.setAttribute(getId(), blox);

		if (blox.isVisible()) {
			blox.render(bloxRequest, pageContext.getOut());
		}

		// Visibility is read from the blox, not the tag, so a reused blox keeps the visibility it
		// was first given.
		return super.doEndTagInternal();
	}

	@Override
	protected void resetAttributes() {
		super.resetAttributes();
		bloxName = null;
		visible = true;
		log4JLevel = null;
		log4JPattern = null;
		logLifecycleEvents = true;
		logRuntimeEvents = true;
		prettyPrintLevel = -1;
	}

	@Override
	protected String getTagName() {
		return "BloxBuilderTraceBloxTag";
	}

	public String getBloxName() {
		return bloxName;
	}

	public void setBloxName(String bloxName) {
		this.bloxName = bloxName;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getLog4JLevel() {
		return log4JLevel;
	}

	public void setLog4JLevel(String log4JLevel) {
		this.log4JLevel = log4JLevel;
	}

	public String getLog4JPattern() {
		return log4JPattern;
	}

	public void setLog4JPattern(String log4JPattern) {
		this.log4JPattern = log4JPattern;
	}

	public boolean isLogLifecycleEvents() {
		return logLifecycleEvents;
	}

	public void setLogLifecycleEvents(boolean logLifecycleEvents) {
		this.logLifecycleEvents = logLifecycleEvents;
	}

	public boolean isLogRuntimeEvents() {
		return logRuntimeEvents;
	}

	public void setLogRuntimeEvents(boolean logRuntimeEvents) {
		this.logRuntimeEvents = logRuntimeEvents;
	}

	public int getPrettyPrintLevel() {
		return prettyPrintLevel;
	}

	public void setPrettyPrintLevel(int prettyPrintLevel) {
		this.prettyPrintLevel = prettyPrintLevel;
	}
}
