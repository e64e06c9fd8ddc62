package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJLiteralItem.
 */
public class DSOBJLiteralItem implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _ERLogFont.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont _ERLogFont;

    /**
     * Field _ERDDOverrides.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides _ERDDOverrides;

    /**
     * Field _literalString.
     */
    private java.lang.String _literalString;

    /**
     * Field _literalInt.
     */
    private int _literalInt;

    /**
     * keeps track of state for field: _literalInt
     */
    private boolean _has_literalInt;

    /**
     * Field _literalID.
     */
    private long _literalID;

    /**
     * keeps track of state for field: _literalID
     */
    private boolean _has_literalID;

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJLiteralItem() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteLiteralID
     */
    public void deleteLiteralID()
    {
        // Clears only the presence flag; the stored value stays, so getLiteralID still returns the
        // old number. Check hasLiteralID first to tell "absent" from a real value.
        this._has_literalID= false;
    } //-- void deleteLiteralID() 

    /**
     * Method deleteLiteralInt
     */
    public void deleteLiteralInt()
    {
        // Clears only the presence flag; getLiteralInt still returns the last value set, so check
        // hasLiteralInt first.
        this._has_literalInt= false;
    } //-- void deleteLiteralInt() 

    /**
     * Returns the value of field 'ERDDOverrides'.
     * 
     * @return the value of field 'ERDDOverrides'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides getERDDOverrides()
    {
        return this._ERDDOverrides;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides getERDDOverrides() 

    /**
     * Returns the value of field 'ERLogFont'.
     * 
     * @return the value of field 'ERLogFont'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont getERLogFont()
    {
        return this._ERLogFont;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont getERLogFont() 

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
     * Returns the value of field 'literalID'.
     * 
     * @return the value of field 'literalID'.
     */
    public long getLiteralID()
    {
        // Returns 0 when the ID was never set. A real 0 and an unset ID look the same here, so
        // hasLiteralID is the only way to tell them apart.
        return this._literalID;
    } //-- long getLiteralID() 

    /**
     * Returns the value of field 'literalInt'.
     * 
     * @return the value of field 'literalInt'.
     */
    public int getLiteralInt()
    {
        return this._literalInt;
    } //-- int getLiteralInt() 

    /**
     * Returns the value of field 'literalString'.
     * 
     * @return the value of field 'literalString'.
     */
    public java.lang.String getLiteralString()
    {
        return this._literalString;
    } //-- java.lang.String getLiteralString() 

    /**
     * Method hasLiteralID
     */
    public boolean hasLiteralID()
    {
        return this._has_literalID;
    } //-- boolean hasLiteralID() 

    /**
     * Method hasLiteralInt
     */
    public boolean hasLiteralInt()
    {
        return this._has_literalInt;
    } //-- boolean hasLiteralInt() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException becomes false; any other runtime exception from
            // validation reaches the caller.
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
     * Sets the value of field 'ERDDOverrides'.
     * 
     * @param ERDDOverrides the value of field 'ERDDOverrides'.
     */
    public void setERDDOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides ERDDOverrides)
    {
        this._ERDDOverrides = ERDDOverrides;
    } //-- void setERDDOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides) 

    /**
     * Sets the value of field 'ERLogFont'.
     * 
     * @param ERLogFont the value of field 'ERLogFont'.
     */
    public void setERLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont ERLogFont)
    {
        this._ERLogFont = ERLogFont;
    } //-- void setERLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont) 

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
     * Sets the value of field 'literalID'.
     * 
     * @param literalID the value of field 'literalID'.
     */
    public void setLiteralID(long literalID)
    {
        this._literalID = literalID;
        // The flag must be set with the value. The descriptor's getValue reads it to decide
        // whether the LiteralID attribute is written at all.
        this._has_literalID = true;
    } //-- void setLiteralID(long) 

    /**
     * Sets the value of field 'literalInt'.
     * 
     * @param literalInt the value of field 'literalInt'.
     */
    public void setLiteralInt(int literalInt)
    {
        this._literalInt = literalInt;
        // Same rule as setLiteralID: without this flag, LiteralInt would be left out when
        // marshalling.
        this._has_literalInt = true;
    } //-- void setLiteralInt(int) 

    /**
     * Sets the value of field 'literalString'.
     * 
     * @param literalString the value of field 'literalString'.
     */
    public void setLiteralString(java.lang.String literalString)
    {
        // There is no presence flag for this field; null means the LiteralString attribute is
        // absent.
        this._literalString = literalString;
    } //-- void setLiteralString(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to this class but returned as Object, so callers must cast it again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call; it checks this object against its generated
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
