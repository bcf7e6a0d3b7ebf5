/*
 * Tabular data addressed by row and column index, with lookup of column names and types, cell
 * values, and a check for missing values.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface DataSet
{
	public int getColumnCount ();
	
	public int getRowCount ();
	
	public String[] getColumnNames ();
	
	public int getColumnIndex (String columnName);
	
	public String getColumnName (int column) throws Exception;
	
	public Object getCellValue (int row, int column) throws Exception;
	
	public boolean isMissingValue (Object value);
	
	public Class getColumnType (int column) throws Exception;
	
	public Class getColumnType (String columnName) throws Exception;
}
