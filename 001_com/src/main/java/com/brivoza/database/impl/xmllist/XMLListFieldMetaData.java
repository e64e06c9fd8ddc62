/*
 * Describes the fields of an XML list result as parallel arrays built from a Column collection in
 * iteration order. When asked, it appends text-search score and summary fields after them.
 * Positional getters check the index, and field lookups search a list built in the same order.
 * getFieldIndex also retries a qualified field without its qualifier. Result set metadata is not
 * supported.
 */
package com.brivoza.database.impl.xmllist;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.system.xml.beans.Column;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class XMLListFieldMetaData
    implements JDBFieldMetaData
{

    /**
     * All four members have the same length, and position i in each describes the same field.
     */
    private JDBField [] mFields;
    private Class [] mFieldTypes;
    private List mFieldsAsList;
    private int [] mFieldLengths;

    XMLListFieldMetaData(
        Collection columns,
        boolean addTextSearchColumns)
    {
        int numColumns = columns.size();
        if (addTextSearchColumns) {
            // Two extra slots are reserved for the score and summary fields.
            numColumns += 2;
        }
        mFields = new JDBField[numColumns];
        mFieldsAsList = new ArrayList(numColumns);
        mFieldTypes = new Class[numColumns];
        mFieldLengths = new int[numColumns];

        int i = 0;
        Iterator columnsIter = columns.iterator();
        while(columnsIter.hasNext()) {
            Column column = (Column) columnsIter.next();
            mFields[i] = XMLListUtils.mapColumnToField(column);
            mFieldsAsList.add(mFields[i]);
            mFieldTypes[i] = XMLListUtils.mapColumnTypeToFieldType(column.getType());
            // Lengths arrive as strings, so a missing or non-numeric length throws
            // NumberFormatException and the object is never built.
            mFieldLengths[i] = Integer.parseInt(column.getLength());
            i++;
        }

        // score and summary columns follow the regular columns
        if (addTextSearchColumns) {
            // With three columns, i is 3, so score takes index 3, summary index 4, and the field
            // count is 5.
            int columnIdx = i; 

            mFields[columnIdx] = XMLListUtils.TEXT_SEARCH_SCORE_FIELD;
            mFieldsAsList.add(mFields[columnIdx]);
            mFieldTypes[columnIdx] = tagMathNumeric.class;
            mFieldLengths[columnIdx] = 8;
            columnIdx++;

            mFields[columnIdx] = XMLListUtils.TEXT_SEARCH_SUMMARY_FIELD;
            mFieldsAsList.add(mFields[columnIdx]);
            mFieldTypes[columnIdx] = String.class;
            mFieldLengths[columnIdx] = 255;
        }
    }

    private void checkFieldIndex(int fieldIndex)
    {
        // Valid indexes run from 0 to the field count minus one; anything else throws before an
        // array access.
        if ((fieldIndex < 0) || (fieldIndex >= mFields.length)) {
            throw new IllegalArgumentException("fieldIndex");
        }
    }

    int getFieldIndex(JDBField field)
        throws IllegalArgumentException
    {
        int fieldIndex = findField(field);
        // retry without the database object qualifier
        if ((fieldIndex < 0) && (field.getDatabaseObject() != null)) {
            // For example, a field qualified by a database object that is not found is looked up
            // again as a new field built from just its field name.
            fieldIndex = findField(new JDBField(field.getField()));
        }
        if (fieldIndex < 0) {
            throw new IllegalArgumentException("field");
        }
        return fieldIndex;
    }

    public int findField(JDBField field)
    {
        // This uses equals on the list, so it returns -1 when the field is absent and the first
        // position when a field appears twice.
        return mFieldsAsList.indexOf(field);
    }

    public JDBField getField(int fieldIndex)
    {
        checkFieldIndex(fieldIndex);

        return mFields[fieldIndex];
    }

    public int getFieldCount()
    {
        return mFields.length;
    }

    public int getFieldLength(int fieldIndex)
    {
        checkFieldIndex(fieldIndex);
        return mFieldLengths[fieldIndex];
    }

    public Class getFieldType(int fieldIndex)
    {
        checkFieldIndex(fieldIndex);

        return mFieldTypes[fieldIndex];
    }

    public ResultSetMetaData getResultSetMetaData()
        throws JDBException
    {
        // This call throws on every invocation, so callers must not rely on result set metadata
        // for XML lists.
        throw new JDBException(
            JDBErrorCode.OPERATION_NOT_SUPPORTED,
            "indexInfo in conjunction with XML List");
    }

}
