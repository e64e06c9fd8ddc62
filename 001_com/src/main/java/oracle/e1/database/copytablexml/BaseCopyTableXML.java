package oracle.e1.database.copytablexml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Copies table rows to and from table XML documents (see XMLStreamWriterWrapper for the
 * format), one file per table.
 */
public class BaseCopyTableXML
{
    private static final String XML_EXTENSION = ".xml";

    protected BaseCopyTableXML()
    {
    }

    /**
     * Opens the document path/name (".xml" is added when missing) for reading ("R") or writing
     * ("W"; the document is started with the name as table name).
     *
     * @return an XMLStreamReaderWrapper or an XMLStreamWriterWrapper
     */
    public static Object openXMLFile(String path, String name, String mode) throws Exception
    {
        // The ".xml" check ignores case. "F0101" becomes "F0101.xml", while "F0101.XML" is kept as
        // it is.
        String fileName = name.toLowerCase().endsWith(XML_EXTENSION) ? name : name + XML_EXTENSION;
        File file = new File(path, fileName);
        // Any other mode, in any case and including null, opens the file for reading.
        if ("W".equalsIgnoreCase(mode))
        {
            // UTF-8 is used on both sides so that text read back matches what was written.
            // FileOutputStream replaces an existing file.
            XMLStreamWriterWrapper writer =
                new XMLStreamWriterWrapper(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            writer.startTable(name);
            return writer;
        }
        // A missing file throws FileNotFoundException here.
        return new XMLStreamReaderWrapper(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    }

    /**
     * Ends a document being written and closes the file of a reader or writer.
     */
    public static void closeXMLFile(Object wrapper) throws Exception
    {
        // Objects of any other type, and null, are left alone.
        if (wrapper instanceof XMLStreamWriterWrapper)
            ((XMLStreamWriterWrapper) wrapper).close();
        else if (wrapper instanceof XMLStreamReaderWrapper)
            ((XMLStreamReaderWrapper) wrapper).close();
    }

    public static int getNumOfRowInXML(XMLStreamReaderWrapper reader)
    {
        return reader.getRowCount();
    }

    /**
     * @return the row's column names and values, each name followed by its value.
     */
    public static String[] extractXMLRowToStringArray(XMLStreamReaderWrapper reader, int row)
    {
        // For example, a row with columns A = 1 and B = x gives {"A", "1", "B", "x"}.
        return reader.getRow(row);
    }

    /**
     * Writes one row: the values, in their text form, under the column names.
     *
     * @param types the data dictionary types of the columns
     */
    public static void writeSingleRowToXML(XMLStreamWriterWrapper writer, Object[] values, String[] names,
                                           int[] types)
        throws Exception
    {
        // texts[i] belongs under names[i], so names must hold at least as many entries as values.
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
            // A byte array's toString gives no content, so binary values are written as Base64. A
            // null value stays null for writeRow.
            if (values[i] instanceof byte[])
                texts[i] = Base64.encodeBytes((byte[]) values[i]);
            else
                texts[i] = values[i] == null ? null : values[i].toString();
        }
        writer.writeRow(names, texts);
    }
}
