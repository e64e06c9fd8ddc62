package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRCRIT.
 */
public class GBRCRIT extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _type.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType _type;

    /**
     * Field _CRE_HEADER.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER _CRE_HEADER;

    /**
     * Field _lpszCritDesc.
     */
    private java.lang.String _lpszCritDesc;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRCRIT() 
     {
        // All three fields start as null; the constructor requires none of them.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CRE_HEADER'.
     * 
     * @return the value of field 'CRE_HEADER'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER()
    {
        // Returns the stored header itself, not a copy, so changes made through it show up in this
        // record.
        return this._CRE_HEADER;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER() 

    /**
     * Returns the value of field 'lpszCritDesc'.
     * 
     * @return the value of field 'lpszCritDesc'.
     */
    public java.lang.String getLpszCritDesc()
    {
        return this._lpszCritDesc;
    } //-- java.lang.String getLpszCritDesc() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType getType()
    {
        return this._type;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType getType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; other exceptions thrown by validate reach the
        // caller.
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
     * Sets the value of field 'CRE_HEADER'.
     * 
     * @param CRE_HEADER the value of field 'CRE_HEADER'.
     */
    public void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER CRE_HEADER)
    {
        // No check is made here; a null is stored as is and clears the header.
        this._CRE_HEADER = CRE_HEADER;
    } //-- void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) 

    /**
     * Sets the value of field 'lpszCritDesc'.
     * 
     * @param lpszCritDesc the value of field 'lpszCritDesc'.
     */
    public void setLpszCritDesc(java.lang.String lpszCritDesc)
    {
        this._lpszCritDesc = lpszCritDesc;
    } //-- void setLpszCritDesc(java.lang.String) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType type)
    {
        // Stores the enum exactly as given. Its attribute text is produced by the descriptor's
        // enum handler when the record is marshalled.
        this._type = type;
    } //-- void setType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Always yields a GBRCRIT despite the Object return type, so callers cast the result.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is built on every call, so no validation state carries over between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
