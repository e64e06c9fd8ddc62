/*
 * Creates every XML publisher object as the one package-private XmlpObject, choosing its type and
 * its starting file type and rejecting combinations the caller may not ask for. Each method checks
 * its argument first and throws an XmlpRuntimeException subclass before anything is built;
 * createInput and createTransformation take no argument and throw nothing.
 */
package com.brivoza.xmlp.base;

import com.brivoza.xmlp.exceptions.FileTypeNotSupportedException;
import com.brivoza.xmlp.exceptions.ObjectTypeNotSupportedException;
import com.brivoza.xmlp.exceptions.XmlpRuntimeException;
import com.brivoza.xmlp.inputs.IXmlpInput;
import com.brivoza.xmlp.outputs.IXmlpOutput;
import com.brivoza.xmlp.templates.IXmlpTemplate;
import com.brivoza.xmlp.transformations.IXmlpTransformation;
import com.brivoza.xmlp.translations.IXmlpTranslation;

/**
 * Makes the XML publisher objects.
 */
public final class XmlpObjectFactory
{
    private XmlpObjectFactory()
    {
    }

    /**
     * @param type the object type
     * @param fileType the file type, for a generic output; may be null
     */
    public static IXmlpObject createEntity(XmlpObjectType type, XmlpFileType fileType) throws XmlpRuntimeException
    {
        if (type == null)
        {
            throw new ObjectTypeNotSupportedException("No XML publisher object type");
        }
        // An explicit file type wins over the type's own. For OUTPUT_GENERIC with no file type,
        // both are null and the object starts with an empty file type string.
        return new XmlpObject(type, fileType != null ? fileType : type.getFileType());
    }

    /**
     * @throws ObjectTypeNotSupportedException when the type is no output type
     * @throws FileTypeNotSupportedException when the output type has no file type
     */
    public static IXmlpOutput createOutput(XmlpObjectType type) throws XmlpRuntimeException
    {
        // Output types are those isOutput accepts: PDF, HTML, EXCEL, TEXT and GENERIC. A null type
        // gives the message "Not an output type: null".
        if (type == null || !type.isOutput())
        {
            throw new ObjectTypeNotSupportedException("Not an output type: " + type);
        }
        // Only the generic output may lack a file type; it is built with null, so its file type
        // string starts empty.
        if (type != XmlpObjectType.OUTPUT_GENERIC && type.getFileType() == null)
        {
            throw new FileTypeNotSupportedException("No file type for output " + type);
        }
        return new XmlpObject(type, type.getFileType());
    }

    public static IXmlpInput createInput()
    {
        return new XmlpObject(XmlpObjectType.INPUT_XML, XmlpFileType.XML);
    }

    public static IXmlpTemplate createTemplate(XmlpObjectType type) throws XmlpRuntimeException
    {
        // Checked by identity against the three template constants, so a null type also reaches
        // the exception.
        if (type != XmlpObjectType.TEMPLATE_RTF && type != XmlpObjectType.TEMPLATE_PDF
            && type != XmlpObjectType.TEMPLATE_XSL)
        {
            throw new ObjectTypeNotSupportedException("Not a template type: " + type);
        }
        return new XmlpObject(type, type.getFileType());
    }

    public static IXmlpTranslation createTranslation(XmlpFileType fileType) throws XmlpRuntimeException
    {
        // A null file type is accepted; in every case the translation is made as XLF.
        if (fileType != null && fileType != XmlpFileType.XLF)
        {
            throw new FileTypeNotSupportedException("Not a translation file type: " + fileType);
        }
        return new XmlpObject(XmlpObjectType.TRANSLATION, XmlpFileType.XLF);
    }

    public static IXmlpTransformation createTransformation() throws XmlpRuntimeException
    {
        return new XmlpObject(XmlpObjectType.TRANSFORMATION, XmlpFileType.XSL);
    }
}
