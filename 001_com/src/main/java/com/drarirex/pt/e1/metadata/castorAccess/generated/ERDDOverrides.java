package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERDDOverrides.
 */
public class ERDDOverrides implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _ddOverrides.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides _ddOverrides;

    /**
     * Field _flags.
     */
    private long _flags;

    /**
     * keeps track of state for field: _flags
     */
    private boolean _has_flags;

    /**
     * Field _rowColumnOneDesc.
     */
    private java.lang.String _rowColumnOneDesc;

    /**
     * Field _columnTwoDesc.
     */
    private java.lang.String _columnTwoDesc;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERDDOverrides() 
     {
        // The references start null and flags starts at 0 with hasFlags() false, so nothing counts
        // as present in a fresh instance.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteFlags
     */
    public void deleteFlags()
    {
        // Only the presence marker is cleared; _flags keeps its old value. After setFlags(5) and
        // then deleteFlags(), hasFlags() is false but getFlags() still returns 5.
        this._has_flags= false;
    } //-- void deleteFlags() 

    /**
     * Returns the value of field 'columnTwoDesc'.
     * 
     * @return the value of field 'columnTwoDesc'.
     */
    public java.lang.String getColumnTwoDesc()
    {
        // Null means the ColumnTwoDesc attribute is absent.
        return this._columnTwoDesc;
    } //-- java.lang.String getColumnTwoDesc() 

    /**
     * Returns the value of field 'ddOverrides'.
     * 
     * @return the value of field 'ddOverrides'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides getDdOverrides()
    {
        return this._ddOverrides;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides getDdOverrides() 

    /**
     * Returns the value of field 'flags'.
     * 
     * @return the value of field 'flags'.
     */
    public long getFlags()
    {
        // A long cannot be null. When the attribute is absent this returns 0 or a stale value, so
        // check hasFlags() first.
        return this._flags;
    } //-- long getFlags() 

    /**
     * Returns the value of field 'rowColumnOneDesc'.
     * 
     * @return the value of field 'rowColumnOneDesc'.
     */
    public java.lang.String getRowColumnOneDesc()
    {
        return this._rowColumnOneDesc;
    } //-- java.lang.String getRowColumnOneDesc() 

    /**
     * Method hasFlags
     */
    public boolean hasFlags()
    {
        // This is the only way to tell an absent Flags attribute from one whose value is 0.
        return this._has_flags;
    } //-- boolean hasFlags() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false; any other exception still propagates.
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
     * Sets the value of field 'columnTwoDesc'.
     * 
     * @param columnTwoDesc the value of field 'columnTwoDesc'.
     */
    public void setColumnTwoDesc(java.lang.String columnTwoDesc)
    {
        this._columnTwoDesc = columnTwoDesc;
    } //-- void setColumnTwoDesc(java.lang.String) 

    /**
     * Sets the value of field 'ddOverrides'.
     * 
     * @param ddOverrides the value of field 'ddOverrides'.
     */
    public void setDdOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides ddOverrides)
    {
        this._ddOverrides = ddOverrides;
    } //-- void setDdOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) 

    /**
     * Sets the value of field 'flags'.
     * 
     * @param flags the value of field 'flags'.
     */
    public void setFlags(long flags)
    {
        this._flags = flags;
        // Any value, including 0, marks the field present. Only deleteFlags() clears it again.
        this._has_flags = true;
    } //-- void setFlags(long) 

    /**
     * Sets the value of field 'rowColumnOneDesc'.
     * 
     * @param rowColumnOneDesc the value of field 'rowColumnOneDesc'.
     */
    public void setRowColumnOneDesc(java.lang.String rowColumnOneDesc)
    {
        this._rowColumnOneDesc = rowColumnOneDesc;
    } //-- void setRowColumnOneDesc(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object, so callers must cast to ERDDOverrides.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides.class, reader);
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
