package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERParamCOM.
 */
public class ERParamCOM implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _optional.
     */
    private boolean _optional;

    /**
     * keeps track of state for field: _optional
     */
    private boolean _has_optional;

    /**
     * Field _returnValue.
     */
    private boolean _returnValue;

    /**
     * keeps track of state for field: _returnValue
     */
    private boolean _has_returnValue;

    /**
     * Field _ERPARAM.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM _ERPARAM;

    /**
     * Field _idType.
     */
    private long _idType;

    /**
     * keeps track of state for field: _idType
     */
    private boolean _has_idType;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERParamCOM() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdType
     */
    public void deleteIdType()
    {
        // Only the flag is cleared, so _idType keeps its old value and getIdType still returns it.
        // The descriptor then reports the field as unset, so the idType attribute is left out when
        // marshalling.
        this._has_idType= false;
    } //-- void deleteIdType() 

    /**
     * Method deleteOptional
     */
    public void deleteOptional()
    {
        // Clears the flag only. _optional keeps its last value, but the Optional attribute is no
        // longer written.
        this._has_optional= false;
    } //-- void deleteOptional() 

    /**
     * Method deleteReturnValue
     */
    public void deleteReturnValue()
    {
        // Clears the flag only. _returnValue keeps its last value, but the ReturnValue attribute
        // is no longer written.
        this._has_returnValue= false;
    } //-- void deleteReturnValue() 

    /**
     * Returns the value of field 'ERPARAM'.
     * 
     * @return the value of field 'ERPARAM'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM getERPARAM()
    {
        return this._ERPARAM;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM getERPARAM() 

    /**
     * Returns the value of field 'idType'.
     * 
     * @return the value of field 'idType'.
     */
    public long getIdType()
    {
        // The value is returned whether or not it was set. Before any setIdType call this is 0,
        // which cannot be told apart from a real 0 without hasIdType.
        return this._idType;
    } //-- long getIdType() 

    /**
     * Returns the value of field 'optional'.
     * 
     * @return the value of field 'optional'.
     */
    public boolean getOptional()
    {
        return this._optional;
    } //-- boolean getOptional() 

    /**
     * Returns the value of field 'returnValue'.
     * 
     * @return the value of field 'returnValue'.
     */
    public boolean getReturnValue()
    {
        return this._returnValue;
    } //-- boolean getReturnValue() 

    /**
     * Method hasIdType
     */
    public boolean hasIdType()
    {
        // This is the only way to tell "never set" from a stored 0, because a primitive long has
        // no null.
        return this._has_idType;
    } //-- boolean hasIdType() 

    /**
     * Method hasOptional
     */
    public boolean hasOptional()
    {
        // This tells a stored false apart from an absent attribute, since getOptional returns
        // false in both cases.
        return this._has_optional;
    } //-- boolean hasOptional() 

    /**
     * Method hasReturnValue
     */
    public boolean hasReturnValue()
    {
        return this._has_returnValue;
    } //-- boolean hasReturnValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // The ValidationException is dropped, so the reason is lost. Call validate() directly to
        // see which rule failed.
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
     * Sets the value of field 'ERPARAM'.
     * 
     * @param ERPARAM the value of field 'ERPARAM'.
     */
    public void setERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM ERPARAM)
    {
        this._ERPARAM = ERPARAM;
    } //-- void setERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Sets the value of field 'idType'.
     * 
     * @param idType the value of field 'idType'.
     */
    public void setIdType(long idType)
    {
        // The value and the flag are set together. Marshalling checks the flag, not the value.
        this._idType = idType;
        this._has_idType = true;
    } //-- void setIdType(long) 

    /**
     * Sets the value of field 'optional'.
     * 
     * @param optional the value of field 'optional'.
     */
    public void setOptional(boolean optional)
    {
        this._optional = optional;
        this._has_optional = true;
    } //-- void setOptional(boolean) 

    /**
     * Sets the value of field 'returnValue'.
     * 
     * @param returnValue the value of field 'returnValue'.
     */
    public void setReturnValue(boolean returnValue)
    {
        this._returnValue = returnValue;
        this._has_returnValue = true;
    } //-- void setReturnValue(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks that the reader held an ERParamCOM. The declared return type is still
        // Object, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so no validation state is shared between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
