package oracle.e1.database.copytablexml;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Copies the records of one spec table to and from table XML documents. The columns are given
 * with their two-character table prefix, as the document names them; the records name the fields
 * without it. Values are converted by the data dictionary type of each column: numbers to and
 * from tagMathNumeric, dates as yyyy-MM-dd, binary values as Base64, anything else as text.
 */
public class E1CopyTableXML extends BaseCopyTableXML
{
    /**
     * Column names longer than this lose their first two characters as record field names.
     */
    private static final int PREFIX_LENGTH = 2;

    private String[] mColumns;
    private int[] mTypes;
    private int[] mDisplayDecimals;
    private int[] mFileDecimals;

    public E1CopyTableXML(String[] columns, int[] types, int[] displayDecimals, int[] fileDecimals)
    {
        mColumns = columns;
        mTypes = types;
        mDisplayDecimals = displayDecimals;
        mFileDecimals = fileDecimals;
    }

    /**
     * Starts the document of the table.
     */
    public static void initStreamWriter(XMLStreamWriterWrapper writer, String tableName) throws Exception
    {
        writer.startTable(tableName);
    }

    /**
     * @return the records of the rows from start on, at most count of them.
     */
    public JDBFieldMap[] extractXMLToArray(XMLStreamReaderWrapper reader, int start, int count) throws Exception
    {
        // The range is clipped to the rows read; for example, 10 rows with start 8 and count 5
        // give end 10 and two records. A start past the last row gives an empty array.
        int end = Math.min(reader.getRowCount(), start + count);
        JDBFieldMap[] records = new JDBFieldMap[Math.max(0, end - start)];
        for (int r = start; r < end; r++)
        {
            String[] row = reader.getRow(r);
            JDBFieldAssignment record = new JDBFieldAssignment(mColumns.length);
            for (int c = 0; c < mColumns.length; c++)
            {
                String text = null;
                // Names are compared after trimming. A column named twice takes its last value,
                // and a column missing from the row stays null. A trailing name with no value
                // after it is ignored.
                for (int i = 0; i + 1 < row.length; i += 2)
                {
                    if (row[i].trim().equals(mColumns[c]))
                        text = row[i + 1];
                }
                record.addField(fieldName(mColumns[c]), fromText(text, mTypes[c]));
            }
            records[r - start] = record;
        }
        return records;
    }

    /**
     * Writes the records, the i-th field of each under the i-th column.
     */
    public void extractArrayToXML(XMLStreamWriterWrapper writer, JDBFieldMap[] records, String[] columns)
        throws Exception
    {
        for (int r = 0; r < records.length; r++)
        {
            String[] texts = new String[columns.length];
            for (int c = 0; c < columns.length; c++)
                texts[c] = toText(records[r].getValue(c));
            writer.writeRow(columns, texts);
        }
    }

    private static String fieldName(String column)
    {
        // For example, "ABAN8" becomes "AN8". A name of two characters or fewer is kept whole.
        return column.length() > PREFIX_LENGTH ? column.substring(PREFIX_LENGTH) : column;
    }

    /**
     * SimpleDateFormat keeps parse state between calls, so a new one is made for each call rather
     * than being shared.
     */
    private static SimpleDateFormat dateFormat()
    {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    private static String toText(Object value)
    {
        if (value == null)
            return null;
        if (value instanceof byte[])
            return Base64.encodeBytes((byte[]) value);
        if (value instanceof Date)
            return dateFormat().format((Date) value);
        // toPlainString never uses exponent notation: a value of 1E+3 is written as "1000".
        if (value instanceof BigDecimal)
            return ((BigDecimal) value).toPlainString();
        return value.toString();
    }

    private static Object fromText(String text, int type) throws ParseException
    {
        // A missing column, or one marked null="true", stays null whatever its type.
        if (text == null)
            return null;
        switch (type)
        {
            case DataTypes.EVDT_MATH_NUMERIC:
            case DataTypes.EVDT_SHORT:
            case DataTypes.EVDT_USHORT:
            case DataTypes.EVDT_LONG:
            case DataTypes.EVDT_ULONG:
            case DataTypes.EVDT_ID:
            case DataTypes.EVDT_ID2:
            case DataTypes.EVDT_INT:
            case DataTypes.EVDT_BYTE:
                // Blank numeric text reads as zero, not null.
                return new tagMathNumeric(text.trim().length() == 0 ? "0" : text.trim(), 0);
            case DataTypes.EVDT_JDEDATE:
                // Blank date text reads as null, unlike a blank number.
                return text.trim().length() == 0 ? null : dateFormat().parse(text.trim());
            case DataTypes.EVDT_BINARY:
            case DataTypes.EVDT_VARBINARY:
            case DataTypes.EVDT_LONGVARBINARY:
                // Binary text is decoded without trimming.
                return Base64.decode(text);
            default:
                // Other types keep their text exactly, including leading and trailing spaces.
                return text;
        }
    }
}
