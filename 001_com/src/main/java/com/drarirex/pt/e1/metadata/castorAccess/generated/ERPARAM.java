package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERPARAM.
 */
public class ERPARAM implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _WCopyWord.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord _WCopyWord;

    /**
     * Field _idType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idType;

    /**
     * Field _DSOBJ.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ _DSOBJ;

    /**
     * Field _idItem.
     */
    private long _idItem;

    /**
     * keeps track of state for field: _idItem
     */
    private boolean _has_idItem;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERPARAM() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdItem
     */
    public void deleteIdItem()
    {
        // Only the presence flag is cleared. The stored value stays, so getIdItem keeps returning
        // the last value set.
        this._has_idItem= false;
    } //-- void deleteIdItem() 

    /**
     * Returns the value of field 'DSOBJ'.
     * 
     * @return the value of field 'DSOBJ'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ()
    {
        return this._DSOBJ;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ() 

    /**
     * Returns the value of field 'idItem'.
     * 
     * @return the value of field 'idItem'.
     */
    public long getIdItem()
    {
        // A long cannot be null, so this returns 0 both before any set and after deleteIdItem.
        // Only hasIdItem tells a missing id from a real 0.
        return this._idItem;
    } //-- long getIdItem() 

    /**
     * Returns the value of field 'idType'.
     * 
     * @return the value of field 'idType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdType()
    {
        return this._idType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdType() 

    /**
     * Returns the value of field 'WCopyWord'.
     * 
     * @return the value of field 'WCopyWord'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord getWCopyWord()
    {
        return this._WCopyWord;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord getWCopyWord() 

    /**
     * Method hasIdItem
     */
    public boolean hasIdItem()
    {
        // This is true only from setIdItem until deleteIdItem. The idItem handler in
        // ERPARAMDescriptor reads it to decide whether the attribute is written at all.
        return this._has_idItem;
    } //-- boolean hasIdItem() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false. Any other runtime exception from
            // validate still reaches the caller.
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
     * Sets the value of field 'DSOBJ'.
     * 
     * @param DSOBJ the value of field 'DSOBJ'.
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ DSOBJ)
    {
        this._DSOBJ = DSOBJ;
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Sets the value of field 'idItem'.
     * 
     * @param idItem the value of field 'idItem'.
     */
    public void setIdItem(long idItem)
    {
        this._idItem = idItem;
        // Setting the flag here is what lets an id of 0 count as present and be written as
        // idItem="0" instead of left out.
        this._has_idItem = true;
    } //-- void setIdItem(long) 

    /**
     * Sets the value of field 'idType'.
     * 
     * @param idType the value of field 'idType'.
     */
    public void setIdType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idType)
    {
        this._idType = idType;
    } //-- void setIdType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'WCopyWord'.
     * 
     * @param WCopyWord the value of field 'WCopyWord'.
     */
    public void setWCopyWord(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord WCopyWord)
    {
        this._WCopyWord = WCopyWord;
    } //-- void setWCopyWord(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The object is cast to ERPARAM but returned as Object, so callers still need their own
        // cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is made on every call. It checks this object against the field
        // validators registered in ERPARAMDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
