package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASelect.
 */
public class RDASelect implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _selectionFlag.
     */
    private boolean _selectionFlag;

    /**
     * keeps track of state for field: _selectionFlag
     */
    private boolean _has_selectionFlag;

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


      //----------------/
     //- Constructors -/
    //----------------/

    public RDASelect() 
     {
        // Castor needs this no-argument constructor to create an instance while unmarshalling.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        // Clears only the presence flag. _sectionID keeps its last value, so getSectionID still
        // returns it; check hasSectionID first.
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Method deleteSelectionFlag
     */
    public void deleteSelectionFlag()
    {
        // After this, hasSelectionFlag is false and the attribute is left out when marshalling,
        // though getSelectionFlag still returns the old value.
        this._has_selectionFlag= false;
    } //-- void deleteSelectionFlag() 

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
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Returns the value of field 'selectionFlag'.
     * 
     * @return the value of field 'selectionFlag'.
     */
    public boolean getSelectionFlag()
    {
        // Returns false both when the flag was set to false and when it was never set;
        // hasSelectionFlag tells the two apart.
        return this._selectionFlag;
    } //-- boolean getSelectionFlag() 

    /**
     * Method hasSectionID
     */
    public boolean hasSectionID()
    {
        return this._has_sectionID;
    } //-- boolean hasSectionID() 

    /**
     * Method hasSelectionFlag
     */
    public boolean hasSelectionFlag()
    {
        return this._has_selectionFlag;
    } //-- boolean hasSelectionFlag() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false; any other exception thrown during validation
            // reaches the caller.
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
        
        // Castor looks up RDASelectDescriptor to map this class. The call is declared to throw
        // ValidationException, so an invalid object can fail here instead of being written.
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
        // This object field has no presence flag: null means no CRE_HEADER element.
        this._CRE_HEADER = CRE_HEADER;
    } //-- void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) 

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
        // Presence is recorded even for 0, e.g. setSectionID(0) gives hasSectionID() true and
        // SectionID="0" on output.
        this._has_sectionID = true;
    } //-- void setSectionID(long) 

    /**
     * Sets the value of field 'selectionFlag'.
     * 
     * @param selectionFlag the value of field 'selectionFlag'.
     */
    public void setSelectionFlag(boolean selectionFlag)
    {
        this._selectionFlag = selectionFlag;
        this._has_selectionFlag = true;
    } //-- void setSelectionFlag(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast throws ClassCastException if the input maps to another class. The declared
        // return type is still Object, so callers cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator per call checks the field validators registered in
        // RDASelectDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
