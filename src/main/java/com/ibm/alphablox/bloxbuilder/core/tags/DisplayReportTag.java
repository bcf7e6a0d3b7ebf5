/*
 * Renders one report into the page. A report object set directly on the tag takes priority;
 * otherwise the report is looked up by reportRef in the session's existing application context,
 * which this tag never creates. Every failure goes through handleError, so with maskErrors on a
 * red message replaces the report. The body is always skipped.
 */
package com.ibm.alphablox.bloxbuilder.core.tags;

import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;

import java.io.StringWriter;
import java.io.Writer;

import javax.servlet.jsp.tagext.Tag;

@SuppressWarnings("serial")
public class DisplayReportTag extends BloxBuilderTagSupport {

	private String reportRef;
	private ReportContext report;
	private String renderMethod;

	public int doStartTagInternal() throws BloxBuilderException {

		// A local copy, so a report found by reportRef does not overwrite the reportContext
		// attribute that resetAttributes clears.
		ReportContext report = this.report;  // The default value, may be overridden here.

		// First check to see if there is an existing application for this
		// session
		final ApplicationContext appContxt = getApplicationContext(pageContext.getSession(), false);
		// Passing false means no context is created here. Without an existing context nothing can
		// be resolved, and a missing reportRef is shown as an empty name.
		if (appContxt == null) {
			final Exception e = new NotFoundException(-50011);
			if (reportRef == null)
				handleError(-50015, new String[] { "" }, e);
			else
				handleError(-50015, new String[] { reportRef }, e);
			return Tag.SKIP_BODY;
		}

		if (report == null) {
			if (reportRef == null) {
				final Exception e = new NotFoundException(-50011);
				handleError(-50015, new String[] { "" }, e, appContxt.getLocale());
				return Tag.SKIP_BODY;
			} else {
				// Find the report in the application
				final ReportContext rptctxt = appContxt.getReportContext(reportRef);
				// An unknown reportRef leaves report null, so it falls through to the not-found
				// error below.
				if (rptctxt != null)
					report = rptctxt;
			}
		}

		if (report == null) {
			final Exception e = new NotFoundException(-50001, new String[] { reportRef });
			handleError(-50015, new String[] { reportRef }, e, appContxt.getLocale());
			return Tag.SKIP_BODY;
		}

		// Render the report contents to a string first, then write it to the page
		try {
			// Buffering means a render that throws part way writes no partial output to the page
			// before the error message.
			final StringWriter writer = new StringWriter();
			report.render(bloxRequest, writer, renderMethod);
			((Writer) pageContext.getOut()).write(writer.toString());

		} catch (Throwable e) {
			handleError(-50015, new String[] { report.getReportName() }, e,
					appContxt.getLocale());
		}

		return Tag.SKIP_BODY;
	}

	protected String getTagName() {
		return "DisplayReportTag";
	}

	/**
	 * Resets the attributes of this tag instance.
	 *
	 */
	protected void resetAttributes() {
		super.resetAttributes();
		reportRef = null;
		report = null;
		renderMethod = null;
	}

	public String getRender() {
		return renderMethod;
	}

	public void setRender(String renderMethod) {
		this.renderMethod = renderMethod;
	}

	public String getReportRef() {
		return reportRef;
	}

	public void setReportRef(String reportRef) {
		this.reportRef = reportRef;
	}

	public ReportContext getReportContext() {
		return report;
	}

	public void setReportContext(ReportContext report) {
		this.report = report;
	}
}
