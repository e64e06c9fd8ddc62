package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJConstant.
 */
public class DSOBJConstant implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs _idVariable;

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;

    /**
     * Field _idConstant.
     */
    private long _idConstant;

    /**
     * keeps track of state for field: _idConstant
     */
    private boolean _has_idConstant;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJConstant() 
     {
        // _idConstant starts at 0 with _has_idConstant false, so a 0 from getIdConstant may mean
        // unset. Check hasIdConstant to tell them apart.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdConstant
     */
    public void deleteIdConstant()
    {
        // Only the flag is cleared. The old value stays in _idConstant, and getIdConstant keeps
        // returning it.
        this._has_idConstant= false;
    } //-- void deleteIdConstant() 

    /**
     * Returns the value of field 'idConstant'.
     * 
     * @return the value of field 'idConstant'.
     */
    public long getIdConstant()
    {
        // Returns the stored value whether or not hasIdConstant is true.
        return this._idConstant;
    } //-- long getIdConstant() 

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
     * Returns the value of field 'idVariable'.
     * 
     * @return the value of field 'idVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs getIdVariable()
    {
        return this._idVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs getIdVariable() 

    /**
     * Method hasIdConstant
     */
    public boolean hasIdConstant()
    {
        // This is the only way to tell an explicitly set 0 from a value that was never set or was
        // deleted.
        return this._has_idConstant;
    } //-- boolean hasIdConstant() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false. Other runtime exceptions still reach the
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
     * Sets the value of field 'idConstant'.
     * 
     * @param idConstant the value of field 'idConstant'.
     */
    public void setIdConstant(long idConstant)
    {
        // Any value, including 0, marks the field as set.
        this._idConstant = idConstant;
        this._has_idConstant = true;
    } //-- void setIdConstant(long) 

    /**
     * Sets the value of field 'idEVDT'.
     * 
     * @param idEVDT the value of field 'idEVDT'.
     */
    public void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idEVDT)
    {
        this._idEVDT = idEVDT;
    } //-- void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'idVariable'.
     * 
     * @param idVariable the value of field 'idVariable'.
     */
    public void setIdVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs idVariable)
    {
        this._idVariable = idVariable;
    } //-- void setIdVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast to DSOBJConstant themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call, and it applies the rules from this class's
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
