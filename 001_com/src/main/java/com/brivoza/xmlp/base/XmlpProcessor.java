/*
 * Turns XML data into a report object by running up to two XSL transformations in a fixed order:
 * the transformation first, then the template when its file type maps to XSL. The four setters
 * only store references, so objects can be set in any order and reused; nothing is read until
 * generateReport runs. Only the XML data, the transformation and an XSL template shape the output
 * bytes, and the result is labelled XML when no XSL template ran.
 */
package com.brivoza.xmlp.base;

import com.brivoza.xmlp.exceptions.FileTypeNotSupportedException;
import com.brivoza.xmlp.exceptions.XmlpRuntimeException;
import com.brivoza.xmlp.inputs.IXmlpInput;
import com.brivoza.xmlp.outputs.IXmlpOutput;
import com.brivoza.xmlp.templates.IXmlpTemplate;
import com.brivoza.xmlp.transformations.IXmlpTransformation;
import com.brivoza.xmlp.translations.IXmlpTranslation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Generates a report from XML data. Stand-in for the publishing engine: the XSL transformation,
 * and an XSL template, are applied to the data with the JDK's XSLT processor; RTF and PDF
 * layouts and translations need the publishing engine, which is not part of this program, so
 * the (transformed) XML data is the output of such reports.
 */
public class XmlpProcessor
{
    private IXmlpInput mXmlData;
    private IXmlpTemplate mTemplate;
    private IXmlpTransformation mTransformation;
    private IXmlpTranslation mTranslation;

    public void setXmlData(IXmlpInput data)
    {
        mXmlData = data;
    }

    public void setTemplate(IXmlpTemplate template) throws XmlpRuntimeException
    {
        mTemplate = template;
    }

    public void setTransformation(IXmlpTransformation transformation) throws XmlpRuntimeException
    {
        mTransformation = transformation;
    }

    public void setTranslation(IXmlpTranslation translation) throws XmlpRuntimeException
    {
        mTranslation = translation;
    }

    /**
     * @param outputType the output wanted
     * @return the report
     */
    public IXmlpOutput generateReport(XmlpObjectType outputType) throws XmlpRuntimeException
    {
        if (mXmlData == null)
        {
            throw new XmlpRuntimeException("No XML data to generate the report from");
        }
        try
        {
            // Reads the raw bytes, loading them from the data object's disk path if it has one and
            // holds no bytes yet.
            byte[] data = mXmlData.getFileData(true);
            if (data == null)
            {
                throw new XmlpRuntimeException("The XML data is empty");
            }
            if (mTransformation != null)
            {
                // The transformation's output becomes the input of the template step below, so it
                // must itself be XML for an XSL template to apply.
                data = transform(data, mTransformation.getFileData(true));
            }
            // The template's file type string decides, not its object type, so a template whose
            // file type was set to "xsl" with setFileType is applied.
            boolean xslTemplate = mTemplate != null
                && XmlpFileType.getFileTypeExtentionMapping(mTemplate.getFileType()) == XmlpFileType.XSL;
            if (xslTemplate)
            {
                data = transform(data, mTemplate.getFileData(true));
            }
            // Built after the transformations, so an unsupported output type is reported only
            // after both XSL runs have succeeded.
            IXmlpOutput output = XmlpObjectFactory.createOutput(outputType);
            if (!xslTemplate)
            {
                // Without an XSL template the bytes are still XML, so the label follows the
                // content: a request for OUTPUT_PDF then yields an object typed PDF whose file
                // type is "XML".
                output.setFileType(XmlpFileType.XML.getFileExtention());
            }
            // Binary mode stores the bytes unchanged.
            output.setFileData(data, true);
            return output;
        }
        catch (IOException e)
        {
            // Wraps read failures, such as a missing file at a data object's disk path.
            throw new XmlpRuntimeException("Cannot read the report's files", e);
        }
    }

    private static byte[] transform(byte[] xml, byte[] xsl) throws XmlpRuntimeException
    {
        // A transformation or template that holds no bytes and no path stops the report here.
        if (xsl == null)
        {
            throw new FileTypeNotSupportedException("The XSL file is empty");
        }
        try
        {
            // A new factory and transformer are built on each call, so each run is independent of
            // the last.
            Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(new ByteArrayInputStream(xsl)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            t.transform(new StreamSource(new ByteArrayInputStream(xml)), new StreamResult(out));
            return out.toByteArray();
        }
        catch (TransformerException e)
        {
            throw new XmlpRuntimeException("XSL transformation failed: " + e.getMessage(), e);
        }
    }
}
