package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_Column.
 */
public class Bob_Column implements java.io.Serializable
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
     * Field _BRequired.
     */
    private int _BRequired;

    /**
     * keeps track of state for field: _BRequired
     */
    private boolean _has_BRequired;

    /**
     * Field _IFlags.
     */
    private int _IFlags;

    /**
     * keeps track of state for field: _IFlags
     */
    private boolean _has_IFlags;

    /**
     * Field _NSeq.
     */
    private int _NSeq;

    /**
     * keeps track of state for field: _NSeq
     */
    private boolean _has_NSeq;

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

    public Bob_Column() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteBRequired
     */
    public void deleteBRequired()
    {
        // Clears only the presence flag. The stored number stays, so getBRequired keeps returning
        // the last value set.
        this._has_BRequired= false;
    } //-- void deleteBRequired() 

    /**
     * Method deleteIdInstance
     */
    public void deleteIdInstance()
    {
        // Only the flag is reset. The old id stays in _idInstance until the next set.
        this._has_idInstance= false;
    } //-- void deleteIdInstance() 

    /**
     * Method deleteIFlags
     */
    public void deleteIFlags()
    {
        this._has_IFlags= false;
    } //-- void deleteIFlags() 

    /**
     * Method deleteNSeq
     */
    public void deleteNSeq()
    {
        this._has_NSeq= false;
    } //-- void deleteNSeq() 

    /**
     * Returns the value of field 'BRequired'.
     * 
     * @return the value of field 'BRequired'.
     */
    public int getBRequired()
    {
        // Returns 0 when the field was never set. Check hasBRequired to tell an unset field from a
        // real zero.
        return this._BRequired;
    } //-- int getBRequired() 

    /**
     * Returns the value of field 'idInstance'.
     * 
     * @return the value of field 'idInstance'.
     */
    public long getIdInstance()
    {
        return this._idInstance;
    } //-- long getIdInstance() 

    /**
     * Returns the value of field 'IFlags'.
     * 
     * @return the value of field 'IFlags'.
     */
    public int getIFlags()
    {
        return this._IFlags;
    } //-- int getIFlags() 

    /**
     * Returns the value of field 'NSeq'.
     * 
     * @return the value of field 'NSeq'.
     */
    public int getNSeq()
    {
        return this._NSeq;
    } //-- int getNSeq() 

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
     * Method hasBRequired
     */
    public boolean hasBRequired()
    {
        // The descriptor's getValue returns null when this is false, so the bRequired attribute is
        // left out on marshal.
        return this._has_BRequired;
    } //-- boolean hasBRequired() 

    /**
     * Method hasIdInstance
     */
    public boolean hasIdInstance()
    {
        return this._has_idInstance;
    } //-- boolean hasIdInstance() 

    /**
     * Method hasIFlags
     */
    public boolean hasIFlags()
    {
        return this._has_IFlags;
    } //-- boolean hasIFlags() 

    /**
     * Method hasNSeq
     */
    public boolean hasNSeq()
    {
        return this._has_NSeq;
    } //-- boolean hasNSeq() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Turns any validation failure into false and drops the exception detail. Call validate
        // directly to see which rule failed.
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
        
        // Castor finds the field layout through Bob_ColumnDescriptor, so a new field needs an
        // entry there as well as here.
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
     * Sets the value of field 'BRequired'.
     * 
     * @param BRequired the value of field 'BRequired'.
     */
    public void setBRequired(int BRequired)
    {
        this._BRequired = BRequired;
        // Any value, including 0, marks the field present, so it is written on marshal from then
        // on.
        this._has_BRequired = true;
    } //-- void setBRequired(int) 

    /**
     * Sets the value of field 'idInstance'.
     * 
     * @param idInstance the value of field 'idInstance'.
     */
    public void setIdInstance(long idInstance)
    {
        this._idInstance = idInstance;
        this._has_idInstance = true;
    } //-- void setIdInstance(long) 

    /**
     * Sets the value of field 'IFlags'.
     * 
     * @param IFlags the value of field 'IFlags'.
     */
    public void setIFlags(int IFlags)
    {
        this._IFlags = IFlags;
        this._has_IFlags = true;
    } //-- void setIFlags(int) 

    /**
     * Sets the value of field 'NSeq'.
     * 
     * @param NSeq the value of field 'NSeq'.
     */
    public void setNSeq(int NSeq)
    {
        this._NSeq = NSeq;
        this._has_NSeq = true;
    } //-- void setNSeq(int) 

    /**
     * Sets the value of field 'szDict'.
     * 
     * @param szDict the value of field 'szDict'.
     */
    public void setSzDict(java.lang.String szDict)
    {
        // String fields have no presence flag. A null value means absent, and there is no delete
        // method for them.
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
        // Declared to return Object, so callers must cast the result back to Bob_Column.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Checks this object against the field validators registered in Bob_ColumnDescriptor and
        // throws ValidationException when one fails.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
