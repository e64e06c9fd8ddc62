package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAPrintInfo.
 */
public class RDAPrintInfo implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _pageSize.
     */
    private int _pageSize;

    /**
     * keeps track of state for field: _pageSize
     */
    private boolean _has_pageSize;

    /**
     * Field _pageWidth.
     */
    private long _pageWidth;

    /**
     * keeps track of state for field: _pageWidth
     */
    private boolean _has_pageWidth;

    /**
     * Field _pageHeight.
     */
    private long _pageHeight;

    /**
     * keeps track of state for field: _pageHeight
     */
    private boolean _has_pageHeight;

    /**
     * Field _pageSource.
     */
    private int _pageSource;

    /**
     * keeps track of state for field: _pageSource
     */
    private boolean _has_pageSource;

    /**
     * Field _pageOrientation.
     */
    private int _pageOrientation;

    /**
     * keeps track of state for field: _pageOrientation
     */
    private boolean _has_pageOrientation;

    /**
     * Field _RDAFont.
     */
    private java.lang.String _RDAFont;

    /**
     * Field _RDACharacterSet.
     */
    private java.lang.String _RDACharacterSet;

    /**
     * Field _RDACodePage.
     */
    private java.lang.String _RDACodePage;

    /**
     * Field _RDAServerString1.
     */
    private java.lang.String _RDAServerString1;

    /**
     * Field _RDAServerString2.
     */
    private java.lang.String _RDAServerString2;

    /**
     * Field _RDAPrinterType.
     */
    private long _RDAPrinterType;

    /**
     * keeps track of state for field: _RDAPrinterType
     */
    private boolean _has_RDAPrinterType;

    /**
     * Field _RDAQueueName.
     */
    private java.lang.String _RDAQueueName;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAPrintInfo() 
     {
        // A new instance has every has-flag false, every numeric field 0 and every String null.
        // Nothing counts as present until a setter runs.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deletePageHeight
     */
    public void deletePageHeight()
    {
        // Only the presence flag is cleared. The last height stays in the field and getPageHeight
        // still returns it, so callers must check hasPageHeight first.
        this._has_pageHeight= false;
    } //-- void deletePageHeight() 

    /**
     * Method deletePageOrientation
     */
    public void deletePageOrientation()
    {
        // Same rule as deletePageHeight: the stored orientation is kept and only the flag drops.
        this._has_pageOrientation= false;
    } //-- void deletePageOrientation() 

    /**
     * Method deletePageSize
     */
    public void deletePageSize()
    {
        // After setPageSize(5) then deletePageSize(), getPageSize() still returns 5 while
        // hasPageSize() returns false. The descriptor then reports no value, so PageSize is left
        // out when marshalling.
        this._has_pageSize= false;
    } //-- void deletePageSize() 

    /**
     * Method deletePageSource
     */
    public void deletePageSource()
    {
        // Same rule as deletePageHeight: the stored source value is kept and only the flag drops.
        this._has_pageSource= false;
    } //-- void deletePageSource() 

    /**
     * Method deletePageWidth
     */
    public void deletePageWidth()
    {
        // Same rule as deletePageHeight: the stored width is kept and only the flag drops.
        this._has_pageWidth= false;
    } //-- void deletePageWidth() 

    /**
     * Method deleteRDAPrinterType
     */
    public void deleteRDAPrinterType()
    {
        // Same rule as deletePageHeight: the stored printer type is kept and only the flag drops.
        this._has_RDAPrinterType= false;
    } //-- void deleteRDAPrinterType() 

    /**
     * Returns the value of field 'pageHeight'.
     * 
     * @return the value of field 'pageHeight'.
     */
    public long getPageHeight()
    {
        // Returns 0 when never set, which looks the same as an explicit 0. hasPageHeight tells the
        // two apart.
        return this._pageHeight;
    } //-- long getPageHeight() 

    /**
     * Returns the value of field 'pageOrientation'.
     * 
     * @return the value of field 'pageOrientation'.
     */
    public int getPageOrientation()
    {
        return this._pageOrientation;
    } //-- int getPageOrientation() 

    /**
     * Returns the value of field 'pageSize'.
     * 
     * @return the value of field 'pageSize'.
     */
    public int getPageSize()
    {
        // Returns 0 both when never set and after setPageSize(0). Only hasPageSize separates them.
        return this._pageSize;
    } //-- int getPageSize() 

    /**
     * Returns the value of field 'pageSource'.
     * 
     * @return the value of field 'pageSource'.
     */
    public int getPageSource()
    {
        return this._pageSource;
    } //-- int getPageSource() 

    /**
     * Returns the value of field 'pageWidth'.
     * 
     * @return the value of field 'pageWidth'.
     */
    public long getPageWidth()
    {
        return this._pageWidth;
    } //-- long getPageWidth() 

    /**
     * Returns the value of field 'RDACharacterSet'.
     * 
     * @return the value of field 'RDACharacterSet'.
     */
    public java.lang.String getRDACharacterSet()
    {
        return this._RDACharacterSet;
    } //-- java.lang.String getRDACharacterSet() 

    /**
     * Returns the value of field 'RDACodePage'.
     * 
     * @return the value of field 'RDACodePage'.
     */
    public java.lang.String getRDACodePage()
    {
        return this._RDACodePage;
    } //-- java.lang.String getRDACodePage() 

    /**
     * Returns the value of field 'RDAFont'.
     * 
     * @return the value of field 'RDAFont'.
     */
    public java.lang.String getRDAFont()
    {
        return this._RDAFont;
    } //-- java.lang.String getRDAFont() 

    /**
     * Returns the value of field 'RDAPrinterType'.
     * 
     * @return the value of field 'RDAPrinterType'.
     */
    public long getRDAPrinterType()
    {
        return this._RDAPrinterType;
    } //-- long getRDAPrinterType() 

    /**
     * Returns the value of field 'RDAQueueName'.
     * 
     * @return the value of field 'RDAQueueName'.
     */
    public java.lang.String getRDAQueueName()
    {
        return this._RDAQueueName;
    } //-- java.lang.String getRDAQueueName() 

    /**
     * Returns the value of field 'RDAServerString1'.
     * 
     * @return the value of field 'RDAServerString1'.
     */
    public java.lang.String getRDAServerString1()
    {
        return this._RDAServerString1;
    } //-- java.lang.String getRDAServerString1() 

    /**
     * Returns the value of field 'RDAServerString2'.
     * 
     * @return the value of field 'RDAServerString2'.
     */
    public java.lang.String getRDAServerString2()
    {
        return this._RDAServerString2;
    } //-- java.lang.String getRDAServerString2() 

    /**
     * Method hasPageHeight
     */
    public boolean hasPageHeight()
    {
        // True only after setPageHeight and until deletePageHeight. While it is false, the
        // descriptor hands back null for this attribute.
        return this._has_pageHeight;
    } //-- boolean hasPageHeight() 

    /**
     * Method hasPageOrientation
     */
    public boolean hasPageOrientation()
    {
        return this._has_pageOrientation;
    } //-- boolean hasPageOrientation() 

    /**
     * Method hasPageSize
     */
    public boolean hasPageSize()
    {
        return this._has_pageSize;
    } //-- boolean hasPageSize() 

    /**
     * Method hasPageSource
     */
    public boolean hasPageSource()
    {
        return this._has_pageSource;
    } //-- boolean hasPageSource() 

    /**
     * Method hasPageWidth
     */
    public boolean hasPageWidth()
    {
        return this._has_pageWidth;
    } //-- boolean hasPageWidth() 

    /**
     * Method hasRDAPrinterType
     */
    public boolean hasRDAPrinterType()
    {
        return this._has_RDAPrinterType;
    } //-- boolean hasRDAPrinterType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException turns into false. Any other runtime exception from validate
        // reaches the caller.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Castor takes the field layout from RDAPrintInfoDescriptor. The declared
        // ValidationException means an instance that fails validation can stop the write.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'pageHeight'.
     * 
     * @param pageHeight the value of field 'pageHeight'.
     */
    public void setPageHeight(long pageHeight)
    {
        this._pageHeight = pageHeight;
        // The flag is set for every value, including 0 and negatives. No range is checked here.
        this._has_pageHeight = true;
    } //-- void setPageHeight(long) 

    /**
     * Sets the value of field 'pageOrientation'.
     * 
     * @param pageOrientation the value of field 'pageOrientation'.
     */
    public void setPageOrientation(int pageOrientation)
    {
        this._pageOrientation = pageOrientation;
        this._has_pageOrientation = true;
    } //-- void setPageOrientation(int) 

    /**
     * Sets the value of field 'pageSize'.
     * 
     * @param pageSize the value of field 'pageSize'.
     */
    public void setPageSize(int pageSize)
    {
        this._pageSize = pageSize;
        // setPageSize(0) makes hasPageSize() true, so PageSize="0" is written instead of being
        // omitted.
        this._has_pageSize = true;
    } //-- void setPageSize(int) 

    /**
     * Sets the value of field 'pageSource'.
     * 
     * @param pageSource the value of field 'pageSource'.
     */
    public void setPageSource(int pageSource)
    {
        this._pageSource = pageSource;
        this._has_pageSource = true;
    } //-- void setPageSource(int) 

    /**
     * Sets the value of field 'pageWidth'.
     * 
     * @param pageWidth the value of field 'pageWidth'.
     */
    public void setPageWidth(long pageWidth)
    {
        this._pageWidth = pageWidth;
        this._has_pageWidth = true;
    } //-- void setPageWidth(long) 

    /**
     * Sets the value of field 'RDACharacterSet'.
     * 
     * @param RDACharacterSet the value of field 'RDACharacterSet'.
     */
    public void setRDACharacterSet(java.lang.String RDACharacterSet)
    {
        // Strings carry no presence flag. Null means absent, and passing null here clears the
        // value.
        this._RDACharacterSet = RDACharacterSet;
    } //-- void setRDACharacterSet(java.lang.String) 

    /**
     * Sets the value of field 'RDACodePage'.
     * 
     * @param RDACodePage the value of field 'RDACodePage'.
     */
    public void setRDACodePage(java.lang.String RDACodePage)
    {
        this._RDACodePage = RDACodePage;
    } //-- void setRDACodePage(java.lang.String) 

    /**
     * Sets the value of field 'RDAFont'.
     * 
     * @param RDAFont the value of field 'RDAFont'.
     */
    public void setRDAFont(java.lang.String RDAFont)
    {
        this._RDAFont = RDAFont;
    } //-- void setRDAFont(java.lang.String) 

    /**
     * Sets the value of field 'RDAPrinterType'.
     * 
     * @param RDAPrinterType the value of field 'RDAPrinterType'.
     */
    public void setRDAPrinterType(long RDAPrinterType)
    {
        this._RDAPrinterType = RDAPrinterType;
        this._has_RDAPrinterType = true;
    } //-- void setRDAPrinterType(long) 

    /**
     * Sets the value of field 'RDAQueueName'.
     * 
     * @param RDAQueueName the value of field 'RDAQueueName'.
     */
    public void setRDAQueueName(java.lang.String RDAQueueName)
    {
        this._RDAQueueName = RDAQueueName;
    } //-- void setRDAQueueName(java.lang.String) 

    /**
     * Sets the value of field 'RDAServerString1'.
     * 
     * @param RDAServerString1 the value of field 'RDAServerString1'.
     */
    public void setRDAServerString1(java.lang.String RDAServerString1)
    {
        this._RDAServerString1 = RDAServerString1;
    } //-- void setRDAServerString1(java.lang.String) 

    /**
     * Sets the value of field 'RDAServerString2'.
     * 
     * @param RDAServerString2 the value of field 'RDAServerString2'.
     */
    public void setRDAServerString2(java.lang.String RDAServerString2)
    {
        this._RDAServerString2 = RDAServerString2;
    } //-- void setRDAServerString2(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is an RDAPrintInfo, but the declared type is Object, so callers must cast it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is made on every call, so no state is shared between checks.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
