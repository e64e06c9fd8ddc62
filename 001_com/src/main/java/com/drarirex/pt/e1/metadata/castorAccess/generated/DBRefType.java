package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DBRefType.
 */
public class DBRefType implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idInstance.
     */
    private long _idInstance;

    /**
     * keeps track of state for field: _idInstance
     */
    private boolean _has_idInstance;

    /**
     * Field _szTable.
     */
    private java.lang.String _szTable;

    /**
     * Field _szDict.
     */
    private java.lang.String _szDict;


      //----------------/
     //- Constructors -/
    //----------------/

    public DBRefType() 
     {
        // All fields start unset: idInstance is 0 with hasIdInstance false, and szTable and szDict
        // are null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdInstance
     */
    public void deleteIdInstance()
    {
        // Clears only the flag. _idInstance keeps its old value, so getIdInstance still returns
        // it; check hasIdInstance before trusting the value.
        this._has_idInstance= false;
    } //-- void deleteIdInstance() 

    /**
     * Returns the value of field 'idInstance'.
     * 
     * @return the value of field 'idInstance'.
     */
    public long getIdInstance()
    {
        // A primitive long cannot be null, so 0 can mean either unset or a real zero.
        // hasIdInstance tells the two apart.
        return this._idInstance;
    } //-- long getIdInstance() 

    /**
     * Returns the value of field 'szDict'.
     * 
     * @return the value of field 'szDict'.
     */
    public java.lang.String getSzDict()
    {
        return this._szDict;
    } //-- java.lang.String getSzDict() 

    /**
     * Returns the value of field 'szTable'.
     * 
     * @return the value of field 'szTable'.
     */
    public java.lang.String getSzTable()
    {
        return this._szTable;
    } //-- java.lang.String getSzTable() 

    /**
     * Method hasIdInstance
     */
    public boolean hasIdInstance()
    {
        // The descriptor reads this to leave the idInstance attribute out when it is unset.
        return this._has_idInstance;
    } //-- boolean hasIdInstance() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Any ValidationException becomes false and its message is dropped.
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
     * Sets the value of field 'idInstance'.
     * 
     * @param idInstance the value of field 'idInstance'.
     */
    public void setIdInstance(long idInstance)
    {
        this._idInstance = idInstance;
        // Setting any value, including 0, marks idInstance as present.
        this._has_idInstance = true;
    } //-- void setIdInstance(long) 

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
     * Sets the value of field 'szTable'.
     * 
     * @param szTable the value of field 'szTable'.
     */
    public void setSzTable(java.lang.String szTable)
    {
        this._szTable = szTable;
    } //-- void setSzTable(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Always a DBRefType, though it is declared as Object.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefType.class, reader);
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
