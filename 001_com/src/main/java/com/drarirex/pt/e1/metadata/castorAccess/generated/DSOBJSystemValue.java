package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJSystemValue.
 */
public class DSOBJSystemValue implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;

    /**
     * Field _idValue.
     */
    private long _idValue;

    /**
     * keeps track of state for field: _idValue
     */
    private boolean _has_idValue;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJSystemValue() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdValue
     */
    public void deleteIdValue()
    {
        // Only the flag is cleared. The old number stays in _idValue, and getIdValue() still
        // returns it, so check hasIdValue() first.
        this._has_idValue= false;
    } //-- void deleteIdValue() 

    /**
     * Returns the value of field 'idEVDT'.
     * 
     * @return the value of field 'idEVDT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT()
    {
        return this._idEVDT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT() 

    /**
     * Returns the value of field 'idValue'.
     * 
     * @return the value of field 'idValue'.
     */
    public long getIdValue()
    {
        // This returns 0 before any set, which cannot be told apart from a real 0 without
        // hasIdValue().
        return this._idValue;
    } //-- long getIdValue() 

    /**
     * Method hasIdValue
     */
    public boolean hasIdValue()
    {
        // This is false until setIdValue is called, and false again after deleteIdValue.
        return this._has_idValue;
    } //-- boolean hasIdValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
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
     * Sets the value of field 'idEVDT'.
     * 
     * @param idEVDT the value of field 'idEVDT'.
     */
    public void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idEVDT)
    {
        // null is accepted, which leaves the idEVDT field unset.
        this._idEVDT = idEVDT;
    } //-- void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'idValue'.
     * 
     * @param idValue the value of field 'idValue'.
     */
    public void setIdValue(long idValue)
    {
        // Setting the value also marks it present; this flag is what tells a stored 0 apart from
        // no value.
        this._idValue = idValue;
        this._has_idValue = true;
    } //-- void setIdValue(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Validation is run through a new Validator on every call, using this class's descriptor
        // for the field checks.
        validator.validate(this);
    } //-- void validate() 

}
