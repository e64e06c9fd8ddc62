package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRLink.
 */
public class GBRLink implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _objectID.
     */
    private long _objectID;

    /**
     * keeps track of state for field: _objectID
     */
    private boolean _has_objectID;

    /**
     * Field _productType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType _productType;

    /**
     * Field _applicationID.
     */
    private java.lang.String _applicationID;

    /**
     * Field _versionID.
     */
    private java.lang.String _versionID;

    /**
     * Field _formOrSectionID.
     */
    private java.lang.String _formOrSectionID;

    /**
     * Field _eventID.
     */
    private long _eventID;

    /**
     * keeps track of state for field: _eventID
     */
    private boolean _has_eventID;

    /**
     * Field _eventSpecKey.
     */
    private java.lang.String _eventSpecKey;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRLink() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRLink()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteEventID
     */
    public void deleteEventID()
    {
        // Only the flag is cleared. The old _eventID value stays and getEventID still returns it,
        // so read hasEventID first.
        this._has_eventID= false;
    } //-- void deleteEventID() 

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Only the flag is cleared. The stale _objectID value remains readable through
        // getObjectID.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Returns the value of field 'applicationID'.
     * 
     * @return the value of field 'applicationID'.
     */
    public java.lang.String getApplicationID()
    {
        return this._applicationID;
    } //-- java.lang.String getApplicationID() 

    /**
     * Returns the value of field 'eventID'.
     * 
     * @return the value of field 'eventID'.
     */
    public long getEventID()
    {
        // When hasEventID is false, this is 0 or a value left over from before deleteEventID.
        return this._eventID;
    } //-- long getEventID() 

    /**
     * Returns the value of field 'eventSpecKey'.
     * 
     * @return the value of field 'eventSpecKey'.
     */
    public java.lang.String getEventSpecKey()
    {
        return this._eventSpecKey;
    } //-- java.lang.String getEventSpecKey() 

    /**
     * Returns the value of field 'formOrSectionID'.
     * 
     * @return the value of field 'formOrSectionID'.
     */
    public java.lang.String getFormOrSectionID()
    {
        return this._formOrSectionID;
    } //-- java.lang.String getFormOrSectionID() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        // When hasObjectID is false, this is 0 or a value left over from before deleteObjectID.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'productType'.
     * 
     * @return the value of field 'productType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType getProductType()
    {
        return this._productType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType getProductType() 

    /**
     * Returns the value of field 'versionID'.
     * 
     * @return the value of field 'versionID'.
     */
    public java.lang.String getVersionID()
    {
        return this._versionID;
    } //-- java.lang.String getVersionID() 

    /**
     * Method hasEventID
     */
    public boolean hasEventID()
    {
        return this._has_eventID;
    } //-- boolean hasEventID() 

    /**
     * Method hasObjectID
     */
    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false. Other exceptions thrown during
            // validation still propagate.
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
        
        // Castor finds the field mapping for this class by its descriptor. An unset objectID or
        // eventID is left out of the output.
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
        
        // Same mapping as the Writer form, but emitted as SAX events to the given handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'applicationID'.
     * 
     * @param applicationID the value of field 'applicationID'.
     */
    public void setApplicationID(java.lang.String applicationID)
    {
        this._applicationID = applicationID;
    } //-- void setApplicationID(java.lang.String) 

    /**
     * Sets the value of field 'eventID'.
     * 
     * @param eventID the value of field 'eventID'.
     */
    public void setEventID(long eventID)
    {
        this._eventID = eventID;
        // Setting the flag is what makes the attribute get written, even when the value is 0.
        this._has_eventID = true;
    } //-- void setEventID(long) 

    /**
     * Sets the value of field 'eventSpecKey'.
     * 
     * @param eventSpecKey the value of field 'eventSpecKey'.
     */
    public void setEventSpecKey(java.lang.String eventSpecKey)
    {
        this._eventSpecKey = eventSpecKey;
    } //-- void setEventSpecKey(java.lang.String) 

    /**
     * Sets the value of field 'formOrSectionID'.
     * 
     * @param formOrSectionID the value of field 'formOrSectionID'.
     */
    public void setFormOrSectionID(java.lang.String formOrSectionID)
    {
        this._formOrSectionID = formOrSectionID;
    } //-- void setFormOrSectionID(java.lang.String) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // Setting the flag is what makes the attribute get written, even when the value is 0.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'productType'.
     * 
     * @param productType the value of field 'productType'.
     */
    public void setProductType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType productType)
    {
        this._productType = productType;
    } //-- void setProductType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType) 

    /**
     * Sets the value of field 'versionID'.
     * 
     * @param versionID the value of field 'versionID'.
     */
    public void setVersionID(java.lang.String versionID)
    {
        this._versionID = versionID;
    } //-- void setVersionID(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is always a GBRLink but is declared as Object, so callers must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRLink) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRLink.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so no state is carried between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
