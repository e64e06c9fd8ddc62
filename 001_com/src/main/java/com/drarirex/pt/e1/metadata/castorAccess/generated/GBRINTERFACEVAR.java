package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRINTERFACEVAR.
 */
public class GBRINTERFACEVAR extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable _DSOBJVariable;

    /**
     * Field _szIID.
     */
    private java.lang.String _szIID;

    /**
     * Field _szLibID.
     */
    private java.lang.String _szLibID;

    /**
     * Field _idObject.
     */
    private long _idObject;

    /**
     * keeps track of state for field: _idObject
     */
    private boolean _has_idObject;

    /**
     * Field _dwFlags.
     */
    private long _dwFlags;

    /**
     * keeps track of state for field: _dwFlags
     */
    private boolean _has_dwFlags;

    /**
     * Field _szVariableName.
     */
    private java.lang.String _szVariableName;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRINTERFACEVAR() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDwFlags
     */
    public void deleteDwFlags()
    {
        // Only the presence flag is cleared. _dwFlags keeps its last value, so getDwFlags() still
        // returns it; check hasDwFlags() first.
        this._has_dwFlags= false;
    } //-- void deleteDwFlags() 

    /**
     * Method deleteIdObject
     */
    public void deleteIdObject()
    {
        // Only the presence flag is cleared. _idObject keeps its last value, so getIdObject()
        // still returns it; check hasIdObject() first.
        this._has_idObject= false;
    } //-- void deleteIdObject() 

    /**
     * Returns the value of field 'DSOBJVariable'.
     * 
     * @return the value of field 'DSOBJVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable getDSOBJVariable()
    {
        return this._DSOBJVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable getDSOBJVariable() 

    /**
     * Returns the value of field 'dwFlags'.
     * 
     * @return the value of field 'dwFlags'.
     */
    public long getDwFlags()
    {
        // Returns 0 if the field was never set, the same as an explicit 0. hasDwFlags() tells the
        // two apart.
        return this._dwFlags;
    } //-- long getDwFlags() 

    /**
     * Returns the value of field 'idObject'.
     * 
     * @return the value of field 'idObject'.
     */
    public long getIdObject()
    {
        // Returns 0 if the field was never set, the same as an explicit 0. hasIdObject() tells the
        // two apart.
        return this._idObject;
    } //-- long getIdObject() 

    /**
     * Returns the value of field 'szIID'.
     * 
     * @return the value of field 'szIID'.
     */
    public java.lang.String getSzIID()
    {
        return this._szIID;
    } //-- java.lang.String getSzIID() 

    /**
     * Returns the value of field 'szLibID'.
     * 
     * @return the value of field 'szLibID'.
     */
    public java.lang.String getSzLibID()
    {
        return this._szLibID;
    } //-- java.lang.String getSzLibID() 

    /**
     * Returns the value of field 'szVariableName'.
     * 
     * @return the value of field 'szVariableName'.
     */
    public java.lang.String getSzVariableName()
    {
        return this._szVariableName;
    } //-- java.lang.String getSzVariableName() 

    /**
     * Method hasDwFlags
     */
    public boolean hasDwFlags()
    {
        return this._has_dwFlags;
    } //-- boolean hasDwFlags() 

    /**
     * Method hasIdObject
     */
    public boolean hasIdObject()
    {
        return this._has_idObject;
    } //-- boolean hasIdObject() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false. Any other exception from validate() goes on to
        // the caller.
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
        
        // Marshalling can also fail with ValidationException, so an invalid record may not be
        // written.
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
     * Sets the value of field 'DSOBJVariable'.
     * 
     * @param DSOBJVariable the value of field 'DSOBJVariable'.
     */
    public void setDSOBJVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable DSOBJVariable)
    {
        this._DSOBJVariable = DSOBJVariable;
    } //-- void setDSOBJVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable) 

    /**
     * Sets the value of field 'dwFlags'.
     * 
     * @param dwFlags the value of field 'dwFlags'.
     */
    public void setDwFlags(long dwFlags)
    {
        this._dwFlags = dwFlags;
        // The value and the flag are set together. The descriptor's handler returns null while the
        // flag is false, so the attribute is left out instead of written as 0.
        this._has_dwFlags = true;
    } //-- void setDwFlags(long) 

    /**
     * Sets the value of field 'idObject'.
     * 
     * @param idObject the value of field 'idObject'.
     */
    public void setIdObject(long idObject)
    {
        this._idObject = idObject;
        // The value and the flag are set together. The descriptor's handler returns null while the
        // flag is false, so the attribute is left out instead of written as 0.
        this._has_idObject = true;
    } //-- void setIdObject(long) 

    /**
     * Sets the value of field 'szIID'.
     * 
     * @param szIID the value of field 'szIID'.
     */
    public void setSzIID(java.lang.String szIID)
    {
        this._szIID = szIID;
    } //-- void setSzIID(java.lang.String) 

    /**
     * Sets the value of field 'szLibID'.
     * 
     * @param szLibID the value of field 'szLibID'.
     */
    public void setSzLibID(java.lang.String szLibID)
    {
        this._szLibID = szLibID;
    } //-- void setSzLibID(java.lang.String) 

    /**
     * Sets the value of field 'szVariableName'.
     * 
     * @param szVariableName the value of field 'szVariableName'.
     */
    public void setSzVariableName(java.lang.String szVariableName)
    {
        this._szVariableName = szVariableName;
    } //-- void setSzVariableName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to GBRINTERFACEVAR but declared as Object, so callers must cast it
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so no state is carried between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
