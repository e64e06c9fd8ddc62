package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ASVRDetail.
 */
public class ASVRDetail implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _applicationName.
     */
    private java.lang.String _applicationName;

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _isEntryPoint.
     */
    private boolean _isEntryPoint;

    /**
     * keeps track of state for field: _isEntryPoint
     */
    private boolean _has_isEntryPoint;

    /**
     * Field _formInterconnectTemplateName.
     */
    private java.lang.String _formInterconnectTemplateName;


      //----------------/
     //- Constructors -/
    //----------------/

    public ASVRDetail() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRDetail()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIsEntryPoint
     */
    public void deleteIsEntryPoint()
    {
        // This only clears the presence flag, and _isEntryPoint keeps its last value. The
        // descriptor's getter then returns null, so the attribute is treated as absent.
        this._has_isEntryPoint= false;
    } //-- void deleteIsEntryPoint() 

    /**
     * Returns the value of field 'applicationName'.
     * 
     * @return the value of field 'applicationName'.
     */
    public java.lang.String getApplicationName()
    {
        return this._applicationName;
    } //-- java.lang.String getApplicationName() 

    /**
     * Returns the value of field 'formInterconnectTemplateName'.
     * 
     * @return the value of field 'formInterconnectTemplateName'.
     */
    public java.lang.String getFormInterconnectTemplateName()
    {
        return this._formInterconnectTemplateName;
    } //-- java.lang.String getFormInterconnectTemplateName() 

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
     * Returns the value of field 'isEntryPoint'.
     * 
     * @return the value of field 'isEntryPoint'.
     */
    public boolean getIsEntryPoint()
    {
        // This returns false both when the attribute was set to false and when it was never set.
        // Use hasIsEntryPoint to tell the two cases apart.
        return this._isEntryPoint;
    } //-- boolean getIsEntryPoint() 

    /**
     * Method hasIsEntryPoint
     */
    public boolean hasIsEntryPoint()
    {
        // This is true only after setIsEntryPoint and becomes false again after
        // deleteIsEntryPoint.
        return this._has_isEntryPoint;
    } //-- boolean hasIsEntryPoint() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException is turned into false. Any other exception thrown by validate
        // still propagates.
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
     * Sets the value of field 'applicationName'.
     * 
     * @param applicationName the value of field 'applicationName'.
     */
    public void setApplicationName(java.lang.String applicationName)
    {
        this._applicationName = applicationName;
    } //-- void setApplicationName(java.lang.String) 

    /**
     * Sets the value of field 'formInterconnectTemplateName'.
     * 
     * @param formInterconnectTemplateName the value of field 'formInterconnectTemplateName'.
     */
    public void setFormInterconnectTemplateName(java.lang.String formInterconnectTemplateName)
    {
        this._formInterconnectTemplateName = formInterconnectTemplateName;
    } //-- void setFormInterconnectTemplateName(java.lang.String) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'isEntryPoint'.
     * 
     * @param isEntryPoint the value of field 'isEntryPoint'.
     */
    public void setIsEntryPoint(boolean isEntryPoint)
    {
        this._isEntryPoint = isEntryPoint;
        // The primitive is marked as present here. Without this, the descriptor would report the
        // attribute as absent even after a value was set.
        this._has_isEntryPoint = true;
    } //-- void setIsEntryPoint(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast the result to ASVRDetail
        // themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRDetail) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRDetail.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call. It checks the instance against the field
        // validators registered in ASVRDetailDescriptor, which are built with default settings.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
