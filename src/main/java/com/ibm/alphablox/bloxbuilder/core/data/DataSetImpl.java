package com.ibm.alphablox.bloxbuilder.core.data;

import com.alphablox.server.data.utils.MissingValue;
import com.ibm.alphablox.bloxbuilder.core.DataSet;

/**
 * Default DataSet implementation.
 */
public class DataSetImpl implements DataSet {
	/**
	 * DataSet used to represent an empty data set.  Such operations as getRowCount()
	 * return 0 and getColumnCount() return 0.
	 */
	public static final DataSet EMPTY_DATASET = new EmptyDataSet();
	
	/**
	 * Data columns.
	 */
	private Object[][] data = new Object[0][];

	/**
	 * Column names.
	 */
	private String[] columnNames = new String[0];

	/**
	 * Column types.
	 */
	private Class[] columnTypes = new Class[0];

	/**
	 * Row count.
	 */
	private int rowCount = 0;

	/**
	 * Source of the DataSet (can be null).
	 */
	private Object source = null;
	
	/**
	 * Parent data set (the empty data set when none is given).
	 */
	private DataSet parent;
	
	/**
	 * Cached string representation of this object.
	 */
	private String toStringValue;

	/**
	 * Constructor.
	 * @param source the source of the data set (can be null).
	 */
	public DataSetImpl(Object source) {
		// Uses the shared empty data set as parent so parent calls never need a null check; all
		// columns are then local.
		this(source, EMPTY_DATASET);
	}

	
	/**
	 * Constructor.  Called by the DataSetExtractor, with initial columns being those from the run-time document.
	 * As new columns are added (i.e. for sequence numbers and formattings), these columns will be local to
	 * this data set (meaning the parent columns can't be modified by this object).  However, if a child data
	 * set of this DataSet attempts to modify (or add to) value of a column shared by both this DataSet and its
	 * parent, this DataSet must call the parent's setCellValue() method.
	 * @param source the source of the data set (can be null).
	 * @param parent a parent DataSet (can be null); this will typically be the data set from the run-time document.
	 */
	public DataSetImpl(Object source, DataSet parent) {
		this.source = source;
		// Parent is used without null checks in every method, so a null parent is replaced by the
		// shared empty data set.
		this.parent = (parent != null) ? parent : EMPTY_DATASET;
	}

	/**
	 * Return the number of columns in this data set.
	 * @return the number of columns in this data set.
	 */
	public int getColumnCount() {
		// Parent columns come first, local columns after; e.g. 3 parent columns plus 2 local gives
		// 5, with local indexes 3 and 4.
		return parent.getColumnCount() + data.length;
	}

	/**
	 * Return the number of rows in this data set.
	 * @return the number of rows in this data set.
	 */
	public int getRowCount() {
		// Local columns grow independently of the parent, so the row count is the longer of the
		// two; e.g. parent 10 rows, local column of 12 gives 12.
		return Math.max(parent.getRowCount(), rowCount);
	}

	/**
	 * Return a concatenated array containing the column names of this data set. 
	 * The count ordering is defined by a bottom-up traversal of this DataSet.                    
	 * Later operations, like sending a data set as a JSON object, are dependent on this ordering.
	 * @return a concatenated array containing the column names of this data set. 
	 */
	public String[] getColumnNames() {
		String[] columnNames = new String[getColumnCount()];
		String[] parentColumnnames = parent.getColumnNames();
		System.arraycopy(parentColumnnames, 0, columnNames, 0, parentColumnnames.length);
		// Local names are placed after the parent's, matching the index layout used by
		// getColumnIndex and getCellValue.
		System.arraycopy(this.columnNames, 0, columnNames, parentColumnnames.length, this.columnNames.length);
		return columnNames;
	}

	/**
	 * Remove a row from this DataSet.
	 * @param rowIndex the row index to remove.
	 * @throws DataSetException if the row index specified isn't defined.
	 */
	public void removeRow(int rowIndex) throws DataSetException {
		checkRowIndex(rowIndex);
		
		// Row count is recomputed from the local columns only, since local columns may be shorter
		// than the row being removed.
		rowCount = 0;
		for (int ii = 0; ii < data.length; ii++) {
			Object[] rowData = data[ii];
			// Columns shorter than the index never stored that row, so they are left untouched.
			if (rowData != null && rowData.length > rowIndex) {
				Object[] newRowData = new Object[rowData.length - 1];
				if (rowIndex > 0)
					System.arraycopy(rowData, 0, newRowData, 0, rowIndex);
				if (rowIndex < rowData.length - 1)
					System.arraycopy(rowData, rowIndex + 1, newRowData, rowIndex, (rowData.length - rowIndex) - 1);
				rowData = newRowData;
				data[ii] = newRowData;
			}
			// After removal a column of 5 becomes 4; the longest local column sets the new row
			// count.
			rowCount = Math.max(rowCount, rowData.length);
		}
	}
	
	/**
	 * Remove a column from this DataSet.
	 * @param columnName the name of the column to remove.
	 * @throws DataSetException if the column name specified isn't defined.
	 */
	public void removeColumn(String columnName) throws DataSetException {
		int columnIndex = getColumnIndex(columnName);
		if (columnIndex < 0)
			throw new DataSetException(-52309, new Object[] {columnName});
		removeColumn(columnIndex);
	}
	
	/**
	 * Remove a column from this DataSet.
	 * @param columnIndex the number of the column to remove.
	 * @throws DataSetException if the column number specified isn't defined or belongs to the parent.
	 */
	public void removeColumn(int columnIndex) throws DataSetException {
		// Validate
		checkColumnIndex(columnIndex);
		
		// Only local columns can be removed; local arrays are indexed after the parent's columns
		int parentColumnCount = parent.getColumnCount();
		// Parent columns are read-only through this object, so only indexes at or past the parent
		// count can be removed.
		if (columnIndex < parentColumnCount)
			throw new DataSetException(-52305, new String[] {parent.getColumnNames()[columnIndex]});
		int localColumnIndex = columnIndex - parentColumnCount;
		
		// Update the data
		data = (Object[][])removeItem(data, localColumnIndex, new Object[data.length - 1][]);

		// Update the column names
		columnNames = (String[])removeItem(columnNames, localColumnIndex, new String[columnNames.length - 1]);

		// Update the column types		
		columnTypes = (Class[])removeItem(columnTypes, localColumnIndex, new Class[columnTypes.length - 1]);
		
		// Update the row count
		rowCount = 0;
		// Removing a column may remove the longest one, so the row count is rebuilt from the
		// remaining columns; with none left it is 0.
		for (int ii = 0; ii < data.length; ii++)
			rowCount = Math.max(rowCount, data[ii].length);
		
	}
	
	/**
	 * Remove and item in an array.
	 * @param array the array (original).
	 * @param itemToIgnore the item to ignore.
	 * @param newArray the resulting array (already created with one fewer element than the original array).
	 * @return an array with all items but the item to ignore.
	 */
	private Object[] removeItem(Object[] array, int itemToIgnore, Object[] newArray) {
		// Copy the data, ignoring the specified column number
		if (itemToIgnore > 0)
			System.arraycopy(array, 0, newArray, 0, itemToIgnore);
		// The tail after the removed item shifts down by one; e.g. removing index 1 of 4 copies
		// items 2 and 3 into slots 1 and 2.
		if (itemToIgnore < array.length - 1)
			System.arraycopy(array, itemToIgnore + 1, newArray, itemToIgnore, (array.length - itemToIgnore) - 1);
		return newArray;
	}
	
	/**
	 * Add a column to this DataSet.
	 * @param columnName the name of the column to add.
	 * @throws DataSetException if a column with the specified name already exists.
	 */
	public void addColumn(String columnName) throws DataSetException {
		// Validate
		if (getColumnIndex(columnName) >= 0)
			throw new DataSetException(-52304, new Object[] {columnName});
		
		// Add the column name
		String[] newColumnNames = new String[columnNames.length + 1];
		// Arrays are replaced rather than resized, so names, types and data stay index-aligned
		// after every add.
		System.arraycopy(columnNames, 0, newColumnNames, 0, columnNames.length);
		newColumnNames[columnNames.length] = columnName;
		columnNames = newColumnNames;

		// Add the column type
		Class[] newColumnTypes = new Class[columnTypes.length + 1];
		System.arraycopy(columnTypes, 0, newColumnTypes, 0, columnTypes.length);
		// New columns start typed as Object until setColumnType changes them.
		newColumnTypes[columnTypes.length] = Object.class;
		columnTypes = newColumnTypes;

		// Add the column data
		Object[][] newDataColumns = new Object[data.length + 1][];
		System.arraycopy(data, 0, newDataColumns, 0, data.length);
		// A new column starts with no rows; setCellValue grows it on demand.
		newDataColumns[data.length] = new Object[0];
		data = newDataColumns;
	}

	/**
	 * Return the column number for a column.
	 * @param columnName the column name.
	 * @return the column number or -1 if the column name is unrecognized.
	 */
	public int getColumnIndex(String columnName) {
		// Parent names are searched first, so a local column with the same name as a parent column
		// is never found by name.
		int columnNumber = parent.getColumnIndex(columnName);
		if (columnNumber >= 0)
			return columnNumber;
		// Local names are matched case-sensitively and the result is offset by the parent column
		// count.
		for (int ii = 0; ii < columnNames.length; ii++)
			if (columnNames[ii].equals(columnName))
				return parent.getColumnCount() + ii;
		return -1;
	}
	
	/**
	 * Return the column name for a column.
	 * @param columnIndex the column number (column numbers starts at 0).
	 * @return the column name for the specified column number.
	 * @throws DataSetException if the column index is not defined.
	 */
	public String getColumnName(int columnIndex) throws Exception {
		checkColumnIndex(columnIndex);
		// Indexes below the parent count belong to the parent; the rest map into the local array.
		if (columnIndex < parent.getColumnCount())
			return parent.getColumnName(columnIndex);
		else
			return columnNames[columnIndex - parent.getColumnCount()];
	}

	/**
	 * Validate column number, throwing an exception if the column number is invalid.
	 * @param columnNumber the column number to validate.
	 * @throws DataSetException if the column number is invalid.
	 */
	private void checkColumnIndex(int columnNumber) throws DataSetException {
		if (columnNumber < 0)
			throw new DataSetException(-52300, 
									   new Integer[] {new Integer(columnNumber)});
		// Valid column indexes run from 0 to getColumnCount() - 1.
		int columnCount = getColumnCount();
		if (columnNumber >= columnCount)
			throw new DataSetException(-52301, 
									   new Integer[] {new Integer(columnNumber), new Integer(columnCount)});
	}
	
	/**
	 * Validate row number, throwing an exception if the row number is invalid.
	 * @param rowNumber the row number to validate.
	 * @throws DataSetException if the row number is invalid.
	 */
	private void checkRowIndex(int rowNumber) throws DataSetException {
		if (rowNumber < 0)
			throw new DataSetException(-52302, new Integer[] {new Integer(rowNumber)});
		// Uses the combined row count, so a row may be valid even if a given local column is
		// shorter.
		int rowCount = getRowCount();
		if (rowNumber >= rowCount)
			throw new DataSetException(-52303, new Integer[] {new Integer(rowNumber), new Integer(rowCount)});
	}

	/**
	 * Add/change a data item.
	 * @param rowIndex the row index (starts at 0).
	 * @param columnIndex the column index (starts at 0).
	 * @param value the new value, can be null.
	 * @throws DataSetException if an invalid column number is specified.
	 */
	public void setCellValue(int rowIndex, int columnIndex, Object value) throws Exception {
		checkColumnIndex(columnIndex);
		int parentColumnCount = parent.getColumnCount();
		// Parent columns are read-only here, so writes to them are refused.
		if (columnIndex < parentColumnCount)
			throw new DataSetException(-52305, new String[] {getColumnName(columnIndex)});
		int localColumnIndex = columnIndex - parentColumnCount; 
		Object[] dataColumn = data[localColumnIndex];
		// Columns grow lazily to exactly rowIndex + 1; e.g. writing row 7 into a 3-long column
		// makes it 8 long, with rows 3 to 6 null.
		if (dataColumn.length <= rowIndex) {
			Object[] newDataColumn = new Object[rowIndex + 1];
			System.arraycopy(dataColumn, 0, newDataColumn, 0, dataColumn.length);
			data[localColumnIndex] = newDataColumn;
			dataColumn = newDataColumn;
			// Row count only grows on extension; writing inside an existing column cannot change
			// it.
			rowCount = Math.max(rowCount, dataColumn.length);
		}
		dataColumn[rowIndex] = value;
	}

	/**
	 * To get data item.
	 * @param rowIndex the row index (starts at 0).
	 * @param columnIndex the column index (starts at 0).  Column numbers in the parent data set may start at 0.
	 * @return the value for the specified row/column.  If rowIndex >= getRowCount(), null will be returned.
	 * @throws DataSetException if an invalid column number is specified.
	 */
	public Object getCellValue(int rowIndex, int columnIndex) throws Exception {
		checkColumnIndex(columnIndex);
		int parentColumnCount = parent.getColumnCount();
		if (columnIndex < parentColumnCount)
			return parent.getCellValue(rowIndex, columnIndex);
		Object[] dataColumn = data[columnIndex - parentColumnCount];
		checkRowIndex(rowIndex);
		// Rows within the row count but past this column's length read as null rather than
		// failing.
		return (rowIndex >= dataColumn.length)? null : dataColumn[rowIndex];
	}
	/**
	 * To get data item.
	 * @param value Value that is to be tested for being a MissingValue.
	 * @return true, if the value object passed is a MissingValue, else false.
	 * 
	 */
	public boolean isMissingValue(Object value){
		if(value instanceof MissingValue){
			return true;
		}
		else
		 return false;
	}

	/**
	 * To get the column's type.
	 * @param colIndex the column index (starts at 0).
	 * @return the class type for the specified column.
	 * @throws DataSetException if an invalid column number is specified.
	 */
	public Class getColumnType(int colIndex) throws Exception {
		checkColumnIndex(colIndex);
		if (colIndex < parent.getColumnCount())
			return parent.getColumnType(colIndex);
		else
			return columnTypes[colIndex - parent.getColumnCount()];
	}

	/**
	 * To get the column's type from the attribute name.
	 * @param columnName the column name.
	 * @return the class type for the specified column.
	 * @throws DataSetException if an invalid column name is specified.
	 */
	public Class getColumnType(String columnName) throws Exception {
		int columnIndex = getColumnIndex(columnName);
		if (columnIndex < 0)
			throw new DataSetException(-52309, new Object[] {columnName});
		return getColumnType(columnIndex);
	}

	/**
	 * To set the column's type.
	 * @param columnName the column name.
	 * @param type the new type for the column.
	 * @throws DataSetException if an invalid column name is specified.
	 */
	public void setColumnType(String columnName, Class type) throws DataSetException {
		int columnIndex = getColumnIndex(columnName);
		if (columnIndex < 0)
			throw new DataSetException(-52309, new Object[] {columnName});
		if (columnIndex < parent.getColumnCount()) {
			// Only a DataSetImpl parent can take a type change; for any other parent the call does
			// nothing.
			if (parent instanceof DataSetImpl)
				((DataSetImpl)parent).setColumnType(columnName, type);
		} else {
			// Local column types are stored by the same offset used for the data and names.
			columnTypes[columnIndex - parent.getColumnCount()] = type;
		}
	}

	/**
	 * Return the string representation of this object.
	 * @return the string representation of this object.
	 */
	public String toString() {
		// The string is computed once and cached; later changes to the source are not reflected.
		if (toStringValue != null)
			return toStringValue;
		if (source != null)
			toStringValue = source.toString() + ".DataSet";
		else
			toStringValue = super.toString();
		return toStringValue;
	}

	/**
	* Empty data set.
	*/
	private static class EmptyDataSet implements DataSet {
		/**
		 * Zero columns and rows make it a neutral parent: every index passed through a child lands
		 * in the child's local arrays.
		 */
		public int getColumnCount() {
			return 0;
		}
	
		public int getRowCount() {
			return 0;
		}
	
		public String[] getColumnNames() {
			return new String[0];
		}
	
		public int getColumnIndex(String columnName) {
			return -1;
		}
	
		public String getColumnName(int columnIndex) {
			return null;
		}
	
		public Object getCellValue(int rowIndex, int columnIndex) {
			return null;
		}
		
		
		public boolean isMissingValue(Object value){
			if(value instanceof MissingValue){
				return true;
			}
			else
			 return false;
		}

		public Class getColumnType(int columnIndex) {
			return null;
		}
	
		public Class getColumnType(String columnName) {
			return null;
		}
	}
}
