/* Stand-in for the Alphablox host's class com.alphablox.blox.uimodel.core.grid.Grid: a table of rows of cells. */
package com.alphablox.blox.uimodel.core.grid;

import com.alphablox.blox.uimodel.core.Component;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Grid extends Component {

	private List columns = new ArrayList();
	private List rows = new ArrayList();

	public void addColumn(GridColumn column) {
		columns.add(column);
	}

	public void add(GridRow row) {
		rows.add(row);
	}

	public int getRowCount() {
		return rows.size();
	}

	public void deleteRow(int index) {
		rows.remove(index);
	}

	public void render(Writer out, String url) throws IOException {
		out.write("<table class=\"abxGrid\" border=\"1\" cellspacing=\"0\">");
		for (int i = 0; i < rows.size(); i++) {
			GridRow row = (GridRow) rows.get(i);
			String cell = row.isHeader() ? "th" : "td";
			out.write(row.getThemeClass() == null ? "<tr>" : "<tr class=\"" + escape(row.getThemeClass()) + "\">");
			for (int j = 0; j < row.getCells().size(); j++)
				out.write("<" + cell + ">" + escape(((GridCell) row.getCells().get(j)).getValue()) + "</" + cell + ">");
			out.write("</tr>");
		}
		out.write("</table>");
	}
}
