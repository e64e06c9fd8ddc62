/*
 * Holds one row of an XML list result as a map from JDBField to value. The constructor walks the
 * Format's columns and converts each string value to the type that the shared field metadata
 * reports for that field, or stores a type default when the value is absent. It then adds score
 * and summary entries when the Format has them. Reads look up the map by index (through the
 * metadata's field at that index), by JDBField, or by a name turned into a field; the String
 * getters use toString.
 */
package com.brivoza.database.impl.xmllist;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.system.xml.beans.Column;
import com.brivoza.system.xml.beans.Format;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class XMLListFieldMap
    implements JDBFieldMap
{
    
    /**
     * These defaults are shared by every row built here, so the same instances are handed to all
     * callers.
     */
    private static final tagMathNumeric ZERO_MATH_NUMERIC = new tagMathNumeric(
        "0", 1);

    private static final String EMPTY_STRING = "";
    private static final SqlDate ZERO_DATE = new SqlDate(0L);
    private static final Integer ZERO_INTEGER = new Integer(0);
    private static final Double ZERO_DOUBLE = new Double(0);
    private static final byte[] ZERO_BYTES = new byte[0];
    
    private XMLListFieldMetaData mFieldMetaData;
    /**
     * Keyed by JDBField, so name and index lookups rely on JDBField equality and hashing to match
     * the stored keys.
     */
    private Map mContents;
    
    XMLListFieldMap(XMLListFieldMetaData fieldMetaData, Format format)
    {
        mContents = new HashMap();
        mFieldMetaData = fieldMetaData;
        
        Iterator columns = format.getColumns().iterator();
        while(columns.hasNext()) {
            Column column = (Column) columns.next();
            
            JDBField field = XMLListUtils.mapColumnToField(column);
            String value = column.getValue();

            // missing values are replaced by a default of the field's type
            Class fieldType = fieldMetaData.getFieldType(fieldMetaData.getFieldIndex(field));
            if (fieldType == tagMathNumeric.class) {
                if (value != null) {
                    mContents.put(field, new tagMathNumeric(value, 0));
                } else {
                    mContents.put(field, ZERO_MATH_NUMERIC);
                }
            } else if (fieldType == String.class) {
                if (value != null) {
                    mContents.put(field, value);
                } else {
                    mContents.put(field, EMPTY_STRING);
                }
            } else if (fieldType == SqlDate.class) {
                if (value != null) {
                    mContents.put(field, value);
                } else {
                    mContents.put(field, ZERO_DATE);
                }
            } else if (fieldType == boolean.class) {
                if (value != null) {
                    // Boolean parsing yields true only for "true" in any case, so a value such as
                    // "yes" or "1" becomes false.
                    mContents.put(field, new Boolean(value));
                } else {
                    mContents.put(field, Boolean.FALSE);
                }
            } else if (fieldType == int.class) {
                if (value != null) {
                    // A non-numeric string throws NumberFormatException out of the constructor;
                    // the same holds for the double branch.
                    mContents.put(field, new Integer(value));
                } else {
                    mContents.put(field, ZERO_INTEGER);
                }
            } else if (fieldType == double.class) {
                if (value != null) {
                    mContents.put(field, new Double(value));
                } else {
                    mContents.put(field, ZERO_DOUBLE);
                }
            } else if (fieldType == byte [].class) {
                if (value != null) {
                    // The bytes come from the platform default charset.
                    mContents.put(field, value.getBytes());
                } else {
                    mContents.put(field, ZERO_BYTES);
                }
            } else { 
                // For any type not listed, the raw string is kept, and a missing value stays null.
                mContents.put(field, value);
            }
        }

        // Score and summary are only stored when present, so reading them on a Format without them
        // returns null.
        Double score = format.getScore();
        if (score != null) {
            mContents.put(XMLListUtils.TEXT_SEARCH_SCORE_FIELD, score);
        }

        String summary = format.getSummary();
        if (summary != null) {
            mContents.put(XMLListUtils.TEXT_SEARCH_SUMMARY_FIELD, summary);
        }
    }

    public JDBFieldMetaData getFieldMetaData()
    {
        return mFieldMetaData;
    }
    
    public String getString(int fieldIndex)
        throws JDBException
    {
        // getField throws IllegalArgumentException for an index outside 0 to the field count minus
        // one.
        Object value = mContents.get(mFieldMetaData.getField(fieldIndex));
        if (value != null) {
            return value.toString();
        } else {
            // Null means no entry or a stored null, for example an unlisted field type with no
            // value.
            return null;
        }
    }
    
    public String getString(JDBField field)
        throws JDBException
    {
        Object value = mContents.get(field);
        if (value != null) {
            return value.toString();
        } else {
            return null;
        }
    }
    
    public String getString(String field)
        throws JDBException
    {
        // The name becomes a new JDBField, and it finds a value only if that field equals a stored
        // key.
        Object value = mContents.get(JDBField.newField(field));
        if (value != null) {
            return value.toString();
        } else {
            return null;
        }
    }

    public Object getValue(int fieldIndex)
        throws JDBException
    {
        return mContents.get(mFieldMetaData.getField(fieldIndex));
    }

    public Object getValue(JDBField field)
        throws JDBException
    {
        return mContents.get(field);
    }

    public Object getValue(String field)
        throws JDBException
    {
        return mContents.get(JDBField.newField(field));
    }

}
