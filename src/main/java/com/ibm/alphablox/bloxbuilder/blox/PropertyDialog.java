/*
 * Base dialog that loads its layout from a resource bundle, lets a subclass fill in property
 * details, and shows the value read-only or in an edit field. init sets up the dialog. It loads
 * the resource, calls updateComponents for the value and renders it three ways. A DataSet value
 * also fills a grid, and an OK controller passes the edited text to setPropertyValue. Subclasses
 * call init from their constructor after setting their own fields.
 */
package com.ibm.alphablox.bloxbuilder.blox;

import com.alphablox.blox.uimodel.core.Dialog;
import com.alphablox.blox.uimodel.core.DialogController;
import com.alphablox.blox.uimodel.core.MessageBox;
import com.alphablox.blox.uimodel.core.ModelResource;
import com.alphablox.blox.uimodel.core.grid.Grid;
import com.alphablox.blox.uimodel.core.grid.GridCell;
import com.alphablox.blox.uimodel.core.grid.GridColumn;
import com.alphablox.blox.uimodel.core.grid.GridRow;
import com.ibm.alphablox.bloxbuilder.core.DataSet;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionException;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import java.lang.reflect.Array;
import java.util.Locale;

public abstract class PropertyDialog extends Dialog {
    private static final String RESOURCE_NAME = "com.ibm.alphablox.bloxbuilder.blox.resource.PropertyDialog";
    private boolean isEditable;
    
    public PropertyDialog(boolean isEditable) throws Exception {
        this.isEditable = isEditable;
    }

    protected void init(Locale locale) throws Exception {
        // This loads before updateComponents runs, since that and the lookups below find
        // components by name.
        ModelResource.loadResourceInto(RESOURCE_NAME, locale, this);
        setResizable(true);

        Object val = updateComponents();
 
        // The read-only label prints with a limit of 25, while the edit field gets the same value
        // with a limit of 1000.
        getStatic("value").setTitle(PrettyPrint.print(val, 25));
        getEdit("editValue").setValue(toStringValue(val));
        getStatic("valueType").setTitle(printValueType(val));
        // Only one of label and edit field is visible, and Cancel appears only in editable mode.
        getStatic("value").setVisible(!isEditable);
        getEdit("editValue").setVisible(isEditable);
        getButton("cancel").setVisible(isEditable);

        if (val instanceof DataSet) {
            showGrid(val);
        }

        // Apply the edited value when the OK button is pressed
        setController(new DialogController(this) {
            public void actionOk() {
                // A parse or set failure is shown in a message box tied to the edit field instead
                // of being thrown; in read-only mode OK does nothing more.
                super.actionOk();
                if (isEditable) {
                	String valAsStr = getEdit("editValue").getValue();

                    try {
                    	setPropertyValue(valAsStr);
                    } catch (Exception ex) {
                        MessageBox.message(getEdit("editValue"), getTitle(), ex);
                    }
                }
            }
        });
    }
    
    protected boolean isEditable() {
    	return isEditable;
    }

    protected abstract void setPropertyValue(String valAsStr) throws Exception;
    protected abstract Object updateComponents() throws Exception;

    private void showGrid(Object val) throws Exception {
        Grid dataSetGrid = getGrid("dataSetGrid");
        DataSet ds = (DataSet)val;
        getComponentContainer("DataSetContainer").setVisible(true);
        // The grid section adds 200 to the dialog height.
        setHeight(getHeight() + 200);

        // Removing row 0 until none remain clears rows left over in the grid.
        while (dataSetGrid.getRowCount() > 0) {
            dataSetGrid.deleteRow(0);
        }

        String[] columnNames = ds.getColumnNames();
        for (int i = 0; i < columnNames.length; ++i) {
            dataSetGrid.addColumn(new GridColumn());
        }

        GridRow headerRow = new GridRow();
        headerRow.setThemeClass("csClXt csClmnHdrs");
        // A locked header row holds the column names, followed by one row per data row.
        headerRow.setHeader(true);
        headerRow.setLocked(true);
        for (int i = 0; i < columnNames.length; ++i) {
            String columnName = columnNames[i];
            GridCell headerCell = new GridCell();
            headerCell.setValue(columnName);
            headerRow.add(headerCell);
        }
        dataSetGrid.add(headerRow);

        int rowCount = ds.getRowCount();
        for (int i = 0; i < rowCount; ++i) {
            GridRow newRow = new GridRow();
            newRow.setThemeClass("csClXt csDtCl");
            for (int j = 0; j < columnNames.length; ++j) {
                GridCell newCell = new GridCell();
                Object objVal = ds.getCellValue(i,j);
                // A null value leaves its cell empty instead of printing "null".
                if (objVal != null) {
                    newCell.setValue(objVal.toString());
                }
                newRow.add(newCell);
            }
            dataSetGrid.add(newRow);
        }
        // Signalled once, after every row has been added.
        dataSetGrid.changed();
    }

    protected static Object parseValue(String val, Class<?> type) throws CoercionException {
        // The text is turned into a cast-style expression, e.g. text 42 becomes "(T) 42" where T
        // is PrettyPrint's name for the type.
        String typeAndVal = "(" + PrettyPrint.printType(type) + ") " + val;
        return CoercionUtility.parseValue(typeAndVal).getValue();
    }

    protected static String toStringValue(Object val) throws Exception {
        return PrettyPrint.print(val, 1000);
    }

    /**
     * Null gives "". A DataSet of 10 rows and 3 columns gives its type name plus " [ 10, 3 ]", and
     * a five-element array gives its component type plus "[5]".
     */
    protected static String printValueType(Object val) {
        if (val == null) {
            return "";
        } else {
            Class<?> cls = val.getClass();
            if (DataSet.class.isAssignableFrom(cls)) {
                DataSet ds = (DataSet)val;
                return PrettyPrint.printType(cls) + " [ " + ds.getRowCount() + ", " + ds.getColumnCount() + " ]";
            } else if (cls.isArray()) {
                StringBuffer switchSB = new StringBuffer(PrettyPrint.printType(cls.getComponentType()));
                int len = Array.getLength(val);
                switchSB.append('[').append(len).append("]");
                return switchSB.toString();
            } else {
                return PrettyPrint.printType(cls);
            }
        }
    }
}
