package com.brivoza.xmlp.base;

/**
 * File types of XML publisher objects, by extension.
 */
public final class XmlpFileType
{
    public static final XmlpFileType RTF = new XmlpFileType("RTF");
    public static final XmlpFileType PDF = new XmlpFileType("PDF");
    public static final XmlpFileType XSL = new XmlpFileType("XSL");
    public static final XmlpFileType XLF = new XmlpFileType("XLF");
    public static final XmlpFileType XML = new XmlpFileType("XML");
    public static final XmlpFileType HTML = new XmlpFileType("HTML");
    public static final XmlpFileType MHT = new XmlpFileType("MHT");
    public static final XmlpFileType XLS = new XmlpFileType("XLS");
    public static final XmlpFileType TXT = new XmlpFileType("TXT");

    /**
     * Each extension is distinct, so the order here does not change which type a lookup finds.
     */
    private static final XmlpFileType[] ALL = { RTF, PDF, XSL, XLF, XML, HTML, MHT, XLS, TXT };

    private final String mExtension;

    /**
     * Private: the constants are the only instances, so types can be compared with ==.
     */
    private XmlpFileType(String extension)
    {
        mExtension = extension;
    }

    public String getFileExtention()
    {
        return mExtension;
    }

    /**
     * @return the type of the extension (any case), or null when it is not an XML publisher type
     */
    public static XmlpFileType getFileTypeExtentionMapping(String extension)
    {
        // A null extension skips the loop and gives null. The extension is trimmed first, so " rtf
        // " gives RTF.
        for (int i = 0; extension != null && i < ALL.length; i++)
        {
            if (ALL[i].mExtension.equalsIgnoreCase(extension.trim()))
            {
                return ALL[i];
            }
        }
        return null;
    }

    /**
     * @return the type of the file name's extension, or null
     */
    public static XmlpFileType getFileType(String filename)
    {
        // Only the text after the last dot counts: "a.b.pdf" gives PDF, and "name." gives an empty
        // extension and so null.
        if (filename == null || filename.lastIndexOf('.') < 0)
        {
            return null;
        }
        return getFileTypeExtentionMapping(filename.substring(filename.lastIndexOf('.') + 1));
    }

    public String toString()
    {
        return mExtension;
    }
}
