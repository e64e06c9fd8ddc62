package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATabPageChild.
 */
public class FDATabPageChild implements java.io.Serializable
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
     * Field _sequenceNumber.
     */
    private long _sequenceNumber;

    /**
     * keeps track of state for field: _sequenceNumber
     */
    private boolean _has_sequenceNumber;

    /**
     * Field _childObjectId.
     */
    private long _childObjectId;

    /**
     * keeps track of state for field: _childObjectId
     */
    private boolean _has_childObjectId;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDATabPageChild() 
     {
        // All four numeric fields start unset and at 0, and formName starts null. Use the hasX
        // methods to tell an unset field from a real 0.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteChildObjectId
     */
    public void deleteChildObjectId()
    {
        // Only the presence flag is cleared; getChildObjectId still returns the last value set.
        // The other delete methods behave the same way.
        this._has_childObjectId= false;
    } //-- void deleteChildObjectId() 

    /**
     * Method deletePageNumber
     */
    public void deletePageNumber()
    {
        this._has_pageNumber= false;
    } //-- void deletePageNumber() 

    /**
     * Method deleteSequenceNumber
     */
    public void deleteSequenceNumber()
    {
        this._has_sequenceNumber= false;
    } //-- void deleteSequenceNumber() 

    /**
     * Method deleteTabControlObjectId
     */
    public void deleteTabControlObjectId()
    {
        this._has_tabControlObjectId= false;
    } //-- void deleteTabControlObjectId() 

    /**
     * Returns the value of field 'childObjectId'.
     * 
     * @return the value of field 'childObjectId'.
     */
    public long getChildObjectId()
    {
        return this._childObjectId;
    } //-- long getChildObjectId() 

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
     * Returns the value of field 'pageNumber'.
     * 
     * @return the value of field 'pageNumber'.
     */
    public int getPageNumber()
    {
        return this._pageNumber;
    } //-- int getPageNumber() 

    /**
     * Returns the value of field 'sequenceNumber'.
     * 
     * @return the value of field 'sequenceNumber'.
     */
    public long getSequenceNumber()
    {
        return this._sequenceNumber;
    } //-- long getSequenceNumber() 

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
     * Method hasChildObjectId
     */
    public boolean hasChildObjectId()
    {
        return this._has_childObjectId;
    } //-- boolean hasChildObjectId() 

    /**
     * Method hasPageNumber
     */
    public boolean hasPageNumber()
    {
        return this._has_pageNumber;
    } //-- boolean hasPageNumber() 

    /**
     * Method hasSequenceNumber
     */
    public boolean hasSequenceNumber()
    {
        return this._has_sequenceNumber;
    } //-- boolean hasSequenceNumber() 

    /**
     * Method hasTabControlObjectId
     */
    public boolean hasTabControlObjectId()
    {
        return this._has_tabControlObjectId;
    } //-- boolean hasTabControlObjectId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // A failed validation collapses to false and its reason is lost. Call validate
            // directly for the message.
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
        
        // Marshalling goes through the static Marshaller, which uses this class's descriptor.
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
     * Sets the value of field 'childObjectId'.
     * 
     * @param childObjectId the value of field 'childObjectId'.
     */
    public void setChildObjectId(long childObjectId)
    {
        this._childObjectId = childObjectId;
        // The flag is set even when the value is 0, so that an explicit 0 is kept apart from "not
        // set".
        this._has_childObjectId = true;
    } //-- void setChildObjectId(long) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        // formName has no presence flag; null is its only absent state.
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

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
     * Sets the value of field 'sequenceNumber'.
     * 
     * @param sequenceNumber the value of field 'sequenceNumber'.
     */
    public void setSequenceNumber(long sequenceNumber)
    {
        this._sequenceNumber = sequenceNumber;
        // sequenceNumber is a long, so its setter takes a long.
        this._has_sequenceNumber = true;
    } //-- void setSequenceNumber(long) 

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
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The caller receives Object and must cast it back to FDATabPageChild.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is built on every call.
        validator.validate(this);
    } //-- void validate() 

}
