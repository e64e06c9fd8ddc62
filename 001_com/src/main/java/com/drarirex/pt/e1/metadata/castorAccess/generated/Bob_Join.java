package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_Join.
 */
public class Bob_Join implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idPInstance.
     */
    private long _idPInstance;

    /**
     * keeps track of state for field: _idPInstance
     */
    private boolean _has_idPInstance;

    /**
     * Field _idFInstance.
     */
    private long _idFInstance;

    /**
     * keeps track of state for field: _idFInstance
     */
    private boolean _has_idFInstance;

    /**
     * Field _chType.
     */
    private short _chType;

    /**
     * keeps track of state for field: _chType
     */
    private boolean _has_chType;

    /**
     * Field _chOperator.
     */
    private short _chOperator;

    /**
     * keeps track of state for field: _chOperator
     */
    private boolean _has_chOperator;

    /**
     * Field _szFTable.
     */
    private java.lang.String _szFTable;

    /**
     * Field _szFDict.
     */
    private java.lang.String _szFDict;

    /**
     * Field _szPTable.
     */
    private java.lang.String _szPTable;

    /**
     * Field _szPDict.
     */
    private java.lang.String _szPDict;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_Join() 
     {
        // Starts with all four numeric fields unset (flags false, values 0) and all strings null,
        // so nothing is written for them until a setter runs.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteChOperator
     */
    public void deleteChOperator()
    {
        // Clears only the presence flag. The old value stays in _chOperator and getChOperator
        // still returns it, so callers must check hasChOperator first.
        this._has_chOperator= false;
    } //-- void deleteChOperator() 

    /**
     * Method deleteChType
     */
    public void deleteChType()
    {
        // Same rule as deleteChOperator: the flag drops, the stored short is kept.
        this._has_chType= false;
    } //-- void deleteChType() 

    /**
     * Method deleteIdFInstance
     */
    public void deleteIdFInstance()
    {
        // Only the flag is cleared; getIdFInstance keeps returning the last value set.
        this._has_idFInstance= false;
    } //-- void deleteIdFInstance() 

    /**
     * Method deleteIdPInstance
     */
    public void deleteIdPInstance()
    {
        // Only the flag is cleared; getIdPInstance keeps returning the last value set.
        this._has_idPInstance= false;
    } //-- void deleteIdPInstance() 

    /**
     * Returns the value of field 'chOperator'.
     * 
     * @return the value of field 'chOperator'.
     */
    public short getChOperator()
    {
        // Returns 0 if never set and the stale value after a delete. A real 0 is told apart from
        // "absent" only by hasChOperator.
        return this._chOperator;
    } //-- short getChOperator() 

    /**
     * Returns the value of field 'chType'.
     * 
     * @return the value of field 'chType'.
     */
    public short getChType()
    {
        return this._chType;
    } //-- short getChType() 

    /**
     * Returns the value of field 'idFInstance'.
     * 
     * @return the value of field 'idFInstance'.
     */
    public long getIdFInstance()
    {
        // Same as the other primitives: 0 means either "set to 0" or "never set"; use
        // hasIdFInstance.
        return this._idFInstance;
    } //-- long getIdFInstance() 

    /**
     * Returns the value of field 'idPInstance'.
     * 
     * @return the value of field 'idPInstance'.
     */
    public long getIdPInstance()
    {
        // Same as the other primitives: 0 means either "set to 0" or "never set"; use
        // hasIdPInstance.
        return this._idPInstance;
    } //-- long getIdPInstance() 

    /**
     * Returns the value of field 'szFDict'.
     * 
     * @return the value of field 'szFDict'.
     */
    public java.lang.String getSzFDict()
    {
        // The string fields have no presence flag; null is the only "absent" state.
        return this._szFDict;
    } //-- java.lang.String getSzFDict() 

    /**
     * Returns the value of field 'szFTable'.
     * 
     * @return the value of field 'szFTable'.
     */
    public java.lang.String getSzFTable()
    {
        return this._szFTable;
    } //-- java.lang.String getSzFTable() 

    /**
     * Returns the value of field 'szPDict'.
     * 
     * @return the value of field 'szPDict'.
     */
    public java.lang.String getSzPDict()
    {
        return this._szPDict;
    } //-- java.lang.String getSzPDict() 

    /**
     * Returns the value of field 'szPTable'.
     * 
     * @return the value of field 'szPTable'.
     */
    public java.lang.String getSzPTable()
    {
        return this._szPTable;
    } //-- java.lang.String getSzPTable() 

    /**
     * Method hasChOperator
     */
    public boolean hasChOperator()
    {
        // The descriptor reads this flag to decide whether the chOperator attribute is written at
        // all.
        return this._has_chOperator;
    } //-- boolean hasChOperator() 

    /**
     * Method hasChType
     */
    public boolean hasChType()
    {
        return this._has_chType;
    } //-- boolean hasChType() 

    /**
     * Method hasIdFInstance
     */
    public boolean hasIdFInstance()
    {
        return this._has_idFInstance;
    } //-- boolean hasIdFInstance() 

    /**
     * Method hasIdPInstance
     */
    public boolean hasIdPInstance()
    {
        return this._has_idPInstance;
    } //-- boolean hasIdPInstance() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException becomes false; any other runtime exception from
            // validation propagates to the caller.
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
        
        // Declares ValidationException, so writing can fail on an object that does not satisfy its
        // descriptor.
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
     * Sets the value of field 'chOperator'.
     * 
     * @param chOperator the value of field 'chOperator'.
     */
    public void setChOperator(short chOperator)
    {
        this._chOperator = chOperator;
        // The flag is set even for 0, so setChOperator((short) 0) makes the attribute present with
        // value 0.
        this._has_chOperator = true;
    } //-- void setChOperator(short) 

    /**
     * Sets the value of field 'chType'.
     * 
     * @param chType the value of field 'chType'.
     */
    public void setChType(short chType)
    {
        this._chType = chType;
        // Setting any value, including 0, marks chType present.
        this._has_chType = true;
    } //-- void setChType(short) 

    /**
     * Sets the value of field 'idFInstance'.
     * 
     * @param idFInstance the value of field 'idFInstance'.
     */
    public void setIdFInstance(long idFInstance)
    {
        this._idFInstance = idFInstance;
        // Setting any value, including 0, marks idFInstance present.
        this._has_idFInstance = true;
    } //-- void setIdFInstance(long) 

    /**
     * Sets the value of field 'idPInstance'.
     * 
     * @param idPInstance the value of field 'idPInstance'.
     */
    public void setIdPInstance(long idPInstance)
    {
        this._idPInstance = idPInstance;
        // Setting any value, including 0, marks idPInstance present.
        this._has_idPInstance = true;
    } //-- void setIdPInstance(long) 

    /**
     * Sets the value of field 'szFDict'.
     * 
     * @param szFDict the value of field 'szFDict'.
     */
    public void setSzFDict(java.lang.String szFDict)
    {
        // Null is accepted and makes the attribute absent again; no flag is involved.
        this._szFDict = szFDict;
    } //-- void setSzFDict(java.lang.String) 

    /**
     * Sets the value of field 'szFTable'.
     * 
     * @param szFTable the value of field 'szFTable'.
     */
    public void setSzFTable(java.lang.String szFTable)
    {
        this._szFTable = szFTable;
    } //-- void setSzFTable(java.lang.String) 

    /**
     * Sets the value of field 'szPDict'.
     * 
     * @param szPDict the value of field 'szPDict'.
     */
    public void setSzPDict(java.lang.String szPDict)
    {
        this._szPDict = szPDict;
    } //-- void setSzPDict(java.lang.String) 

    /**
     * Sets the value of field 'szPTable'.
     * 
     * @param szPTable the value of field 'szPTable'.
     */
    public void setSzPTable(java.lang.String szPTable)
    {
        this._szPTable = szPTable;
    } //-- void setSzPTable(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared as Object, so callers must cast again. The cast here throws ClassCastException
        // if the reader yields some other class.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator per call, so no validation state is shared between calls or threads.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
