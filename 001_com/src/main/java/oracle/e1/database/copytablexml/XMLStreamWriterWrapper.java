/*
 * Streams a table document through StAX. startTable writes the XML declaration and opens the table
 * element. writeRow writes one row element with a col element per name. close ends the table and
 * the document and closes the target. mStarted lets writeRow and close open the table themselves,
 * with an empty name, when startTable was not called first.
 */
package oracle.e1.database.copytablexml;

import java.io.IOException;
import java.io.Writer;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes a table XML document:
 * &lt;table name="F0101"&gt;&lt;row&gt;&lt;col name="ABAN8"&gt;value&lt;/col&gt;...&lt;/row&gt;...&lt;/table&gt;.
 * A null value is written as a col element with null="true".
 */
public class XMLStreamWriterWrapper
{
    private Writer mTarget;
    private XMLStreamWriter mWriter;
    private boolean mCData;
    /**
     * True once the table element is open, so it is opened only once by writeRow or close.
     */
    private boolean mStarted = false;

    public XMLStreamWriterWrapper(Writer target) throws XMLStreamException
    {
        this(target, false);
    }

    /**
     * @param cdata write the values as CDATA sections, for long texts with markup
     */
    public XMLStreamWriterWrapper(Writer target, boolean cdata) throws XMLStreamException
    {
        mTarget = target;
        mWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(target);
        mCData = cdata;
    }

    void startTable(String tableName) throws XMLStreamException
    {
        mWriter.writeStartDocument("UTF-8", "1.0");
        mWriter.writeStartElement("table");
        // A null table name is written as an empty name attribute.
        mWriter.writeAttribute("name", tableName == null ? "" : tableName);
        mStarted = true;
    }

    void writeRow(String[] names, String[] values) throws XMLStreamException
    {
        if (!mStarted)
            startTable(null);
        mWriter.writeStartElement("row");
        // names and values are parallel; values must have at least as many entries as names.
        for (int i = 0; i < names.length; i++)
        {
            mWriter.writeStartElement("col");
            mWriter.writeAttribute("name", names[i]);
            // A null value becomes an empty col with null="true", which the reader turns back into
            // null, unlike "", which is written as empty text.
            if (values[i] == null)
                mWriter.writeAttribute("null", "true");
            else if (mCData)
                mWriter.writeCData(values[i]);
            else
                mWriter.writeCharacters(values[i]);
            mWriter.writeEndElement();
        }
        mWriter.writeEndElement();
    }

    /**
     * Ends the document and closes the target.
     */
    public void close() throws XMLStreamException, IOException
    {
        if (!mStarted)
            startTable(null);
        // Closes the table element; any row elements are already closed by writeRow.
        mWriter.writeEndElement();
        mWriter.writeEndDocument();
        mWriter.close();
        // XMLStreamWriter.close does not close the underlying Writer, so the target is closed
        // here.
        mTarget.close();
    }
}
