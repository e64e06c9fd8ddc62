package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJERRef.
 */
public class DSOBJERRef implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _GBRRecord.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord _GBRRecord;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJERRef() 
     {
        // Null until set, or when the GBRRecord element was absent from the unmarshalled XML.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'GBRRecord'.
     * 
     * @return the value of field 'GBRRecord'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord getGBRRecord()
    {
        return this._GBRRecord;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord getGBRRecord() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException maps to false; any other exception thrown during validation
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
        
        // Castor writes this object through the matching DSOBJERRefDescriptor, so the element name
        // and namespace come from there.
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
     * Sets the value of field 'GBRRecord'.
     * 
     * @param GBRRecord the value of field 'GBRRecord'.
     */
    public void setGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord GBRRecord)
    {
        // No check is made here; null clears the field.
        this._GBRRecord = GBRRecord;
    } //-- void setGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast always holds because Castor builds an instance of the class passed in, yet
        // callers still receive Object and must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made per call; the rules it applies come from the field validators
        // attached in the descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
