package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATabPage.
 */
public class FDATabPage implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _tabControlObjectId.
     */
    private long _tabControlObjectId;

    /**
     * keeps track of state for field: _tabControlObjectId
     */
    private boolean _has_tabControlObjectId;

    /**
     * Field _pageNumber.
     */
    private int _pageNumber;

    /**
     * keeps track of state for field: _pageNumber
     */
    private boolean _has_pageNumber;

    /**
     * Field _tabPageTitleId.
     */
    private long _tabPageTitleId;

    /**
     * keeps track of state for field: _tabPageTitleId
     */
    private boolean _has_tabPageTitleId;

    /**
     * Field _objectId.
     */
    private long _objectId;

    /**
     * keeps track of state for field: _objectId
     */
    private boolean _has_objectId;

    /**
     * Field _flags.
     */
    private long _flags;

    /**
     * keeps track of state for field: _flags
     */
    private boolean _has_flags;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDATabPage() 
     {
        // A new instance has every presence flag false, every number at 0 and formName null.
        // Getters still return 0 for unset fields, so check hasX before relying on a 0.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteFlags
     */
    public void deleteFlags()
    {
        // This clears only the presence flag. The old value stays stored, and getFlags keeps
        // returning it. The other delete methods behave the same way.
        this._has_flags= false;
    } //-- void deleteFlags() 

    /**
     * Method deleteObjectId
     */
    public void deleteObjectId()
    {
        this._has_objectId= false;
    } //-- void deleteObjectId() 

    /**
     * Method deletePageNumber
     */
    public void deletePageNumber()
    {
        this._has_pageNumber= false;
    } //-- void deletePageNumber() 

    /**
     * Method deleteTabControlObjectId
     */
    public void deleteTabControlObjectId()
    {
        this._has_tabControlObjectId= false;
    } //-- void deleteTabControlObjectId() 

    /**
     * Method deleteTabPageTitleId
     */
    public void deleteTabPageTitleId()
    {
        this._has_tabPageTitleId= false;
    } //-- void deleteTabPageTitleId() 

    /**
     * Returns the value of field 'flags'.
     * 
     * @return the value of field 'flags'.
     */
    public long getFlags()
    {
        return this._flags;
    } //-- long getFlags() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'objectId'.
     * 
     * @return the value of field 'objectId'.
     */
    public long getObjectId()
    {
        return this._objectId;
    } //-- long getObjectId() 

    /**
     * Returns the value of field 'pageNumber'.
     * 
     * @return the value of field 'pageNumber'.
     */
    public int getPageNumber()
    {
        return this._pageNumber;
    } //-- int getPageNumber() 

    /**
     * Returns the value of field 'tabControlObjectId'.
     * 
     * @return the value of field 'tabControlObjectId'.
     */
    public long getTabControlObjectId()
    {
        return this._tabControlObjectId;
    } //-- long getTabControlObjectId() 

    /**
     * Returns the value of field 'tabPageTitleId'.
     * 
     * @return the value of field 'tabPageTitleId'.
     */
    public long getTabPageTitleId()
    {
        return this._tabPageTitleId;
    } //-- long getTabPageTitleId() 

    /**
     * Method hasFlags
     */
    public boolean hasFlags()
    {
        return this._has_flags;
    } //-- boolean hasFlags() 

    /**
     * Method hasObjectId
     */
    public boolean hasObjectId()
    {
        return this._has_objectId;
    } //-- boolean hasObjectId() 

    /**
     * Method hasPageNumber
     */
    public boolean hasPageNumber()
    {
        return this._has_pageNumber;
    } //-- boolean hasPageNumber() 

    /**
     * Method hasTabControlObjectId
     */
    public boolean hasTabControlObjectId()
    {
        return this._has_tabControlObjectId;
    } //-- boolean hasTabControlObjectId() 

    /**
     * Method hasTabPageTitleId
     */
    public boolean hasTabPageTitleId()
    {
        return this._has_tabPageTitleId;
    } //-- boolean hasTabPageTitleId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The ValidationException and its message are discarded here. Call validate directly
            // to learn why an instance is invalid.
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
        
        // The static Marshaller looks up this class's descriptor to decide what gets written.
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
     * Sets the value of field 'flags'.
     * 
     * @param flags the value of field 'flags'.
     */
    public void setFlags(long flags)
    {
        this._flags = flags;
        // Setting any value, including 0, marks the field present, so it can be told apart from an
        // unset field.
        this._has_flags = true;
    } //-- void setFlags(long) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        // formName has no presence flag; a null value means it is absent.
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'objectId'.
     * 
     * @param objectId the value of field 'objectId'.
     */
    public void setObjectId(long objectId)
    {
        this._objectId = objectId;
        this._has_objectId = true;
    } //-- void setObjectId(long) 

    /**
     * Sets the value of field 'pageNumber'.
     * 
     * @param pageNumber the value of field 'pageNumber'.
     */
    public void setPageNumber(int pageNumber)
    {
        this._pageNumber = pageNumber;
        this._has_pageNumber = true;
    } //-- void setPageNumber(int) 

    /**
     * Sets the value of field 'tabControlObjectId'.
     * 
     * @param tabControlObjectId the value of field 'tabControlObjectId'.
     */
    public void setTabControlObjectId(long tabControlObjectId)
    {
        this._tabControlObjectId = tabControlObjectId;
        this._has_tabControlObjectId = true;
    } //-- void setTabControlObjectId(long) 

    /**
     * Sets the value of field 'tabPageTitleId'.
     * 
     * @param tabPageTitleId the value of field 'tabPageTitleId'.
     */
    public void setTabPageTitleId(long tabPageTitleId)
    {
        this._tabPageTitleId = tabPageTitleId;
        this._has_tabPageTitleId = true;
    } //-- void setTabPageTitleId(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the result is cast to FDATabPage, so
        // callers must cast it again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is created on each call and checks this object against its class
        // descriptor.
        validator.validate(this);
    } //-- void validate() 

}
