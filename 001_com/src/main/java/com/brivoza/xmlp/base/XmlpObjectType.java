package com.brivoza.xmlp.base;

/**
 * Types of XML publisher objects, by the code kept in the repository or given as output format.
 */
public final class XmlpObjectType
{
    public static final XmlpObjectType TEMPLATE_RTF = new XmlpObjectType("RTF", XmlpFileType.RTF);
    /**
     * The code "PDF_TEMPLATE" keeps it apart from OUTPUT_PDF, whose code is "PDF";
     * getMapping("pdf") gives the output.
     */
    public static final XmlpObjectType TEMPLATE_PDF = new XmlpObjectType("PDF_TEMPLATE", XmlpFileType.PDF);
    public static final XmlpObjectType TEMPLATE_XSL = new XmlpObjectType("XSL", XmlpFileType.XSL);
    public static final XmlpObjectType TRANSLATION = new XmlpObjectType("XLF", XmlpFileType.XLF);
    /**
     * Shares the XSL file type with TEMPLATE_XSL; only the code tells them apart.
     */
    public static final XmlpObjectType TRANSFORMATION = new XmlpObjectType("TRANSFORMATION", XmlpFileType.XSL);
    public static final XmlpObjectType INPUT_XML = new XmlpObjectType("XML", XmlpFileType.XML);
    public static final XmlpObjectType OUTPUT_PDF = new XmlpObjectType("PDF", XmlpFileType.PDF);
    public static final XmlpObjectType OUTPUT_HTML = new XmlpObjectType("HTML", XmlpFileType.HTML);
    public static final XmlpObjectType OUTPUT_EXCEL = new XmlpObjectType("EXCEL", XmlpFileType.XLS);
    public static final XmlpObjectType OUTPUT_TEXT = new XmlpObjectType("TEXT", XmlpFileType.TXT);
    /**
     * No file type: the factory gives it an empty one unless createEntity is passed a file type.
     */
    public static final XmlpObjectType OUTPUT_GENERIC = new XmlpObjectType("GENERIC", null);

    private static final XmlpObjectType[] ALL = { TEMPLATE_RTF, TEMPLATE_PDF, TEMPLATE_XSL, TRANSLATION,
        TRANSFORMATION, INPUT_XML, OUTPUT_PDF, OUTPUT_HTML, OUTPUT_EXCEL, OUTPUT_TEXT, OUTPUT_GENERIC };

    private final String mObjType;
    private final XmlpFileType mFileType;

    /**
     * Private: the constants are the only instances, so == comparisons with them hold.
     */
    private XmlpObjectType(String objType, XmlpFileType fileType)
    {
        mObjType = objType;
        mFileType = fileType;
    }

    /**
     * @return the code of the type
     */
    public String getObjType()
    {
        return mObjType;
    }

    /**
     * @return the file type objects of this type have, or null for a generic output
     */
    public XmlpFileType getFileType()
    {
        return mFileType;
    }

    /**
     * @return the type of the code (any case), or null when there is none
     */
    public static XmlpObjectType getMapping(String code)
    {
        // Codes are trimmed and matched in any case. Each code is distinct, so the order of ALL
        // does not matter.
        for (int i = 0; code != null && i < ALL.length; i++)
        {
            if (ALL[i].mObjType.equalsIgnoreCase(code.trim()))
            {
                return ALL[i];
            }
        }
        return null;
    }

    boolean isOutput()
    {
        // Decided by code, so TEMPLATE_RTF and TEMPLATE_PDF are not outputs. A new output type
        // must be added here as well.
        return mObjType.equals("PDF") || mObjType.equals("HTML") || mObjType.equals("EXCEL")
            || mObjType.equals("TEXT") || this == OUTPUT_GENERIC;
    }

    public String toString()
    {
        return mObjType;
    }
}
