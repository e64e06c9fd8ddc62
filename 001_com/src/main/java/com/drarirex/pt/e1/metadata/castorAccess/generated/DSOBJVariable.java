package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJVariable.
 */
public class DSOBJVariable implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idVariable.
     */
    private long _idVariable;

    /**
     * keeps track of state for field: _idVariable
     */
    private boolean _has_idVariable;

    /**
     * Field _szDict.
     */
    private java.lang.String _szDict;

    /**
     * Field _WStyle.
     */
    private int _WStyle;

    /**
     * keeps track of state for field: _WStyle
     */
    private boolean _has_WStyle;

    /**
     * Field _NSize.
     */
    private int _NSize;

    /**
     * keeps track of state for field: _NSize
     */
    private boolean _has_NSize;

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJVariable() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdVariable
     */
    public void deleteIdVariable()
    {
        // Only the presence flag is cleared. The old value stays in _idVariable, and getIdVariable
        // still returns it, so check hasIdVariable first.
        this._has_idVariable= false;
    } //-- void deleteIdVariable() 

    /**
     * Method deleteNSize
     */
    public void deleteNSize()
    {
        this._has_NSize= false;
    } //-- void deleteNSize() 

    /**
     * Method deleteWStyle
     */
    public void deleteWStyle()
    {
        this._has_WStyle= false;
    } //-- void deleteWStyle() 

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
    public long getIdVariable()
    {
        // Returns 0 when never set. A stored 0 looks the same, so only hasIdVariable tells the two
        // apart.
        return this._idVariable;
    } //-- long getIdVariable() 

    /**
     * Returns the value of field 'NSize'.
     * 
     * @return the value of field 'NSize'.
     */
    public int getNSize()
    {
        return this._NSize;
    } //-- int getNSize() 

    /**
     * Returns the value of field 'szDict'.
     * 
     * @return the value of field 'szDict'.
     */
    public java.lang.String getSzDict()
    {
        // szDict and idEVDT have no presence flag. For them, null alone means absent.
        return this._szDict;
    } //-- java.lang.String getSzDict() 

    /**
     * Returns the value of field 'WStyle'.
     * 
     * @return the value of field 'WStyle'.
     */
    public int getWStyle()
    {
        return this._WStyle;
    } //-- int getWStyle() 

    /**
     * Method hasIdVariable
     */
    public boolean hasIdVariable()
    {
        return this._has_idVariable;
    } //-- boolean hasIdVariable() 

    /**
     * Method hasNSize
     */
    public boolean hasNSize()
    {
        return this._has_NSize;
    } //-- boolean hasNSize() 

    /**
     * Method hasWStyle
     */
    public boolean hasWStyle()
    {
        return this._has_WStyle;
    } //-- boolean hasWStyle() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is dropped. Call validate()
            // directly to see why an instance fails.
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
        
        // The attributes idVariable, wStyle and nSize are written only while their has-flags are
        // true. A deleted field is omitted even though its value remains.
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
        this._idEVDT = idEVDT;
    } //-- void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'idVariable'.
     * 
     * @param idVariable the value of field 'idVariable'.
     */
    public void setIdVariable(long idVariable)
    {
        this._idVariable = idVariable;
        // The flag is set even for 0. After this call the attribute is always marshalled.
        this._has_idVariable = true;
    } //-- void setIdVariable(long) 

    /**
     * Sets the value of field 'NSize'.
     * 
     * @param NSize the value of field 'NSize'.
     */
    public void setNSize(int NSize)
    {
        this._NSize = NSize;
        this._has_NSize = true;
    } //-- void setNSize(int) 

    /**
     * Sets the value of field 'szDict'.
     * 
     * @param szDict the value of field 'szDict'.
     */
    public void setSzDict(java.lang.String szDict)
    {
        this._szDict = szDict;
    } //-- void setSzDict(java.lang.String) 

    /**
     * Sets the value of field 'WStyle'.
     * 
     * @param WStyle the value of field 'WStyle'.
     */
    public void setWStyle(int WStyle)
    {
        this._WStyle = WStyle;
        this._has_WStyle = true;
    } //-- void setWStyle(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is always a DSOBJVariable, but the declared type is Object, so callers must
        // cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
