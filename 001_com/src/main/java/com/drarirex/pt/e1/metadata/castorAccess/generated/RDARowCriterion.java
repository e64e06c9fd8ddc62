package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDARowCriterion.
 */
public class RDARowCriterion implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _CRE_HEADER.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER _CRE_HEADER;

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID
     */
    private boolean _has_sectionID;

    /**
     * Field _rowID.
     */
    private long _rowID;

    /**
     * keeps track of state for field: _rowID
     */
    private boolean _has_rowID;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDARowCriterion() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteRowID
     */
    public void deleteRowID()
    {
        // Only the presence flag is cleared. _rowID keeps its last value and getRowID still
        // returns it, so read it only when hasRowID is true. While the flag is false, the
        // descriptor's getter reports null.
        this._has_rowID= false;
    } //-- void deleteRowID() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        // Same rule as deleteRowID: only presence is withdrawn; _sectionID is not reset.
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Returns the value of field 'CRE_HEADER'.
     * 
     * @return the value of field 'CRE_HEADER'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER()
    {
        return this._CRE_HEADER;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER() 

    /**
     * Returns the value of field 'rowID'.
     * 
     * @return the value of field 'rowID'.
     */
    public long getRowID()
    {
        return this._rowID;
    } //-- long getRowID() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Method hasRowID
     */
    public boolean hasRowID()
    {
        return this._has_rowID;
    } //-- boolean hasRowID() 

    /**
     * Method hasSectionID
     */
    public boolean hasSectionID()
    {
        return this._has_sectionID;
    } //-- boolean hasSectionID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false. Any other runtime exception from validate still
        // propagates to the caller.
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
     * Sets the value of field 'CRE_HEADER'.
     * 
     * @param CRE_HEADER the value of field 'CRE_HEADER'.
     */
    public void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER CRE_HEADER)
    {
        this._CRE_HEADER = CRE_HEADER;
    } //-- void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) 

    /**
     * Sets the value of field 'rowID'.
     * 
     * @param rowID the value of field 'rowID'.
     */
    public void setRowID(long rowID)
    {
        this._rowID = rowID;
        // The flag is what marks the value as present. A long defaults to 0, so a stored 0 and an
        // unset field differ only by this flag.
        this._has_rowID = true;
    } //-- void setRowID(long) 

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
        // Presence is set together with the value, so setSectionID(0) still counts as present and
        // is written out.
        this._has_sectionID = true;
    } //-- void setSectionID(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers cast the result to RDARowCriterion
        // themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call. The rules come from the field validators that this
        // class's descriptor registers.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
