package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJMember.
 */
public class DSOBJMember implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idItem.
     */
    private long _idItem;

    /**
     * keeps track of state for field: _idItem
     */
    private boolean _has_idItem;

    /**
     * Field _szTmplName.
     */
    private java.lang.String _szTmplName;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJMember() 
     {
        // _idItem starts at 0 and _has_idItem at false, so an unset id is told apart from a real 0
        // only by hasIdItem.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdItem
     */
    public void deleteIdItem()
    {
        // Only the flag is cleared and the old number stays; after setIdItem(42) then
        // deleteIdItem(), hasIdItem is false but getIdItem still returns 42.
        this._has_idItem= false;
    } //-- void deleteIdItem() 

    /**
     * Returns the value of field 'idItem'.
     * 
     * @return the value of field 'idItem'.
     */
    public long getIdItem()
    {
        // Returns 0 when never set, or the old number after a delete; check hasIdItem first.
        return this._idItem;
    } //-- long getIdItem() 

    /**
     * Returns the value of field 'szTmplName'.
     * 
     * @return the value of field 'szTmplName'.
     */
    public java.lang.String getSzTmplName()
    {
        return this._szTmplName;
    } //-- java.lang.String getSzTmplName() 

    /**
     * Method hasIdItem
     */
    public boolean hasIdItem()
    {
        // The only reliable sign that idItem holds a value; the descriptor's getter relies on it.
        return this._has_idItem;
    } //-- boolean hasIdItem() 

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
     * Sets the value of field 'idItem'.
     * 
     * @param idItem the value of field 'idItem'.
     */
    public void setIdItem(long idItem)
    {
        this._idItem = idItem;
        // Setting any value, 0 included, marks the id present; only deleteIdItem clears the mark.
        this._has_idItem = true;
    } //-- void setIdItem(long) 

    /**
     * Sets the value of field 'szTmplName'.
     * 
     * @param szTmplName the value of field 'szTmplName'.
     */
    public void setSzTmplName(java.lang.String szTmplName)
    {
        // Stored as given, null allowed; no flag is kept, since null itself means unset.
        this._szTmplName = szTmplName;
    } //-- void setSzTmplName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object though the result is always a DSOBJMember, so callers must
        // cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember.class, reader);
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
