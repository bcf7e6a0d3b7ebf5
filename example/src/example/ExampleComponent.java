package example;

import com.alphablox.blox.BloxRequest;
import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.Component;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalog;
import com.ibm.alphablox.bloxbuilder.core.ReportCatalogReport;

import java.io.Writer;

/**
 * The README example's component: writes its text property in a paragraph. Placed in an
 * application's layout, it also renders the reports of the application's report catalog, if it has one.
 */
public class ExampleComponent implements Component
{
	private ComponentContext context;
	private String text;

	public void initialize (ComponentContext context) throws Exception
	{
		this.context = context;
	}

	public void destroy () throws Exception
	{
		context = null;
	}

	public void render (BloxRequest request, Writer writer, String layout) throws Exception
	{
		// A null text is written as the word "null"; the text is written into the markup
		// unchanged.
		writer.write ("<p>" + text + "</p>");
		// Only a component whose parent context is an application renders the catalog's reports;
		// under any other parent it writes just the paragraph.
		if (!(context.getParentContext () instanceof ApplicationContext))
			return;
		ApplicationContext app = (ApplicationContext) context.getParentContext ();
		ReportCatalog catalog = app.getReportCatalog ();
		// A missing catalog counts as one with no reports, so nothing more is written. Reports
		// render in catalog order, all with the same request, writer and layout.
		ReportCatalogReport[] reports = catalog == null ? new ReportCatalogReport[0] : catalog.getReports ();
		for (int i = 0; i < reports.length; i++)
			app.loadReport (reports[i]).render (request, writer, layout);
	}

	public String getText ()
	{
		return text;
	}

	public void setText (String text)
	{
		this.text = text;
	}
}
