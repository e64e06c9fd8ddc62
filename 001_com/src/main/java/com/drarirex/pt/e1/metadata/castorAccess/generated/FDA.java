package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDA.
 */
public class FDA implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _FDARecord.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord _FDARecord;

    /**
     * Field _applicationName.
     */
    private java.lang.String _applicationName;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDA() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDA()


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
        // There is no presence flag for this field: null means the value was never set.
        return this._applicationName;
    } //-- java.lang.String getApplicationName() 

    /**
     * Returns the value of field 'FDARecord'.
     * 
     * @return the value of field 'FDARecord'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord getFDARecord()
    {
        // This may be null. A null reference marks the record as absent.
        return this._FDARecord;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord getFDARecord() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The reason for failure is dropped. Use validate() to get the exception.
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
        // Passing null unsets the field, because String fields have no separate flag.
        this._applicationName = applicationName;
    } //-- void setApplicationName(java.lang.String) 

    /**
     * Sets the value of field 'FDARecord'.
     * 
     * @param FDARecord the value of field 'FDARecord'.
     */
    public void setFDARecord(com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord FDARecord)
    {
        // The reference is stored as given, so later changes to the passed FDARecord show through
        // this object.
        this._FDARecord = FDARecord;
    } //-- void setFDARecord(com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks that the reader held an FDA, but callers still receive an Object.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDA) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDA.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is used on each call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
