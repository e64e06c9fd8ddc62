/*
 * Parses a whole table XML document with StAX inside the constructor, so every row is in memory
 * before getRowCount or getRow is called. Only the table, row and col elements are acted on. Each
 * row is stored as a flat String array of name/value pairs in document order. close closes only
 * the source Reader, because the parser itself is closed once parsing ends.
 */
package oracle.e1.database.copytablexml;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads a table XML document, as XMLStreamWriterWrapper writes it, into its rows; each row is
 * the names and values of its columns, in document order.
 */
public class XMLStreamReaderWrapper
{
    private Reader mSource;
    private String mTableName;
    /** Each row: names at even indexes, the value after its name. */
    private List mRows = new ArrayList();

    public XMLStreamReaderWrapper(Reader source) throws XMLStreamException
    {
        mSource = source;
        XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(source);
        List row = null;
        String column = null;
        boolean isNull = false;
        // One buffer is reused for every column and emptied at each col start tag.
        StringBuffer value = new StringBuffer();
        while (reader.hasNext())
        {
            int event = reader.next();
            if (event == XMLStreamConstants.START_ELEMENT)
            {
                String element = reader.getLocalName();
                if ("table".equals(element))
                    mTableName = reader.getAttributeValue(null, "name");
                else if ("row".equals(element))
                    row = new ArrayList();
                else if ("col".equals(element))
                {
                    column = reader.getAttributeValue(null, "name");
                    // null="true" gives a null value even if the col has text; without it, an
                    // empty col gives "".
                    isNull = "true".equals(reader.getAttributeValue(null, "null"));
                    value.setLength(0);
                }
            }
            else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)
            {
                // Text outside a col, such as whitespace between row elements, is skipped because
                // column is null there.
                if (column != null)
                    value.append(reader.getText());
            }
            else if (event == XMLStreamConstants.END_ELEMENT)
            {
                String element = reader.getLocalName();
                // A col outside any row is ignored.
                if ("col".equals(element) && row != null)
                {
                    row.add(column);
                    // For example, <col name="ABAN8">42</col> appends "ABAN8" and then "42".
                    row.add(isNull ? null : value.toString());
                    column = null;
                }
                else if ("row".equals(element) && row != null)
                {
                    // A row with no cols becomes an empty array.
                    mRows.add(row.toArray(new String[row.size()]));
                    row = null;
                }
            }
        }
        // XMLStreamReader.close does not close the underlying Reader, which is why close() exists.
        reader.close();
    }

    String getTableName()
    {
        return mTableName;
    }

    int getRowCount()
    {
        return mRows.size();
    }

    String[] getRow(int index)
    {
        // An index out of range throws IndexOutOfBoundsException from the list.
        return (String[]) mRows.get(index);
    }

    public void close() throws IOException
    {
        mSource.close();
    }
}
