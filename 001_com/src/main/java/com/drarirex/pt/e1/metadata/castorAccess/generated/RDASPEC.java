package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASPEC.
 */
public class RDASPEC implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _RDARecord.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord _RDARecord;

    /**
     * Field _report.
     */
    private java.lang.String _report;

    /**
     * Field _version.
     */
    private java.lang.String _version;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDASPEC() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASPEC()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'RDARecord'.
     * 
     * @return the value of field 'RDARecord'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord getRDARecord()
    {
        // This is the held RDARecord itself, not a copy, so changes made through it change this
        // object.
        return this._RDARecord;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord getRDARecord() 

    /**
     * Returns the value of field 'report'.
     * 
     * @return the value of field 'report'.
     */
    public java.lang.String getReport()
    {
        return this._report;
    } //-- java.lang.String getReport() 

    /**
     * Returns the value of field 'version'.
     * 
     * @return the value of field 'version'.
     */
    public java.lang.String getVersion()
    {
        return this._version;
    } //-- java.lang.String getVersion() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Any object whose fields break the constraints checked by validate() reports false here,
        // including a new, empty instance if those constraints require fields.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException becomes false, and its message is lost. Call validate()
            // directly to learn which rule failed; other exceptions still propagate.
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
        
        // The ValidationException in the throws clause means marshalling can reject an object
        // whose fields fail validation. The writer is not closed here.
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
        
        // Same as marshal(Writer), but the output goes to the SAX handler as events rather than as
        // text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'RDARecord'.
     * 
     * @param RDARecord the value of field 'RDARecord'.
     */
    public void setRDARecord(com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord RDARecord)
    {
        // Null is accepted and clears the field.
        this._RDARecord = RDARecord;
    } //-- void setRDARecord(com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord) 

    /**
     * Sets the value of field 'report'.
     * 
     * @param report the value of field 'report'.
     */
    public void setReport(java.lang.String report)
    {
        this._report = report;
    } //-- void setReport(java.lang.String) 

    /**
     * Sets the value of field 'version'.
     * 
     * @param version the value of field 'version'.
     */
    public void setVersion(java.lang.String version)
    {
        this._version = version;
    } //-- void setVersion(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object, so callers must cast it, but it is always an RDASPEC.
        // Malformed or non-matching XML throws rather than returning null.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDASPEC) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASPEC.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so no state carries over between checks.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
