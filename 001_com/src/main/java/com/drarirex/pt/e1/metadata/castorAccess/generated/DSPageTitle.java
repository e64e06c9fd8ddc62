package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSPageTitle.
 */
public class DSPageTitle implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _pageNumber.
     */
    private short _pageNumber;

    /**
     * keeps track of state for field: _pageNumber
     */
    private boolean _has_pageNumber;

    /**
     * Field _shortTitleTextID.
     */
    private long _shortTitleTextID;

    /**
     * keeps track of state for field: _shortTitleTextID
     */
    private boolean _has_shortTitleTextID;

    /**
     * Field _pageTitleTextID.
     */
    private long _pageTitleTextID;

    /**
     * keeps track of state for field: _pageTitleTextID
     */
    private boolean _has_pageTitleTextID;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSPageTitle() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deletePageNumber
     */
    public void deletePageNumber()
    {
        // Only the flag is cleared. getPageNumber still returns the last value set.
        this._has_pageNumber= false;
    } //-- void deletePageNumber() 

    /**
     * Method deletePageTitleTextID
     */
    public void deletePageTitleTextID()
    {
        this._has_pageTitleTextID= false;
    } //-- void deletePageTitleTextID() 

    /**
     * Method deleteShortTitleTextID
     */
    public void deleteShortTitleTextID()
    {
        this._has_shortTitleTextID= false;
    } //-- void deleteShortTitleTextID() 

    /**
     * Returns the value of field 'pageNumber'.
     * 
     * @return the value of field 'pageNumber'.
     */
    public short getPageNumber()
    {
        // Returns 0 when never set. Use hasPageNumber to tell an unset field from page 0.
        return this._pageNumber;
    } //-- short getPageNumber() 

    /**
     * Returns the value of field 'pageTitleTextID'.
     * 
     * @return the value of field 'pageTitleTextID'.
     */
    public long getPageTitleTextID()
    {
        return this._pageTitleTextID;
    } //-- long getPageTitleTextID() 

    /**
     * Returns the value of field 'shortTitleTextID'.
     * 
     * @return the value of field 'shortTitleTextID'.
     */
    public long getShortTitleTextID()
    {
        // Returns 0 when never set. hasShortTitleTextID distinguishes the two.
        return this._shortTitleTextID;
    } //-- long getShortTitleTextID() 

    /**
     * Method hasPageNumber
     */
    public boolean hasPageNumber()
    {
        return this._has_pageNumber;
    } //-- boolean hasPageNumber() 

    /**
     * Method hasPageTitleTextID
     */
    public boolean hasPageTitleTextID()
    {
        return this._has_pageTitleTextID;
    } //-- boolean hasPageTitleTextID() 

    /**
     * Method hasShortTitleTextID
     */
    public boolean hasShortTitleTextID()
    {
        return this._has_shortTitleTextID;
    } //-- boolean hasShortTitleTextID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A failed validation yields false with no reason. Call validate() for the message.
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
        
        // Each of the three attributes is written only while its has-flag is true.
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
     * Sets the value of field 'pageNumber'.
     * 
     * @param pageNumber the value of field 'pageNumber'.
     */
    public void setPageNumber(short pageNumber)
    {
        this._pageNumber = pageNumber;
        // Setting any value, 0 included, marks the field present for marshalling.
        this._has_pageNumber = true;
    } //-- void setPageNumber(short) 

    /**
     * Sets the value of field 'pageTitleTextID'.
     * 
     * @param pageTitleTextID the value of field 'pageTitleTextID'.
     */
    public void setPageTitleTextID(long pageTitleTextID)
    {
        this._pageTitleTextID = pageTitleTextID;
        this._has_pageTitleTextID = true;
    } //-- void setPageTitleTextID(long) 

    /**
     * Sets the value of field 'shortTitleTextID'.
     * 
     * @param shortTitleTextID the value of field 'shortTitleTextID'.
     */
    public void setShortTitleTextID(long shortTitleTextID)
    {
        this._shortTitleTextID = shortTitleTextID;
        this._has_shortTitleTextID = true;
    } //-- void setShortTitleTextID(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is always a DSPageTitle typed as Object, so callers must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
