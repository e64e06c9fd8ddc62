package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAEROverride.
 */
public class RDAEROverride implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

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

    public RDAEROverride() 
     {
        // _sectionID starts at 0 with _has_sectionID false, so a new instance counts as unset.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAEROverride()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        // Only the flag is cleared. The old value stays in _sectionID and getSectionID still
        // returns it.
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        // Returns 0 or a stale value when unset, so callers should check hasSectionID first.
        return this._sectionID;
    } //-- long getSectionID() 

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
        // Any ValidationException becomes false, and its message is lost. Call validate to see why
        // validation failed.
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
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
        // A setter always marks the field present, even when the value is 0.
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
        // The caller must cast the returned Object; its static type is only Object.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAEROverride) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAEROverride.class, reader);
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
