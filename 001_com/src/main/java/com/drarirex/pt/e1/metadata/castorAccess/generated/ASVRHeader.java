package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ASVRHeader.
 */
public class ASVRHeader implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _applicationName.
     */
    private java.lang.String _applicationName;

    /**
     * Field _processingOptionTemplateName.
     */
    private java.lang.String _processingOptionTemplateName;


      //----------------/
     //- Constructors -/
    //----------------/

    public ASVRHeader() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRHeader()


      //-----------/
     //- Methods -/
    //-----------/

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
     * Returns the value of field 'processingOptionTemplateName'.
     * 
     * @return the value of field 'processingOptionTemplateName'.
     */
    public java.lang.String getProcessingOptionTemplateName()
    {
        return this._processingOptionTemplateName;
    } //-- java.lang.String getProcessingOptionTemplateName() 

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
        // Null clears the attribute. String fields hold absence as null, so unlike the boolean in
        // ASVRDetail they need no presence flag.
        this._applicationName = applicationName;
    } //-- void setApplicationName(java.lang.String) 

    /**
     * Sets the value of field 'processingOptionTemplateName'.
     * 
     * @param processingOptionTemplateName the value of field 'processingOptionTemplateName'.
     */
    public void setProcessingOptionTemplateName(java.lang.String processingOptionTemplateName)
    {
        // Null clears the attribute, the same as for applicationName.
        this._processingOptionTemplateName = processingOptionTemplateName;
    } //-- void setProcessingOptionTemplateName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast the result to ASVRHeader
        // themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRHeader) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRHeader.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call. It checks both attributes against the default
        // field validators in ASVRHeaderDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
