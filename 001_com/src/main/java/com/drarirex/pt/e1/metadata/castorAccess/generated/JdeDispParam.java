package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class JdeDispParam.
 */
public class JdeDispParam implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _ERParamCOM.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM _ERParamCOM;

    /**
     * Field _idType2.
     */
    private long _idType2;

    /**
     * keeps track of state for field: _idType2
     */
    private boolean _has_idType2;

    /**
     * Field _idType3.
     */
    private long _idType3;

    /**
     * keeps track of state for field: _idType3
     */
    private boolean _has_idType3;

    /**
     * Field _typeKind.
     */
    private int _typeKind;

    /**
     * keeps track of state for field: _typeKind
     */
    private boolean _has_typeKind;


      //----------------/
     //- Constructors -/
    //----------------/

    public JdeDispParam() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdType2
     */
    public void deleteIdType2()
    {
        // Clears only the presence flag; getIdType2 still returns the old number afterwards.
        this._has_idType2= false;
    } //-- void deleteIdType2() 

    /**
     * Method deleteIdType3
     */
    public void deleteIdType3()
    {
        // Clears only the presence flag; getIdType3 still returns the old number afterwards.
        this._has_idType3= false;
    } //-- void deleteIdType3() 

    /**
     * Method deleteTypeKind
     */
    public void deleteTypeKind()
    {
        // Clears only the presence flag; getTypeKind still returns the old number afterwards.
        this._has_typeKind= false;
    } //-- void deleteTypeKind() 

    /**
     * Returns the value of field 'ERParamCOM'.
     * 
     * @return the value of field 'ERParamCOM'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM getERParamCOM()
    {
        // Null means the element is absent; unlike the primitive fields, this one has no has-flag.
        return this._ERParamCOM;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM getERParamCOM() 

    /**
     * Returns the value of field 'idType2'.
     * 
     * @return the value of field 'idType2'.
     */
    public long getIdType2()
    {
        // Returns 0 when never set and the stale value after deleteIdType2. Check hasIdType2
        // first.
        return this._idType2;
    } //-- long getIdType2() 

    /**
     * Returns the value of field 'idType3'.
     * 
     * @return the value of field 'idType3'.
     */
    public long getIdType3()
    {
        // Returns 0 when never set and the stale value after deleteIdType3. Check hasIdType3
        // first.
        return this._idType3;
    } //-- long getIdType3() 

    /**
     * Returns the value of field 'typeKind'.
     * 
     * @return the value of field 'typeKind'.
     */
    public int getTypeKind()
    {
        // Returns 0 when never set and the stale value after deleteTypeKind. Check hasTypeKind
        // first.
        return this._typeKind;
    } //-- int getTypeKind() 

    /**
     * Method hasIdType2
     */
    public boolean hasIdType2()
    {
        return this._has_idType2;
    } //-- boolean hasIdType2() 

    /**
     * Method hasIdType3
     */
    public boolean hasIdType3()
    {
        return this._has_idType3;
    } //-- boolean hasIdType3() 

    /**
     * Method hasTypeKind
     */
    public boolean hasTypeKind()
    {
        return this._has_typeKind;
    } //-- boolean hasTypeKind() 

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
     * Sets the value of field 'ERParamCOM'.
     * 
     * @param ERParamCOM the value of field 'ERParamCOM'.
     */
    public void setERParamCOM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM ERParamCOM)
    {
        // The reference is stored as given, not copied.
        this._ERParamCOM = ERParamCOM;
    } //-- void setERParamCOM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM) 

    /**
     * Sets the value of field 'idType2'.
     * 
     * @param idType2 the value of field 'idType2'.
     */
    public void setIdType2(long idType2)
    {
        this._idType2 = idType2;
        // Setting the flag lets an explicit 0 be told apart from an unset field.
        this._has_idType2 = true;
    } //-- void setIdType2(long) 

    /**
     * Sets the value of field 'idType3'.
     * 
     * @param idType3 the value of field 'idType3'.
     */
    public void setIdType3(long idType3)
    {
        this._idType3 = idType3;
        // Setting the flag lets an explicit 0 be told apart from an unset field.
        this._has_idType3 = true;
    } //-- void setIdType3(long) 

    /**
     * Sets the value of field 'typeKind'.
     * 
     * @param typeKind the value of field 'typeKind'.
     */
    public void setTypeKind(int typeKind)
    {
        this._typeKind = typeKind;
        // Setting the flag lets an explicit 0 be told apart from an unset field.
        this._has_typeKind = true;
    } //-- void setTypeKind(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast only checks the result type; the declared return is Object, so callers must
        // cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The Validator checks this object against its class descriptor's field validators and
        // throws ValidationException on the first failure.
        validator.validate(this);
    } //-- void validate() 

}
