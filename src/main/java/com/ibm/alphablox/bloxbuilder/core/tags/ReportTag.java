package com.ibm.alphablox.bloxbuilder.core.tags;

import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;

import java.io.StringWriter;
import java.io.Writer;

import javax.servlet.jsp.tagext.Tag;

/**
 *
 * Tag responsible for accessing one of the reports in the application
 * or creating a new report on the fly.
 *
 */
@SuppressWarnings("serial")
public class ReportTag extends BloxBuilderTagSupport {

	/**
	 * The report is cleared in resetAttributes; doStartTagInternal sets it only on
	 * success.
	 */
	private String reportID;
	private String reportName;
	private String renderMethod;
	private boolean visible = true;
	private ReportContext report;

	public int doStartTagInternal() throws BloxBuilderException {

		// Must be inside an application
		final ApplicationContext appCtx = getApplicationContext(pageContext.getSession(), true);

		if (appCtx == null)
			return Tag.SKIP_BODY;

		// First look for an existing report, otherwise load it
		final String name = (reportName == null) ? getId() : reportName;
		try {
			ReportContext rptCtx = appCtx.getReportContext(name);
			if (rptCtx == null)
				rptCtx = appCtx.loadReport(name, getReportID());
			report = rptCtx;
		} catch (Throwable e) {
			handleError(-50015, new String[] { name }, e, appCtx.getLocale());
			return Tag.SKIP_BODY;
		}

		// Published before the body runs so nested PropertyTags can find the report context.
		pageContext.setAttribute(getId(), report);
		return Tag.EVAL_BODY_INCLUDE;
	}

	public int doEndTagInternal() throws BloxBuilderException {

		// Rendering happens at the end tag so properties set in the body take effect first.
		if (visible && report != null) {
			// The context is fetched again here only to get a locale for error messages.
			final ApplicationContext appCtx = getApplicationContext(pageContext.getSession(), true);
			try {
				// Render the report contents to a string first, then write it to the page
				final StringWriter writer = new StringWriter();
				report.render(bloxRequest, writer, renderMethod);
				((Writer) pageContext.getOut()).write(writer.toString());

			} catch (Throwable e) {
				handleError(-50015, new String[] { report.getReportName() }, e,
						appCtx.getLocale());
				return Tag.EVAL_PAGE;
			}
		}
		return Tag.EVAL_PAGE;
	}

	protected String getTagName() {
		return "ReportTag";
	}

	/**
	 * Resets the attributes of this tag instance.
	 *
	 */
	protected void resetAttributes() {
		super.resetAttributes();
		reportID = null;
		reportName = null;
		renderMethod = null;
		visible = true;
		report = null;
	}

	/**
	 * Accesses the type of render method for the report
	 */
	public String getRender() {
		return renderMethod;
	}

	/**
	 * Sets the type of render method for the report
	 * @param renderMethod The type of render method for the report
	 */
	public void setRender(String renderMethod) {
		this.renderMethod = renderMethod;
	}

	/**
	 * Accesses the id of the report to be created.
	 */
	public String getReportID() {
		return reportID;
	}

	/**
	 * Sets the id of the report to be created.
	 *
	 * @param reportID
	 */
	public void setReportID(String reportID) {
		this.reportID = reportID;
	}

	/**
	 * Accesses the name of the report to be created.
	 */
	public String getReportName() {
		return reportName;
	}

	/**
	 * Sets the name of the report to be created.
	 *
	 * @param reportName
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * Gets the flag whether the report will render or not.  The default value is true.
	 *
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets the flag whether the report will render or not. The default value is true.
	 *
	 * @param visible
	 *            true if the report will be sent to the client, otherwise false.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
