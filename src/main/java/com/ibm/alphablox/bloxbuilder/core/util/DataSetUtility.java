/*
 * Converts between XML text and DataSet objects through the JAXB binding classes of the schema
 * package. Reading unmarshals and validates the document, then loadMetaData defines the columns
 * and their types, and loadData fills each row through loadRow, coercing every cell to its
 * column's type. Metadata must be loaded first, because loadRow resolves cell names to column
 * indexes and types that only exist after the columns are added. Writing builds metadata and data
 * beans through an ObjectFactory, then marshals them and strips the XML declaration. Failures
 * other than DataSetException are wrapped in a DataSetException with an error code and the input
 * as token.
 */
package com.ibm.alphablox.bloxbuilder.core.util;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DataType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.DatasetElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MetadataType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ObjectFactory;
import com.ibm.alphablox.bloxbuilder.common.util.CoercionUtility;
import com.ibm.alphablox.bloxbuilder.common.util.TypeUtility;
import com.ibm.alphablox.bloxbuilder.core.DataSet;
import com.ibm.alphablox.bloxbuilder.core.data.DataSetException;
import com.ibm.alphablox.bloxbuilder.core.data.DataSetImpl;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.xml.sax.InputSource;

/**
 * Utility class for converting data sets to and from XML.
 */
public class DataSetUtility {

    /**
     * Package given to JAXBContext.newInstance for both reading and writing; a new context is
     * built on every call.
     */
    private static final String SCHEMA_PACKAGE =
        "com.ibm.alphablox.bloxbuilder.common.schema.datatypes";

    /**
     * Matched literally against the start of the marshalled text; a declaration written any other
     * way is left in the output.
     */
    private static final String XML_PROLOGUE =
        "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";


    /**
     * Creates a new DataSet from the specified XML document.
     *
     * @param xmlDocument A String containing the XML to be loaded into the DataSet.
     *
     * @return	DataSet	A DataSet containing the data described by the XML parameter.
     * @throws DataSetException
     */
    public static DataSet
    createDataSet(String xmlDocument) throws DataSetException {
        // A null document yields a null DataSet rather than an exception.
        if (xmlDocument == null) return null;
        try {
            DataSetImpl result = new DataSetImpl(null);
            // Obtain the JavaBean hierarchy for this document and perform
            // the validation.  If there is a problem, an exception tells
            // the caller what is wrong.
            DatasetElement elem = (DatasetElement)getElement(xmlDocument);
            // Must precede loadData so that getColumnIndex and getColumnType can answer for each
            // cell.
            loadMetaData(elem, result);
            loadData(elem, result);
            return result;
        } catch (DataSetException e) {
            // Rethrown as is so the specific codes from the metadata and row checks are not
            // replaced by the generic wrapper below.
            throw e;
        } catch (Exception e) {
            // Parse and validation errors, and any other unexpected failure, are reported under
            // this code with the whole document as the token.
            throw new DataSetException(-52312,
                    new Object[] { xmlDocument },
                    e);
        }
    }

    /**
     * Generates an XML document from the specified DataSet.
     *
     * @param dataSet DataSet containing the data to be serialized into
     *                the returned XML.
     
     * @return String XML document containing the metadata and data of the dataSet
     */
    public static String generateXML(DataSet dataSet) throws DataSetException {
        // A null DataSet yields null XML rather than an exception.
        if (dataSet == null) return null;
        try {
            // Create the Binding hierarchy for this data and then
            // marshall to create the XML file.
            ObjectFactory factory = new ObjectFactory();
            DatasetElement elem = factory.createDatasetElement();
            generateMetaDataXML(dataSet, elem, factory);
            generateDataXML(dataSet, elem, factory);
            return generateXML(elem);
        } catch (DataSetException e) {
            throw e;
        } catch (Exception e) {
            // Any failure other than DataSetException is reported under this code with the DataSet
            // as the token.
            throw new DataSetException(-52316,
                    new Object[] { dataSet },
                    e);
        }
    }

    private static Object
    getElement(String xmlDocument)
        throws JAXBException
    {
        JAXBContext jc = JAXBContext.newInstance(SCHEMA_PACKAGE);
        Unmarshaller u = jc.createUnmarshaller();
        u.setValidating(true);
        u.setEventHandler(
            new ValidationEventHandler() {
                public boolean handleEvent(ValidationEvent event) {
                    // Returning false stops unmarshalling at the first validation event, so
                    // unmarshal throws instead of building a partial bean tree.
                    return false;
                }
            }
        );
        StringReader sr = new StringReader(xmlDocument);
        InputSource is = new InputSource(sr);
        return u.unmarshal(is);
    }

    private static void
    loadMetaData(DatasetElement elem, DataSetImpl ds)
        throws DataSetException
    {
        // Names already seen, so that a duplicate column name is rejected before it reaches the
        // DataSet.
        Set set = new HashSet();
        MetadataType meta = elem.getMetadata();
        MetadataType.ColumnsType cols = meta.getColumns();
        List l = cols.getColumn();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            Class columnType = null;
            MetadataType.ColumnsType.ColumnType col =
                (MetadataType.ColumnsType.ColumnType)i.next();
            String columnName = col.getName();
            // Two column entries named "Sales" make the second one throw -52315.
            if (set.contains(columnName)) {
                throw new DataSetException(
                    -52315,
                    new Object[] { columnName });
            }
            set.add(columnName);
            String typeName = col.getType();
            // A column without a type attribute accepts any value, because values are coerced to
            // Object.
            if (typeName == null) {
                columnType = Object.class;
            } else {
                columnType = TypeUtility.parseType(typeName);
                // An unrecognised type name is reported with both the type and the column name.
                if (columnType == null) {
                    throw new DataSetException(
                        -52308,
                        new Object[] { typeName, columnName });
                }
            }
            // Columns get their indexes in document order.
            ds.addColumn(columnName);
            ds.setColumnType(columnName, columnType);
        }
    }

    private static void
    loadData(DatasetElement elem, DataSetImpl ds)
        throws Exception {
        DataType dataBean = elem.getData();
        // Without a data element the DataSet has its columns but no rows.
        if (dataBean == null) return;
        List rowList = dataBean.getRow();
        Iterator iter = rowList.iterator();
        int rowIndex = 0;
        while (iter.hasNext()) {
            DataType.RowType rowBean = (DataType.RowType)iter.next();
            // The index advances for every row element, empty ones included, so row positions
            // follow the document.
            loadRow(rowBean, ds, rowIndex++);

        }
    }

    private static void
    loadRow(DataType.RowType row,
            DataSetImpl ds,
            int rowIndex)
        throws Exception {
        // Cleared for each row, so the same column may appear once in every row but not twice in
        // one row.
        Set colSet = new HashSet();
        List columns = row.getColumn();
        if (columns.size() > 0) {
            Iterator iter = columns.iterator();
            while (iter.hasNext()) {
                DataType.RowType.ColumnType col = (DataType.RowType.ColumnType)iter.next();
                String columnName = col.getName();
                int columnIndex = ds.getColumnIndex(columnName);

                // Do some simple validation
                if (columnIndex < 0) {
                    // A cell naming a column absent from the metadata is rejected.
                    throw new DataSetException(
                        -52309,
                        new Object[] { columnName });
                } else if (colSet.contains(columnName)) {
                    // The row is reported 1-based: the third row element has rowIndex 2 and
                    // appears as 3.
                    throw new DataSetException(
                        -52311,
                        new Object[] { new Integer(rowIndex+1),
                                       columnName });
                } else {
                    colSet.add(columnName);
                }

                Class columnType = ds.getColumnType(columnIndex);
                Object value = null;
                try {
                    // The cell value is converted to the column's declared type; a conversion
                    // failure is reported with the column name and the raw value.
                    value = CoercionUtility.coerceValue(col.getValue(),
                                                    columnType);
                } catch (Exception e) {
                    throw new DataSetException(
                        -52310,
                        new Object[] { columnName, col.getValue() },e);
                }
                // Only the columns listed in this row element are written; the others are not set
                // here.
                ds.setCellValue(rowIndex, columnIndex, value);
            }
        } else {
            // Empty row - add a blank row to the DataSet
            ds.setCellValue(rowIndex, 0, null);
        }
    }

    private static void
    generateMetaDataXML(DataSet ds,
                                DatasetElement elem,
                                ObjectFactory factory)
        throws Exception {
        // Metadata is always written, even when the DataSet has no columns.
        MetadataType meta = factory.createMetadataType();
        elem.setMetadata(meta);
        MetadataType.ColumnsType cols = 
            factory.createMetadataTypeColumnsType();
        meta.setColumns(cols);
        List colList = cols.getColumn();
        int degree = ds.getColumnCount();
        int cIndex = 0;
                // Metadata
        for (cIndex = 0; cIndex < degree; cIndex++) {
            MetadataType.ColumnsType.ColumnType col =
                factory.createMetadataTypeColumnsTypeColumnType();
            col.setName(ds.getColumnName(cIndex));
            // printType gives the short form, so java.lang.String is written as "String".
            col.setType(PrettyPrint.printType(ds.getColumnType(cIndex)));
            colList.add(col);
        }
    }

    private static void
    generateDataXML(DataSet ds, DatasetElement elem, ObjectFactory factory)
        throws Exception {
        int rows = ds.getRowCount();
        // With no rows the data element is left out, which loadData reads back as a DataSet with
        // no rows.
        if (rows == 0) return;
        DataType data = factory.createDataType();
        elem.setData(data);
        // Data
        int cIndex = 0;
        int rIndex = 0;
        List rowList = data.getRow();
        int degree = ds.getColumnCount();
        // Names are indexed by column position, matching cIndex below.
        String[] names = ds.getColumnNames();
        // Add each row; null cells are left out
        for (rIndex = 0; rIndex < rows; rIndex++) {
            DataType.RowType row =
                factory.createDataTypeRowType();
            // The row is added even if all of its cells are null, which produces an empty row
            // element that loading turns back into a blank row.
            rowList.add(row);
            List cells = row.getColumn();
            for (cIndex = 0; cIndex < degree; cIndex++) {
                Object cellValue = ds.getCellValue(rIndex, cIndex);
                // Null cells are omitted, so on reading back they are never set.
                if (cellValue != null) {
                    DataType.RowType.ColumnType col =
                        factory.createDataTypeRowTypeColumnType();
                    col.setName(names[cIndex]);
                    // The text comes from PrettyPrint.print; for example, a Calendar is written as
                    // its Date string.
                    col.setValue(PrettyPrint.print(cellValue));
                    cells.add(col);
                }
            }
        }

    }

    private static String
    generateXML(DatasetElement elem)
        throws JAXBException
    {
        StringWriter sw = new StringWriter();
        JAXBContext jc = JAXBContext.newInstance(SCHEMA_PACKAGE);
        Marshaller m = jc.createMarshaller();
        // Asks the marshaller for indented output.
        m.setProperty("jaxb.formatted.output", Boolean.TRUE);
        m.marshal(elem, sw);
        String result = sw.toString();
        // Strips the declaration so the returned text begins with the root element.
        if (result.startsWith(XML_PROLOGUE)) {
			result = result.substring(XML_PROLOGUE.length());
        }
        return result;
    }
}
